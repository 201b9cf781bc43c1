/*
 * Receives the protocol version and protocol errors. getEventType returns this interface's class,
 * so subscriptions to it are keyed on that class.
 */
package events;

import app.protocol.ProtocolError;
import app.publish.SubscriptionRequest;

/** Protocol version and payload sizes published once the version is fetched. */
public interface ProtocolListener extends SubscriptionRequest {
    void onProtocolVersion(long version);

    void onError(Object obj, ProtocolError protocolError);

    @Override
    default Object getEventType() {
        return ProtocolListener.class;
    }
}
