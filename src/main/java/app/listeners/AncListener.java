/*
 * Dispatcher for ANC results: each call wraps the command with its value or error in a Pair and
 * dispatches one ListenerEvent through the dispatcher keyed by this class.
 */
package app.listeners;

import android.util.Pair;

import app.protocol.AncCommand;
import app.protocol.ProtocolError;
import events.EventDispatcher;
import plugin.ListenerEvent;

/** Publishes ANC values (ListenerEvent kind 7) and errors (kind 8). */
public class AncListener extends EventDispatcher {

    public AncListener() {
        super(AncListener.class);
    }

    public void notifyValue(AncCommand command, String value) {
        dispatch(new ListenerEvent(new Pair<>(command, value), 7));
    }

    public void notifyError(AncCommand command, ProtocolError error) {
        dispatch(new ListenerEvent(new Pair<>(command, error), 8));
    }
}
