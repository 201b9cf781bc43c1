/*
 * Upgrade session contract whose default methods drive the SessionStateMachine held as the target
 * of the transfer queue handle. Implementations supply that queue and the send path.
 */
package session;

import android.content.Context;
import android.net.Uri;

import app.handles.ServiceHandle;
import app.session.SessionListener;
import app.session.SessionStateMachine;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeParams;
import confirmation.ConfirmationType;
import plugin.SendListener;

/** The UPGRADE feature's plugin: the upgrade runs on its transfer queue (a kind-12 handle). */
public interface UpgradeSession extends SessionListener {
    ServiceHandle getTransferQueue();

    void sendUpgrade(byte[] payload, boolean encrypt, boolean multiPacket, SendListener listener);

    @Override
    default void onReady() {
    }

    default void startUpgrade(Context context, Uri file, UpgradeParams params) {
        // Registers this session as the queue's callback before starting, so the listener is in
        // place before the state machine's first event.
        getTransferQueue().setCallback(this);
        ((SessionStateMachine) getTransferQueue().target).startUpgrade(context, file, params);
    }

    default void handleEvent(UpgradeEvent event, ConfirmationType option) {
        ((SessionStateMachine) getTransferQueue().target).handleEvent(event, option);
    }
}
