/*
 * A listener for link errors and link state changes. It subscribes by the Link event type.
 */
package callbacks;

import app.publish.SubscriptionRequest;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;

/** Link state and link errors, as the connection repository follows them. */
public interface ConnectionListener extends SubscriptionRequest {
    void onConnectionError(Link link, ConnectionStatus status);

    void onConnectionStateChanged(Link link, ConnectionState state);

    @Override
    default Object getEventType() {
        // The publication handle matches subscribers to a publisher by this type, so this listener
        // receives events published under Link.class.
        return Link.class;
    }
}
