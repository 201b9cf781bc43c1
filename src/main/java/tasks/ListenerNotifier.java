/*
 * Delivers the task's stored result on each run. With no result, nothing happens. A non-null value
 * goes to the success listeners; otherwise the exception goes to the failure listeners.
 */
package tasks;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;

/**
 * The runnable ResultTask posts to the main looper (Lottie's LottieTask notify step): hands the
 * task's result to a copy of its success or failure listeners.
 */
public class ListenerNotifier<T> implements Runnable {
    public final ResultTask<T> task;

    public ListenerNotifier(ResultTask<T> task) {
        this.task = task;
    }

    @Override
    public void run() {
        LottieResult<T> result = task.result;
        if (result == null) {
            return;
        }
        // Locks the task and iterates over copies, so a listener that adds or removes listeners
        // inside onResult cannot disturb the loop.
        synchronized (task) {
            if (result.getValue() != null) {
                for (LottieListener<T> listener : new ArrayList<>(task.successListeners)) {
                    listener.onResult(result.getValue());
                }
            } else {
                for (LottieListener<Throwable> listener : new ArrayList<>(task.failureListeners)) {
                    listener.onResult(result.getException());
                }
            }
        }
    }
}
