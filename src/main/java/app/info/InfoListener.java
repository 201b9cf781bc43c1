/*
 * Callbacks for one info value: onInfoReceived gets a PayloadKey and an int, onInfoFailed an
 * untyped key and an error; subscribers are filed under ProtocolListener by default.
 */
package app.info;

import app.protocol.PayloadKey;
import app.protocol.ProtocolError;
import app.publish.SubscriptionRequest;
import events.ProtocolListener;

/** Payload sizes published with the protocol version. */
public interface InfoListener extends SubscriptionRequest {
    void onInfoFailed(Object key, ProtocolError error);

    void onInfoReceived(PayloadKey key, int value);

    @Override
    default Object getEventType() {
        return ProtocolListener.class;
    }
}
