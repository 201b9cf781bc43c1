/*
 * The base for publishers. Subscribers sit in one copy-on-write list, and every call is wrapped in
 * an EventConsumer so that it runs on the main thread.
 */
package events;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.feature.FeatureType;
import app.protocol.ProtocolError;
import plugin.ListenerEvent;

/**
 * A publisher registered on the publication handle. The handle fills subscriptions with the
 * subscribers of its event type; listeners and consumers are the same list.
 */
public class EventDispatcher {

    /**
     * The list is copy-on-write, so forEach walks a snapshot. A subscriber added or removed during
     * a dispatch does not change which subscribers that dispatch reaches.
     */
    public final List<Object> subscriptions = new CopyOnWriteArrayList<>();
    public final List<Object> listeners = subscriptions;
    public final List<Object> consumers = subscriptions;
    public final Object eventType;

    public EventDispatcher(Object eventType) {
        this.eventType = eventType;
    }

    public Object getEventType() {
        return eventType;
    }

    /** Runs the call for every subscriber, on the main thread. */
    public void dispatch(Consumer<Object> call) {
        listeners.forEach(new EventConsumer(this, call, 0));
    }

    public void notifyFeatureError(FeatureType type, ProtocolError reason) {
        // The type and reason are wrapped in a ListenerEvent of kind 6, which is then passed to
        // each subscriber as the call.
        ListenerEvent event = new ListenerEvent(new Pair<>(type, reason), 6);
        listeners.forEach(new EventConsumer(this, event, 0));
    }
}
