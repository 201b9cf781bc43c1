/*
 * Handles the BASIC feature. It sends device-info reads and the earbud's own text commands, and
 * turns replies, notifications and errors into InfoEventListener calls. start stores the callbacks
 * under the feature id and sends command 7; the reply or the failure for that id removes them and
 * runs success or failure. onAttach and onDetach add and remove infoPublisher on the basic handle,
 * and onReady starts the full fetch.
 */
package app.anc;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.feature.FeatureType;
import app.protocol.DeviceCommand;
import app.protocol.ProtocolError;
import app.session.PluginCallbacks;
import codec.ByteUtils;
import core.Packet;
import events.EventDispatcher;
import events.InfoEventListener;
import listener.PluginListener;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.ResponsePacket;
import packets.V3Message;
import plugin.PluginContext;
import service.GaiaClientService;
import session.BasicSession;

/**
 * The BASIC feature. Commands 3, 4 and 5 read serial number, variant and application version;
 * command 7 registers a feature's notifications; the earbud's own commands (32 and up, see
 * {@link #toDeviceCommand}) carry their value as text both ways. Notifications 0-3 are
 * NOTIFICATION, NOTIFICATION_AMBIENT, NOTIFICATION_AMBIENT_GAIN, NOTIFICATION_DEVICE_CONNECTED.
 * Everything goes to the InfoEventListeners.
 */
public class BasicPlugin extends FeaturePlugin implements BasicSession, PluginListener {

    public static final int SERIAL_NUMBER = 3;
    public static final int VARIANT_NAME = 4;
    public static final int APPLICATION_VERSION = 5;
    public static final int REGISTER_NOTIFICATION = 7;

    public final EventDispatcher infoPublisher = new EventDispatcher(InfoEventListener.class);
    /**
     * Pending registrations keyed by feature id. A second start for the same id before its reply
     * replaces the first callbacks.
     */
    public final Map<Integer, PluginCallbacks> starting = new ConcurrentHashMap<>();

    public BasicPlugin(PluginContext context) {
        super(FeatureType.BASIC, context);
    }

    /** The earbud command ids this app sends, and the DeviceCommand each answer is stored as. */
    public static DeviceCommand toDeviceCommand(int command) {
        // Each range maps to a run of DeviceCommand ordinals by a fixed offset: 32 gives 10, 38
        // gives 16, 39 gives 19, 58 gives 38, 63 gives 39 and 74 gives 50. Commands 59..62 and
        // anything outside the ranges give null.
        int ordinal;
        if (command >= 32 && command <= 38) {
            ordinal = command - 22;          // battery .. model name
        } else if (command == 39 || command == 40) {
            ordinal = command - 20;          // audio path get / set
        } else if (command >= 41 && command <= 58) {
            ordinal = command - 20;          // language .. custom EQ delete
        } else if (command >= 63 && command <= 74) {
            ordinal = command - 24;          // car mode .. touch count
        } else {
            return null;
        }
        // Depends on the declaration order of DeviceCommand, so adding or moving a constant shifts
        // every mapping after it.
        return DeviceCommand.values()[ordinal];
    }

    @Override
    public void onAttach() {
        // Listeners receive events only between onAttach and onDetach, because the publisher is
        // registered here and not in the constructor.
        GaiaClientService.getBasicHandle().register(infoPublisher);
    }

    @Override
    public void onDetach() {
        GaiaClientService.getBasicHandle().unregister(infoPublisher);
    }

    @Override
    public void onReady() {
        fetchDeviceInfo();
    }

    @Override
    public void fetchDeviceInfo() {
        // Sends every read without waiting. Answers arrive separately in onListReceived and are
        // matched by command id, not by order.
        sendCommand(SERIAL_NUMBER);
        sendCommand(VARIANT_NAME);
        sendCommand(APPLICATION_VERSION);
        sendCommand(32);
        sendCommand(37);
        sendCommand(38);
        sendCommand(69);
        sendCommand(43);
        sendCommand(48);
        sendCommand(53);
        sendCommand(55);
        sendCommand(63);
        sendCommand(65);
        sendCommand(67);
        sendCommand(71);
    }

    @Override
    public void fetchDeviceInfo(int command) {
        // Sends a single read with no payload; its answer is handled like those of the full fetch.
        sendCommand(command);
    }

