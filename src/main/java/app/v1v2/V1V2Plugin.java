/*
 * Gives the app a plugin for older-protocol devices that only logs acknowledgements and declines
 * every incoming packet. The transport handle is only stored here.
 */
package app.v1v2;

import android.util.Log;

import app.device.protocol.V1V2Packet;
import app.handles.ServiceHandle;
import plugin.PluginContext;

/**
 * The plugin of a GAIA v1/v2 device. This app has no v1/v2 commands of its own, so acks are
 * logged and every command or notification from the device gets COMMAND_NOT_SUPPORTED.
 */
public class V1V2Plugin extends plugin.V1V2Plugin {

    public final ServiceHandle transport;

    public V1V2Plugin(PluginContext context, ServiceHandle transport) {
        super(10, context);
        this.transport = transport;
    }

    @Override
    public void onSuccessAck(V1V2Packet successAck, V1V2Packet requestedPacket) {
        Log.i("V1V2Plugin", "[onSuccessAck] " + successAck);
    }

    @Override
    public void onErrorAck(V1V2Packet failureAck, V1V2Packet requestedPacket) {
        // The error log adds the ack's status, so failures can be told apart in the log.
        Log.w("V1V2Plugin", "[onErrorAck] " + failureAck + " status=" + failureAck.getStatus());
    }

    /**
     * Both handlers return false for every packet without looking at it.
     */
    @Override
    public boolean tryHandleNotification(V1V2Packet notification) {
        return false;
    }

    @Override
    public boolean tryHandleUnmanaged(V1V2Packet send) {
        return false;
    }
}
