/*
 * Binds one link to its TransportManager. RfcommClient reports only a state or a status, so each
 * event is tagged with that link before it reaches the manager's observer and publishers.
 */
package transport;

import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;

/** Passes one client's state changes and errors to its manager, with the client's link. */
public class ClientListener {
    public final TransportManager manager;
    public final Link link;

    public ClientListener(TransportManager manager, Link link) {
        this.manager = manager;
        this.link = link;
    }

    public void onStateChanged(ConnectionState state) {
        manager.onStateChanged(link, state);
    }

    public void onConnectionError(ConnectionStatus status) {
        manager.onConnectionError(link, status);
    }
}
