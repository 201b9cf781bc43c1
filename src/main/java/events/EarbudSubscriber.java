/*
 * Receives earbud info and errors.
 */
package events;

import app.protocol.EarbudInfoType;
import app.protocol.ProtocolError;
import app.publish.SubscriptionRequest;

/** Earbud position and secondary serial number from the EARBUD feature. */
public interface EarbudSubscriber extends SubscriptionRequest {
    void onInfo(EarbudInfoType type, Object value, boolean notification);

    void onError(EarbudInfoType type, ProtocolError error);

    @Override
    default Object getEventType() {
        // This type matches the event type EarbudState registers, so subscribers receive its
        // dispatches.
        return EarbudSubscriber.class;
    }
}
