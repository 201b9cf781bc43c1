/*
 * Passes DEBUG feature traffic to target when target is a Listener: responses as FeatureRequest,
 * notifications as FirmwareInfo, and errors with their component. When target is anything else,
 * every packet is dropped.
 */
package app.anc;

import app.feature.FeatureType;
import app.info.FirmwareInfo;
import app.protocol.ProtocolError;
import codec.ByteUtils;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.ResponsePacket;
import plugin.PluginContext;

/**
 * The DEBUG feature: its replies and notifications go to the target Listener (the log file
 * download): byte 0 is the component, the rest its data.
 */
public class ForwardingPlugin extends FeaturePlugin {
    public final Object target;

    public ForwardingPlugin(PluginContext context, Object target) {
        super(FeatureType.DEBUG, context);
        this.target = target;
    }

    @Override
    public void onListReceived(ResponsePacket packet, PacketCallback request) {
        // Splits the payload into byte 0, read as an unsigned component id, and the bytes from 1
        // onward as that component's data.
        if (target instanceof Listener) {
            ((Listener) target).onInfo(new app.feature.FeatureRequest(ByteUtils.readUnsignedByte(packet.payload, 0),
                    ByteUtils.copyFrom(packet.payload, 1)));
        }
    }

    @Override
    public void onValueReceived(NotificationPacket packet) {
        // Pairs the notification's command id with the first byte of its payload.
        if (target instanceof Listener) {
            ((Listener) target).onMode(new FirmwareInfo(packet.header.command, ByteUtils.readUnsignedByte(packet.payload, 0)));
        }
    }

    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback request) {
        if (target instanceof Listener) {
            // The component is read from the request that failed, or is -1 when there is no
            // request.
            int component = request != null ? ByteUtils.readUnsignedByte(request.payload, 0) : -1;
            ((Listener) target).onError(component, ProtocolError.fromErrorStatus(packet.status));
        }
    }
}
