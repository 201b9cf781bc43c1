/*
 * Covers the app's outer shell on a Robolectric phone. It checks the start sequence from splash
 * through prepare to main, the fallback to the setting guide without an earbud, and the foreground
 * service's battery notification and its ambient action. It also checks that the service starts
 * without the connect permission and that losing the earbud opens the disconnect guide.
 * notificationBattery renders the notification's expanded RemoteViews to read the left and right
 * battery texts. percent builds the expected text with the app's own
 * SystemUtil.adjustBatteryLevel, so the tests follow model-specific adjustments without
 * hard-coding them.
 */
package com.zenvotia.settings.dev.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.main.MainFragment;
import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.service.ZenvoTiaService;
import com.zenvotia.settings.dev.ui.guide.disconnect.ZenvoTiaDisconnectGuideActivity;
import com.zenvotia.settings.dev.ui.guide.setting.ZenvoTiaSettingGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;
import util.SystemUtil;

/** Start, main activity, service notification and the guides, with the earbud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private Phone phone;

    @After
    public void tearDown() {
        // Each test assigns phone itself, so the check keeps tearDown from failing when a test
        // ends before assigning it.
        if (phone != null) {
            phone.stop();
        }
    }

    private boolean mainShowsMainFragment() {
        Activity top = phone.top();
        // True only when the main activity is on top and its content container holds MainFragment.
        return top instanceof ZenvoTiaMainActivity
                && ((ZenvoTiaMainActivity) top).getSupportFragmentManager().findFragmentById(R.id.contents_fragment) instanceof MainFragment;
    }

    /** The notification's battery texts: left and right, from the expanded view. */
    private String[] notificationBattery() {
        NotificationManager manager = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1004);
        // Later updates go through NotificationManager under id 1004, so the manager is checked
        // first.
        if (notification == null && phone.service != null) {
            // the first one goes out through startForeground
            notification = shadowOf(phone.service.get()).getLastForegroundNotification();
        }
        // Null means not posted yet or no expanded view, and the callers keep waiting.
        if (notification == null || notification.bigContentView == null) {
            return null;
        }
        // Applying the RemoteViews into a FrameLayout parent inflates real views whose texts can
        // be read.
        View view = notification.bigContentView.apply(phone.app, new FrameLayout(phone.app));
        return new String[]{((TextView) view.findViewById(R.id.zenvotia_noti_battery_text_l)).getText().toString(),
                ((TextView) view.findViewById(R.id.zenvotia_noti_battery_text_r)).getText().toString()};
    }

    private String percent(int level, String side) {
        // Uses the same adjustment as the app, e.g. 80 becomes 83 for the AK UW100MKII, so the
        // expected text matches what the notification shows.
        return phone.app.getString(R.string.percent, SystemUtil.adjustBatteryLevel(level, side));
    }

    @Test
    public void splashThenPrepareThenMainWithTheEarbud() throws Exception {
        phone = new Phone(true);
        phone.launch(ZenvoTiaSplashActivity.class);
        assertTrue(phone.waitFor(this::mainShowsMainFragment));
        // phone.shown lists activities in the order they appeared, so the whole sequence is
        // checked, not just the last screen.
        assertEquals(java.util.Arrays.asList(ZenvoTiaSplashActivity.class, ZenvoTiaPrepareActivity.class, ZenvoTiaMainActivity.class), phone.shown);
        assertNotNull(phone.service);
    }

    @Test
    public void withoutEarbudPrepareOpensTheSettingGuide() throws Exception {
        phone = new Phone(false);
        // Phone(false) has no earbud, so prepare has nothing to connect to and the test waits for
        // the setting guide.
        phone.launch(ZenvoTiaPrepareActivity.class);
        assertTrue(phone.waitFor(() -> phone.top() instanceof ZenvoTiaSettingGuideActivity));
    }

    @Test
    public void mainShowsTheMainScreenAndTheNotificationCarriesTheBattery() throws Exception {
        phone = new Phone(true);
        phone.startService();
        phone.launch(ZenvoTiaMainActivity.class);
        assertTrue(phone.waitFor(this::mainShowsMainFragment));
        String left = percent(phone.earbud.left, "LEFT");
        String right = percent(phone.earbud.right, "RIGHT");
        boolean shown = phone.waitFor(() -> {
            String[] battery = notificationBattery();
            return battery != null && left.equals(battery[0]) && right.equals(battery[1]);
        });
        // The message shows expected and actual texts when the wait runs out.
        assertTrue(left + " " + right + " / " + java.util.Arrays.toString(notificationBattery()), shown);
    }

    @Test
    public void theServiceStartsWithoutTheConnectPermission() throws Exception {
        phone = new Phone(true);
        // Both the permission and the device throwing SecurityException are set up before the
        // service starts.
        shadowOf(phone.app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(phone.earbud.device).setShouldThrowSecurityExceptions(true);
        assertNotNull(phone.startService());
    }

    @Test
    public void theNotificationAmbientToggleChangesTheEarbud() throws Exception {
        phone = new Phone(true);
        phone.startService();
        phone.launch(ZenvoTiaMainActivity.class);
        // Waits until the left text is a real level rather than the disconnected text, so the
        // service has read the earbud.
        assertTrue(phone.waitFor(() -> notificationBattery() != null && !notificationBattery()[0].equals(
                phone.app.getString(R.string.notification_battery_disconnect))));
        // The ambient value starts at "1" under key 46.
        assertEquals("1", phone.earbud.values.get(46));
        Intent tap = new Intent("notification_action_ambient").setPackage(phone.app.getPackageName());
        // FLAG_NO_CREATE returns only an existing PendingIntent matching this action, package and
        // request code 124, so non-null proves the service registered it.
        PendingIntent toggle = PendingIntent.getBroadcast(phone.app, 124, tap, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(toggle);
        toggle.send();
        // Sending the action toggles the earbud's value under key 46 to "2".
        assertTrue(phone.waitFor(() -> "2".equals(phone.earbud.values.get(46))));
    }

    @Test
    public void disconnectingTheEarbudOpensTheDisconnectGuide() throws Exception {
        phone = new Phone(true);
        // an AK UW100: the UW100MKII first only records which earbud went away
        shadowOf(phone.earbud.device).setName("AK UW100");
        phone.earbud.values.put(38, "AK UW100");
        phone.startService();
        phone.launch(ZenvoTiaMainActivity.class);
        assertTrue(phone.waitFor(() -> notificationBattery() != null && !notificationBattery()[0].equals(
                phone.app.getString(R.string.notification_battery_disconnect))));
        phone.earbud.stop();
        phone.app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, phone.earbud.device));
        assertTrue(phone.waitFor(() -> phone.top() instanceof ZenvoTiaDisconnectGuideActivity));
    }
}
