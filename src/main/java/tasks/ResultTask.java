/*
 * Starts a callable on a shared cached thread pool as soon as the task is built and keeps its
 * single LottieResult. WorkerFuture.done turns both normal completion and thrown exceptions into
 * that result, and setResult stores it once and posts a ListenerNotifier to the main-thread
 * handler. Listeners added after the result exists are called right away on the adding thread and
 * are kept as well.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ResultTask<T> {
    public static Executor executor = Executors.newCachedThreadPool();
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public class WorkerFuture extends FutureTask<LottieResult<T>> {

        public WorkerFuture(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled task never sets a result, so its listeners are never called.
            if (isCancelled()) {
                return;
            }

            LottieResult<T> result;
            try {
                result = get();
                setResult(result);
            } catch (InterruptedException | ExecutionException e) {
                result = new LottieResult<>(e);
                setResult(result);
            }
        }
    }

    public volatile LottieResult<T> result = null;

    public ResultTask(Callable<LottieResult<T>> callable) {
        executor.execute(new WorkerFuture(callable));
    }

    public synchronized ResultTask<T> addFailureListener(LottieListener<Throwable> listener) {
        // Fires immediately only when a failed result already exists; otherwise the listener waits
        // for the posted notifier.
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized ResultTask<T> addSuccessListener(LottieListener<T> listener) {
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
        }
        successListeners.add(listener);
        return this;
    }

    public final void setResult(LottieResult<T> sResult) {
        if (result != null) {
            // A second call throws, which keeps listeners from being notified twice.
            throw new IllegalStateException("A task may only be set once.");
        }
        result = sResult;
        handler.post(new ListenerNotifier(this));
    }
}