    @Override
    public void fetchDeviceInfo(int command, String payload) {
        // The text goes out as UTF-8 bytes.
        sendPayload(command, payload.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void start(FeatureType type, PluginCallbacks callbacks) {
        // The callbacks are stored before sending, so a reply that arrives quickly still finds
        // them.
        starting.put(type.id, callbacks);
        // The single payload byte is the feature id, and the reply's first byte is read back to
        // find the callbacks.
        sendByteValue(REGISTER_NOTIFICATION, type.id);
    }

    @Override
    public void onListReceived(ResponsePacket packet, PacketCallback request) {
        int command = packet.header.command;
        // Every reply payload is decoded as text. For command 7 the payload is also read as a
        // byte.
        String value = ByteUtils.readString(packet.payload);
        switch (command) {
            case SERIAL_NUMBER:
                publishInfo(DeviceCommand.SERIAL_NUMBER, value);
                return;
            case VARIANT_NAME:
                publishInfo(DeviceCommand.VARIANT_NAME, value);
                return;
            case APPLICATION_VERSION:
                publishInfo(DeviceCommand.APPLICATION_VERSION, value);
                return;
            case REGISTER_NOTIFICATION: {
                // A reply for a feature with no pending entry, because it was already answered or
                // never started, is dropped without notice.
                PluginCallbacks callbacks = starting.remove(ByteUtils.readUnsignedByte(packet.payload, 0));
                if (callbacks != null) {
                    callbacks.success.run();
                }
                return;
            }
            default:
                DeviceCommand deviceCommand = toDeviceCommand(command);
                if (deviceCommand == null) {
                    // Unknown commands are logged and not dispatched, so listeners never get a
                    // null DeviceCommand.
                    Log.w("V3BasicPlugin", "[onResponse] unknown command=" + command);
                    return;
                }
                infoPublisher.dispatch(listener -> ((InfoEventListener) listener).onData(deviceCommand, value));
        }
    }

    @Override
    public void onValueReceived(NotificationPacket packet) {
        int command = packet.header.command;
        // Only notification ids 0..3 are handled; larger ids are ignored.
        if (command > 3) {
            return;
        }
        // Counts on the four NOTIFICATION constants being declared in a row. For example, id 2
        // gives NOTIFICATION_AMBIENT_GAIN.
        DeviceCommand deviceCommand = DeviceCommand.values()[DeviceCommand.NOTIFICATION.ordinal() + command];
        String value = ByteUtils.readString(packet.payload);
        infoPublisher.dispatch(listener -> ((InfoEventListener) listener).onNotification(deviceCommand, value));
    }

    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback request) {
        // Turns the device's error status into a ProtocolError, which then takes the same path as
        // a send failure.
        onCommandFailed(packet.header.command, request, ProtocolError.fromErrorStatus(packet.status));
    }

    @Override
    public void onFailed(Packet packet, ProtocolError error) {
        // Only V3Message packets carry a command id; failures of other packets are ignored.
        if (packet instanceof V3Message) {
            onCommandFailed(((V3Message) packet).header.command, (V3Message) packet, error);
        }
    }

    private void onCommandFailed(int command, V3Message request, ProtocolError error) {
        if (command == REGISTER_NOTIFICATION) {
            // Without a request the feature id is unknown, so -1 is looked up instead.
            int feature = request != null ? ByteUtils.readUnsignedByte(request.payload, 0) : -1;
            PluginCallbacks callbacks = starting.remove(feature);
            if (callbacks != null) {
                callbacks.failure.run();
            }
            return;
        }
        DeviceCommand deviceCommand;
        switch (command) {
            case SERIAL_NUMBER:
                deviceCommand = DeviceCommand.SERIAL_NUMBER;
                break;
            case VARIANT_NAME:
                deviceCommand = DeviceCommand.VARIANT_NAME;
                break;
            case APPLICATION_VERSION:
                deviceCommand = DeviceCommand.APPLICATION_VERSION;
                break;
            default:
                deviceCommand = toDeviceCommand(command);
        }
        // Failures of commands that have no DeviceCommand are dropped without telling listeners.
        if (deviceCommand != null) {
            infoPublisher.dispatch(listener -> ((InfoEventListener) listener).onError(deviceCommand, error));
        }
    }

    private void publishInfo(DeviceCommand command, String value) {
        // Only the three device-info reads go to onInfo; earbud command replies go to onData.
        infoPublisher.dispatch(listener -> ((InfoEventListener) listener).onInfo(command, value));
    }
}
