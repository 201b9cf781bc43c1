package com.zenvotia.settings.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;
import com.zenvotia.settings.dev.ui.ZenvoTiaSplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.FirmwareServerStandIn;
import standin.Phone;

/**
 * Starts the app on the stand-ins: a phone with a bonded, connected earbud stand-in, permissions
 * granted, the network on and the firmware server stand-in on 127.0.0.1. It launches the splash
 * screen, lets time pass (splash, prepare, main), saves each screen reached as
 * target/screens/N-Activity.png and prints the activity and the texts it shows (also written to
 * target/screens/report.txt, since surefire keeps test output in target/surefire-reports).
 * Run with: mvn -B test -Dtest=StartRunner && cat target/screens/report.txt (the pom leaves it out
 * of the plain test run)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        // report() appends, so the old report is deleted first to keep only this run.
        new File(screens, "report.txt").delete();
        FirmwareServerStandIn server = new FirmwareServerStandIn(Files.createTempDirectory("firmware").toFile()).start();
        // The firmware offered is 64 zero bytes under version 1.30 with a one-line note.
        server.writeFirmware("1.30", new byte[64], "1.30: stand-in firmware");
        Phone phone = new Phone(true);
        // A sticky broadcast stays available, so receivers registered later still see the network
        // change.
        phone.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A one-element array lets the lambda increment the counter; the number orders the
        // screenshot files.
        int[] n = {0};
        phone.onShown = activity -> {
            // The main activity is skipped here because its screen is captured below, once the
            // battery data is in.
            if (!(activity instanceof ZenvoTiaMainActivity)) {
                report(activity, new File(screens, (++n[0]) + "-" + activity.getClass().getSimpleName() + ".png"));
            }
        };
        try {
            phone.launch(ZenvoTiaSplashActivity.class);
            // The waits are not asserted: the runner reports whatever screen it reaches even if a
            // wait runs out.
            phone.waitFor(() -> phone.top() instanceof ZenvoTiaMainActivity);
            // the main screen once the earbud's battery is in
            phone.waitFor(() -> phone.earbud.connected && phone.service != null && batteryShown(phone));
            // One more second lets the main screen finish updating before its capture.
            phone.run(1000);
            Activity main = phone.top();
            report(main, new File(screens, (++n[0]) + "-" + main.getClass().getSimpleName() + ".png"));
        } finally {
            phone.stop();
            server.stop();
        }
    }

    private static boolean batteryShown(Phone phone) {
        NotificationManager manager = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The battery counts as in once notification 1004 is posted, or the service has a
        // foreground notification, which is how the first one goes out.
        return shadowOf(manager).getNotification(1004) != null
                || shadowOf(phone.service.get()).getLastForegroundNotification() != null;
    }

    private static void report(Activity activity, File png) {
        try {
            Phone.savePng(activity, png);
        } catch (java.io.IOException e) {
            // Rethrown unchecked so the helper can be called from the onShown lambda, which cannot
            // throw IOException.
            throw new java.io.UncheckedIOException(e);
        }
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "  (" + png + ")\n");
        for (String text : Phone.texts(activity)) {
            // Newlines are flattened, so each text takes one indented line of the report.
            out.append("   ").append(text.replace('\n', ' ')).append('\n');
        }
        System.out.print(out);
        try {
            // CREATE with APPEND adds each screen's block to one file instead of overwriting it.
            Files.write(new File(png.getParentFile(), "report.txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
