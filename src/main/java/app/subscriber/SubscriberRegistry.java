/*
 * Adds no behaviour of its own. It only passes its class to the EventDispatcher constructor.
 */
package app.subscriber;

import events.EventDispatcher;

/** Publishes the feature discovery outcome of the V3 vendor. */
public class SubscriberRegistry extends EventDispatcher {
    public SubscriberRegistry() {
        super(SubscriberRegistry.class);
    }
}
