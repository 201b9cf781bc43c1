/*
 * Runs one event call for each listener passed to it. On the main thread the call runs inline.
 * Elsewhere it is posted to the main looper through one shared, lazily created Handler.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Hands one event to one subscriber on the main thread. */
public final class EventConsumer implements Consumer<Object> {

    private static Handler mainHandler;

    public final EventDispatcher dispatcher;
    public final Consumer event;
    public final int kind;

    public EventConsumer(EventDispatcher dispatcher, Consumer event, int kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread, the call finishes before dispatch moves on to the next listener.
            event.accept(listener);
            return;
        }
        synchronized (EventConsumer.class) {
            // The class lock ensures only one Handler is created even when several threads
            // dispatch at once.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Posts from one Handler run in order, so listeners are called in list order, but after
        // dispatch has already returned.
        mainHandler.post(() -> event.accept(listener));
    }
}
