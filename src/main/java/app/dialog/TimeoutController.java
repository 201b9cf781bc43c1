/*
 * Runs one main-thread timer for a loading dialog. start arms it, cancel disarms it, and when it
 * expires it sends a fixed broadcast and then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import dialog.LoadingDialog;

/**
 * The loading dialog's timer: when it runs out, the "dialog timeout" broadcast goes to the main
 * activity (which fetches everything again) and the loading dialog is dismissed.
 */
public class TimeoutController {
    /**
     * dismiss clears this only while it still refers to the controller being dismissed.
     */
    public static TimeoutController instance;

    public final Context context;
    public final LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;

    public TimeoutController(Context context, LoadingDialog loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    public void start(long millis) {
        // Removing first means only the latest start counts. For example, start(5000) and then
        // start(2000) one second later fires once, at three seconds.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, millis);
    }

    public void cancel() {
        handler.removeCallbacks(timeout);
    }

    private void onTimeout() {
        context.sendBroadcast(new Intent("com.zenvotia.action.dialog.timeout.event"));
        dismiss();
    }

    public void dismiss() {
        cancel();
        if (instance == this) {
            instance = null;
        }
        loadingDialog.dismiss();
    }
}
