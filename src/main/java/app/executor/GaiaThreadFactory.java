/*
 * Creates threads that run each given task wrapped in a WrappedRunnable and name them
 * "GaiaClient-" followed by a running count.
 */
package app.executor;

import androidx.activity.ViewHelper;

import java.util.concurrent.ThreadFactory;

import support.WrappedRunnable;

/**
 * Counted before use, so the first thread gets number 1.
 */
public class GaiaThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public Thread newThread(Runnable r) {
        WrappedRunnable runnable = new WrappedRunnable(r, 4);
        threadCount++;
        // For example, the third call names its thread "GaiaClient-3".
        return new Thread(runnable, ViewHelper.c("GaiaClient-").append(threadCount).toString());
    }
}
