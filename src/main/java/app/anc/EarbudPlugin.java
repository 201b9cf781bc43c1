/*
 * Keeps the earbud position and secondary serial number in an EarbudState and relays static events
 * through an EventHub. onAttach registers both objects with the basic service handle and onDetach
 * unregisters them. onReady sends command opcode 1, and also opcode 0 while featureVersion is
 * below 2. Notifications, responses and errors are routed by opcode. Position bytes and serial
 * strings are written into earbudState, a failure is recorded against the info type its opcode
 * asked for, and STATIC events go to the hub's listeners.
 */
package app.anc;

import android.util.Log;

import app.handles.ServiceHandle;
import app.protocol.EarbudInfoType;
import app.protocol.ProtocolError;
import core.Packet;
import earbud.EarbudState;
import earbud.EventHub;
import events.EventConsumer;
import events.EventDispatcher;
import listener.PluginListener;
import earbud.EarSide;
import model.EventInfo;
import model.EventKind;
import app.feature.FeatureType;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.PacketStatus;
import packets.ResponsePacket;
import packets.V3Message;
import plugin.ListenerEvent;
import plugin.PluginContext;
import service.GaiaClientService;
import codec.ByteUtils;

public class EarbudPlugin extends FeaturePlugin implements PluginListener {

    /**
     * Holds the position and serial values that the handlers below write. It is reachable through
     * the service handle only between onAttach and onDetach.
     */
    public final EarbudState earbudState
            = new EarbudState();
    /**
     * Its listeners receive STATIC events that arrive in opcode 0 notifications.
     */
    public final EventHub eventHub
            = new EventHub();

    public EarbudPlugin(PluginContext context) {
        super(FeatureType.EARBUD, context);
    }

    @Override
    public void onAttach() {
        ServiceHandle serviceHandle =
                GaiaClientService.getBasicHandle();
        // These registrations pair with the unregister calls in onDetach, which use the same two
        // objects.
        serviceHandle.register(earbudState);
        serviceHandle.register(eventHub);
    }

    @Override
    public void onDetach() {
        ServiceHandle serviceHandle =
                GaiaClientService.getBasicHandle();
        serviceHandle.unregister(earbudState);
        serviceHandle.unregister(eventHub);
    }

    @Override
    public void onReady() {
        // FeaturePlugin starts featureVersion at 1, so opcode 0 is sent unless featureVersion has reached 2. Opcode
        // 1 is always sent.
        if (featureVersion < 2) {
            sendCommand(0);
        }
        sendCommand(1);
    }

    @Override
    public void onValueReceived(NotificationPacket packet) {
        // Opcode 0 carries an event and opcode 1 a position. Any other opcode falls through both
        // arrow cases and is ignored.
        switch (packet.header.opcode) {
            case 0 -> {
                EventInfo eventInfo =
                        new EventInfo(packet.payload);
                // Events of any other kind are dropped without being dispatched.
                if (eventInfo.kind ==
                        EventKind.STATIC) {
                    // Hand the event to every registered listener
                    EventDispatcher dispatcher = eventHub;
                    ListenerEvent event =
                            new ListenerEvent(eventInfo, 4);
                    dispatcher.listeners.forEach(
                            new EventConsumer(dispatcher, event, 0));
                }
            }
            case 1 -> {
                // Only the first payload byte is used, read unsigned, so EarSide.fromValue
                // receives 0..255; a byte 0xFF arrives as 255, not -1.
                int data =
                        ByteUtils.readUnsignedByte(
                                packet.payload, 0);
                EarbudInfoType infoType =
                        EarbudInfoType.EARBUD_POSITION;
                EarSide value =
                        EarSide.fromValue(data);
                // A pushed position passes true as the third argument, while the response path in
                // onListReceived passes false for the same type.
                earbudState.setValue(infoType,
                        value, true);
            }
        }
    }

    @Override
    public void onListReceived(
            ResponsePacket packet,
            PacketCallback callback
    ) {
        // Response opcodes match the commands sent in onReady: 0 returns a position byte, 1
        // returns the secondary serial number.
        switch (packet.header.opcode) {
            case 0: {
                // Get the raw Earbud position
                int data =
                        ByteUtils.readUnsignedByte(
                                packet.payload, 0);
                // Gets the enumerator
                EarSide value =
                        EarSide.fromValue(data);
                EarbudInfoType type =
                        EarbudInfoType.EARBUD_POSITION;
                earbudState.setValue(
                        type, value, false);
                break;
            }
            case 1: {
                // The serial is decoded from the whole payload, unlike the position, which reads
                // only byte 0.
                String value =
                        ByteUtils.readString(
                        packet.payload);
                EarbudInfoType type =
                        EarbudInfoType.SECONDARY_SERIAL_NUMBER;
                earbudState.setValue(type,
                        value, false);
                break;
            }
        }
    }

    @Override
    public void onResult(
            Packet packet,
            ProtocolError status
    ) {
        // Only a V3Message exposes the header opcode that this switch maps to an info type; any
        // other packet is logged and ignored.
        if (packet instanceof V3Message message) {
            int opCode =
                    message.header.opcode;
            // The status is stored against the value the command asked for, so opcode 0 marks the
            // position and opcode 1 marks the serial.
            switch (opCode) {
                case 0: {
                    EarbudInfoType type =
                            EarbudInfoType.EARBUD_POSITION;
                    earbudState.update(type,
                            status);
                    break;
                }
                case 1: {
                    EarbudInfoType type =
                            EarbudInfoType.SECONDARY_SERIAL_NUMBER;
                    earbudState.update(type,
                            status);
                    break;
                }
            }
        } else {
            Log.w("V3EarbudPlugin",
                    "[onNotAvailable] Packet is not a V3Packet.");
        }
    }

    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback callback) {
        // The device's packet status is converted with ProtocolError.fromErrorStatus, so error
        // replies are stored in the same form as the statuses that onResult passes on.
        PacketStatus status =
                packet.status;
        switch (packet.header.opcode) {
            case 0: {
                EarbudInfoType type =
                        EarbudInfoType.EARBUD_POSITION;
                earbudState.update(type, ProtocolError.fromErrorStatus(status));
                break;
            }
            case 1: {
                EarbudInfoType type =
                        EarbudInfoType.SECONDARY_SERIAL_NUMBER;
                earbudState.update(type, ProtocolError.fromErrorStatus(status));
                break;
            }
        }
    }
}
