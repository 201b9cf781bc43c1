// Stand-in for the phone around the app (tests and the start runner): permissions, the earbud, starting the activities and the service the app asks for.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.dialog.MessageDialog;
import app.dialog.TimeoutController;
import com.zenvotia.settings.dev.service.ZenvoTiaService;
import com.zenvotia.settings.dev.ui.database.UserEqDB;
import dialog.LoadingDialog;

/**
 * Robolectric only records startActivity, startService and bindService; this plays the system:
 * it starts each recorded activity of the app (and pauses the one below it), creates the service
 * once and hands its binder to bindService, and lets time pass on the main looper and the app's
 * own threads.
 */
public class Phone {

    public final Application app = RuntimeEnvironment.getApplication();
    public EarbudStandIn earbud;
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public ServiceController<ZenvoTiaService> service;
    /** The activities started, in order. */
    public final List<Class<?>> shown = new ArrayList<>();
    /** Called with each activity once it is started and resumed. */
    public java.util.function.Consumer<Activity> onShown = activity -> { };

    /** Runtime permissions granted; with withEarbud, a bonded and connected earbud stand-in. */
    public Phone(boolean withEarbud) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        if (withEarbud) {
            earbud = EarbudStandIn.install(true);
        }
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return start(new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), cls);
    }

    private <T extends Activity> T start(Intent intent, Class<T> cls) {
        Activity top = top();
        if (top != null && !top.isFinishing()) {
            current().pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        activities.add(controller);
        shown.add(cls);
        onShown.accept(controller.get());
        return controller.get();
    }

    /** Creates the service (as the system does on the first start or bind) and runs its start command. */
    public ZenvoTiaService startService() {
        Intent intent = new Intent(app, ZenvoTiaService.class);
        if (service == null) {
            service = Robolectric.buildService(ZenvoTiaService.class, intent).create();
            // The binder is registered only here, so a bindService before any start finds none,
            // whereas Android with BIND_AUTO_CREATE creates the service on the bind itself.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, ZenvoTiaService.class), service.get().onBind(intent));
        }
        // The start id is always 1 and the controller's own intent is used, so extras of the
        // intent the app passed to startService never reach onStartCommand; Android delivers each
        // start's own intent with a rising start id.
        service.startCommand(0, 1);
        return service.get();
    }

    public Activity top() {
        return activities.isEmpty() ? null : current().get();
    }

    private ActivityController<? extends Activity> current() {
        return activities.get(activities.size() - 1);
    }

    /** One step of time: the main looper runs 20 ms, the recorded starts are carried out. */
    @SuppressWarnings("unchecked")
    public void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (true) {
            // services first: an activity that starts the service and then the next screen
            // finds it created there
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(ZenvoTiaService.class.getName())) {
                    // Started intents for any other service are dropped without creating anything,
                    // unlike Android, which would start that service.
                    startService();
                }
            }
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            ComponentName component = next.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                continue;
            }
            try {
                // Intent flags such as FLAG_ACTIVITY_CLEAR_TOP are ignored and every start is
                // pushed on top, whereas Android may reuse or clear activities already in the
                // task.
                start(next, (Class<? extends Activity>) Class.forName(component.getClassName()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Thread.sleep(20);
    }

    /** Lets time pass until the condition holds (at most about 25 s of real time). */
    public boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    public void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 40) {
            step();
        }
    }

    /** Closes the activities and the service (its full teardown) and drops the app's shared objects, for the next test. */
    public void stop() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        if (service != null) {
            service.get().stopSelfService();
            service.destroy();
        }
        if (earbud != null) {
            earbud.stop();
        }
        MessageDialog.instance = null;
        LoadingDialog.instance = null;
        TimeoutController.instance = null;
        UserEqDB.instance = null;
    }

    /** The texts shown in the activity's window, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void savePng(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
