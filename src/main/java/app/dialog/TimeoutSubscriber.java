/*
 * Closes a timed dialog when its stream completes: it broadcasts a fixed timeout action through
 * the controller's context and then calls the controller's dismiss.
 */
package app.dialog;

import android.content.Intent;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Only completion has an effect. Errors and ticks do nothing.
 */
public class TimeoutSubscriber extends DisposableSubscriber<Object> {
    public final TimeoutController controller;

    @Override
    public void onError(Throwable th) {
        th.toString();
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onComplete() {
        // The broadcast goes out before dismiss, so receivers learn of the timeout as the dialog
        // closes.
        Intent intent = new Intent("com.zenvotia.action.dialog.timeout.event");
        controller.context.sendBroadcast(intent);
        controller.dismiss();
    }

    public TimeoutSubscriber(TimeoutController timeoutController) {
        super();
        this.controller = timeoutController;
    }
}
