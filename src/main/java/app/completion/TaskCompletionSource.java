/*
 * Holds a single outcome, either a result or an exception, along with a done flag and a lock
 * object. Its Listener's dispatch forwards the whole source to onDone.
 */
package app.completion;

import java.util.function.Consumer;

/** A one-shot result: the first fail or complete wins and is handed to listener. */
public class TaskCompletionSource<T> {
    public final Object lock = new Object();
    public boolean done;
    public T result;
    public Exception exception;
    public Listener listener = new Listener();

    public static class Listener {
        public Consumer<TaskCompletionSource> onDone;

        /**
         * With no onDone set, dispatch does nothing.
         */
        public void dispatch(TaskCompletionSource source) {
            if (onDone != null) {
                onDone.accept(source);
            }
        }
    }
}
