/*
 * Delegates run to the wrapped task, logs any RuntimeException and rethrows it so the executing
 * thread still sees the failure. Checked exceptions and Errors are not logged here, and kind is
 * only stored.
 */
package support;

import android.util.Log;

/** Runs a task on a client thread and logs what it throws. */
public class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (RuntimeException e) {
            Log.e("GaiaClient", "task failed", e);
            throw e;
        }
    }
}
