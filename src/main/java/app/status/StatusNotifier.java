/*
 * Wraps each report in a Pair and dispatches it as a ListenerEvent through the EventDispatcher
 * base. Progress pairs the upgrade state with a percentage, and errors pair the log command with
 * the protocol error.
 */
package app.status;

import android.util.Pair;

import app.protocol.LogCommand;
import app.protocol.ProtocolError;
import app.protocol.UpgradeState;
import events.EventDispatcher;
import plugin.ListenerEvent;

/** Publishes a component download's progress (ListenerEvent kind 14) and errors (kind 15). */
public class StatusNotifier extends EventDispatcher {

    public StatusNotifier() {
        // Passes its own class to the EventDispatcher base.
        super(StatusNotifier.class);
    }

    public void reportProgress(UpgradeState state, double percent) {
        dispatch(new ListenerEvent(new Pair<>(state, percent), 14));
    }

    public void reportError(LogCommand command, ProtocolError error) {
        dispatch(new ListenerEvent(new Pair<>(command, error), 15));
    }
}
