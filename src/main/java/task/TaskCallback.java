/*
 * SessionConfig calls these through its main-looper Handler, with one end call per task.
 */
package task;

/** Progress, result and error of a {@link SessionConfig}; called on the main thread. */
public interface TaskCallback<P, R, E> {
    void onProgress(P progress);

    void onComplete(R result);

    void onError(E error);
}
