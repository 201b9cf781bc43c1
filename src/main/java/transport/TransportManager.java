/*
 * Turns one client's callbacks into published events. Each state change goes first to the optional
 * observer and then to every subscriber of the Link dispatcher; errors go only to subscribers.
 * Subscribers of either ConnectionListener type get the matching method, and others are skipped.
 */
package transport;

import android.util.Log;

import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;
import events.EventDispatcher;

/**
 * Owns the RFCOMM client and publishes its link state and errors to both kinds of
 * ConnectionListener (event type Link).
 */
public class TransportManager {

    /** Told first, on the transport's thread, of every state change (the client's own set-up). */
    public interface StateObserver {
        void onStateChanged(Link link, ConnectionState state);
    }

    public RfcommClient client;
    public final EventDispatcher publisher = new EventDispatcher(Link.class);
    /**
     * Holds at most one observer, which GaiaClientService sets to drive its background worker.
     */
    public StateObserver observer;

    public void onStateChanged(Link link, ConnectionState state) {
        Log.i("TransportManager", "[onStateChanged] " + link + " -> " + state);
        if (observer != null) {
            observer.onStateChanged(link, state);
        }
        publisher.dispatch(listener -> {
            // The two package prefixes pick the two ConnectionListener types. A listener
            // implementing both receives only the first call.
            if (listener instanceof listener.ConnectionListener) {
                ((listener.ConnectionListener) listener).onStateChanged(link, state);
            } else if (listener instanceof callbacks.ConnectionListener) {
                ((callbacks.ConnectionListener) listener).onConnectionStateChanged(link, state);
            }
        });
    }

    public void onConnectionError(Link link, ConnectionStatus status) {
        Log.w("TransportManager", "[onConnectionError] " + link + " status=" + status);
        publisher.dispatch(listener -> {
            if (listener instanceof listener.ConnectionListener) {
                ((listener.ConnectionListener) listener).onConnectionResult(link, status);
            } else if (listener instanceof callbacks.ConnectionListener) {
                ((callbacks.ConnectionListener) listener).onConnectionError(link, status);
            }
        });
    }

    /** Closes the link, if any. */
    public void stop() {
        // Does nothing until a client is assigned. The client's close reports the resulting states
        // back here.
        if (client != null) {
            client.close();
        }
    }
}
