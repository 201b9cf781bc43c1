/*
 * Callbacks for a Link's state changes and connection results, plus a priority. getEventType
 * returns Link.class, so these subscribe under the link class, not this interface.
 */
package listener;

import app.publish.SubscriptionRequest;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;

/** Link state and connection results, as a connection request follows them. */
public interface ConnectionListener extends SubscriptionRequest {
    void onStateChanged(Link link, ConnectionState state);

    void onConnectionResult(Link link, ConnectionStatus result);

    int getPriority();

    @Override
    default Object getEventType() {
        return Link.class;
    }
}
