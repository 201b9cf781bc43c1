/*
 * A dispatcher whose event type is its own class.
 */
package earbud;

import events.EventDispatcher;

/** Publishes the earbud feature's events (ListenerEvent kind 4). */
public class EventHub extends EventDispatcher {
    public EventHub() {
        super(EventHub.class);
    }
}
