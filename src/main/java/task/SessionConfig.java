/*
 * Base for a request that ends exactly once. complete and fail race through compareAndSet on
 * ended: the first caller posts its callback to the main thread and calls onEnd, and every later
 * call does nothing. Progress is posted only while the request has not ended. onPending, onSuccess
 * and onFailure forward to the three.
 */
package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request run on the client's executor. It ends once, by complete or fail; onEnd runs then.
 */
public abstract class SessionConfig<P, R, E> {

    /**
     * Built on the main looper at class load, so every callback runs on the main thread whichever
     * thread ends the task.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final TaskCallback<P, R, E> callback;
    private final AtomicBoolean ended = new AtomicBoolean(false);

    public SessionConfig(TaskCallback<P, R, E> callback) {
        this.callback = callback;
    }

    public abstract void execute(@NonNull Context context);

    public abstract void onEnd();

    public void markInProgress(P progress) {
        if (!ended.get() && callback != null) {
            MAIN.post(() -> callback.onProgress(progress));
        }
    }

    public void complete(R result) {
        if (ended.compareAndSet(false, true)) {
            if (callback != null) {
                MAIN.post(() -> callback.onComplete(result));
            }
            // onEnd runs synchronously on the ending thread, usually before the posted callback
            // runs.
            onEnd();
        }
    }

    public void fail(E error) {
        if (ended.compareAndSet(false, true)) {
            if (callback != null) {
                MAIN.post(() -> callback.onError(error));
            }
            onEnd();
        }
    }

    public void onPending(P progress) {
        markInProgress(progress);
    }

    public void onSuccess(R result) {
        complete(result);
    }

    public void onFailure(E error) {
        fail(error);
    }
}
