/*
 * A dispatcher registered under EarbudSubscriber.class. setValue passes info to each subscriber's
 * onInfo, and update passes failures to onError, both on the main thread.
 */
package earbud;

import app.protocol.EarbudInfoType;
import app.protocol.ProtocolError;
import events.EarbudSubscriber;
import events.EventDispatcher;

/** Publishes earbud info to the EarbudSubscribers. */
public class EarbudState extends EventDispatcher {

    public EarbudState() {
        super(EarbudSubscriber.class);
    }

    public void setValue(EarbudInfoType type, Object value, boolean notification) {
        dispatch(listener -> ((EarbudSubscriber) listener).onInfo(type, value, notification));
    }

    public void update(EarbudInfoType type, ProtocolError error) {
        dispatch(listener -> ((EarbudSubscriber) listener).onError(type, error));
    }
}
