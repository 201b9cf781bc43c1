/*
 * Base class for plugins that exchange V1V2 packets. onReceivePacket sorts each incoming packet
 * and hands it to one of four abstract hooks that subclasses implement. Responses go to the
 * success or error hook according to their status; notifications and other commands go to the
 * try-hooks. When a try-hook returns false, the plugin answers with a COMMAND_NOT_SUPPORTED
 * acknowledgement.
 */
package plugin;

import android.util.Log;

import codec.ByteUtils;

import core.Packet;

import app.device.protocol.DeviceStatus;
import app.device.protocol.V1V2Packet;

public abstract class V1V2Plugin extends PacketPlugin {
    public V1V2Plugin(int useId, PluginContext pluginContext) {
        super(useId, pluginContext);
    }

    public abstract void onSuccessAck(V1V2Packet successAck, V1V2Packet requestedPacket);

    public abstract void onErrorAck(V1V2Packet failureAck, V1V2Packet requestedPacket);

    public abstract boolean tryHandleNotification(V1V2Packet notification);

    public abstract boolean tryHandleUnmanaged(V1V2Packet send);

    @Override
    public final void onReceivePacket(Packet send, Packet obj) {
        if (!(send instanceof V1V2Packet)) {
            Log.w("V1V2Plugin", "[onReceiveGaiaPacket] Unexpected non v1v2 packet.");
            return;
        }
        V1V2Packet vp = (V1V2Packet) send;
        V1V2Packet v1v2Packet = null;
        V1V2Packet req = obj instanceof V1V2Packet ? (V1V2Packet) obj : null;
        // Any status other than SUCCESS, not just explicit failures, goes to onErrorAck.
        if (vp.response) {
            if (vp.getStatus() == DeviceStatus.SUCCESS) {
                onSuccessAck(vp, req);
                return;
            } else {
                onErrorAck(vp, req);
                return;
            }
        }
        // Command 16387 marks a notification packet.
        boolean isNotification = vp.command == 16387;
        if (isNotification) {
            if (tryHandleNotification(vp)) {
                return;
            }
            Log.i("V1V2Plugin", "Notification not managed by implementation, manager sends COMMAND_NOT_SUPPORTED acknowledgement, received bytes= " + ByteUtils.toDisplayString(vp.payload));
            // The acknowledgement is built from the received packet, so it answers that same
            // command.
            v1v2Packet = new V1V2Packet(vp, DeviceStatus.COMMAND_NOT_SUPPORTED);
            send(v1v2Packet);
            return;
        } else if (tryHandleUnmanaged(vp)) {
            return;
        } else {
            Log.i("V1V2Plugin", "Packet has not been managed by implementation, manager sends COMMAND_NOT_SUPPORTED acknowledgement, received bytes= " + ByteUtils.toDisplayString(vp.payload));
            v1v2Packet = new V1V2Packet(vp, DeviceStatus.COMMAND_NOT_SUPPORTED);
            send(v1v2Packet);
            return;
        }
    }

    public void sendPacket(int i) {
        // Sends command i under this plugin's id with no payload.
        send(new V1V2Packet(this.pluginId, i, null));
    }

    @Override
    public long getTimeoutMs() {
        // Thirty seconds, in milliseconds.
        return 30000L;
    }
}
