/*
 * Runnable base that keeps the ServiceHandle its subclass settles; run is left to subclasses.
 */
package app.base;

import app.handles.ServiceHandle;

/**
 * Stands for Play Core's remote-call task base (package-private use in play:core 1.9.0): a
 * Runnable that carries the handle its result is settled on.
 */
public abstract class BaseTask implements Runnable {
    public final ServiceHandle task;

    public BaseTask(ServiceHandle task) {
        this.task = task;
    }
}
