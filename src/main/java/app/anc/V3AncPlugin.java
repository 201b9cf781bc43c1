/*
 * One class that plays three roles, chosen by variant. Variant 0 sends command 1 on start, parses
 * the (feature id, version) list in the response, registers one plugin per recognised feature on
 * the vendor, and reports every other feature type as not supported. Variant 1 turns ANC
 * responses, notifications and failures into events or errors on an AncListener. The remaining
 * variant decodes feature state and option lists for a VoiceUiListener. The constructor fixes the
 * runtime type of handler, and every callback casts it according to variant, so the two must
 * agree. onStart and onStop add and remove the listener on the GaiaClientService singleton.
 */
package app.anc;

import android.util.Log;

import java.util.ArrayList;

import app.bluetooth.UuidCollector;
import plugin.ListenerEvent;
import plugin.PluginContext;
import events.EventConsumer;
import events.EventDispatcher;
import app.feature.AncMode;
import app.feature.FeatureEntry;
import app.feature.FeatureId;
import app.feature.FeatureType;
import app.info.FirmwareInfo;
import app.listeners.AncEvent;
import app.listeners.AncListener;
import app.listeners.VoiceUiListener;
import core.Packet;
import app.protocol.AncCommand;
import app.protocol.ProtocolError;
import service.GaiaClientService;
import codec.ByteUtils;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.PacketStatus;
import packets.ResponsePacket;
import packets.V3Message;
import vendor.V3Vendor;

/**
 * Plugin whose variant selects its role: 0 fetches the supported features (BASIC feature),
 * 1 handles the ANC feature and any other value the voice UI feature.
 */
public class V3AncPlugin extends FeaturePlugin {
    /**
     * Builds the variant-0 role under the BASIC feature type. The variant-0 branches cast the
     * stored callback to V3Vendor.FeaturesCallback, so it must be that type at runtime.
     */
    public V3AncPlugin(AncErrorCallback vendor, PluginContext context) {
        super(FeatureType.BASIC, context);
        variant = 0;
        handler = vendor;
    }

    public V3AncPlugin(PluginContext context, int variant) {
        // Only variant 2 gets VOICE_UI, and any other value gets ANC. onListReceived creates this
        // plugin with 1 for the ANC feature and 2 for voice UI.
        super(variant != 2 ? FeatureType.ANC : FeatureType.VOICE_UI, context);
        this.variant = variant;
        // Uses the same test as the feature type above, so the listener type stays in step with
        // the feature type that super received.
        if (variant != 2) {
            handler = new AncListener();
        } else {
            handler = new VoiceUiListener();
        }
    }
    private static final String TAG = "V3ANCPlugin";
    /**
     * Selects the branch that every callback runs: 0 for the feature fetch, 1 for ANC, and any
     * other value for voice UI.
     */
    public final int variant;
    /**
     * Holds the features callback, an AncListener, or a VoiceUiListener as a plain Object, and
     * each branch casts it to the type it expects.
     */
    public final Object handler;

    /**
     * Reads byte 0 as an unsigned feature id and maps it through FeatureId.fromValue. It then
     * visits every listener of the VoiceUiListener dispatcher with a kind-9 ListenerEvent, so it
     * is only valid when handler is a VoiceUiListener.
     */
    public void notifyFeatureState(byte[] data){
        FeatureId featureId = FeatureId.fromValue(ByteUtils.readUnsignedByte(data, 0));
        EventDispatcher dispatcher = (VoiceUiListener) handler;
        ListenerEvent event = new ListenerEvent(featureId, 9);
        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
    }
    /**
     * Byte 0 is read unsigned, so the gain is in 0..255. It is wrapped in a FirmwareInfo and sent
     * as a kind-2 event to the AncListener's listeners.
     */
    public void notifyLeakthroughGain(byte[] data) {
        int gain = ByteUtils.readUnsignedByte(data, 0);
        FirmwareInfo info = new FirmwareInfo(gain, 2);
        EventDispatcher dispatcher = (AncListener) handler;
        ListenerEvent event = new ListenerEvent(info, 2);
        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
    }

    /**
     * Sends the unsigned mode byte as a kind-1 AncEvent. Both the mode-change notification and the
     * current-mode response use this method.
     */
    public void notifyAncMode(byte[] data) {
        final int value = ByteUtils.readUnsignedByte(data, 0);
        EventDispatcher dispatcher = (AncListener) handler;
        AncEvent event = new AncEvent(value, 1);
        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
    }

    /**
     * Maps the state byte to an AncMode by linear search on value. If no constant matches, mode
     * stays null and the kind-1 event is still sent with null. For example, byte 0xFF gives 255,
     * and if no AncMode has value 255, listeners receive null.
     */
    public void notifyAncState(byte[] data) {
        final int state = ByteUtils.readUnsignedByte(data, 0);
        AncMode mode = null;

        for (AncMode ancMode : AncMode.VALUES) {
            if (ancMode.value == state) {
                mode = ancMode;
                break;
            }
        }

        EventDispatcher dispatcher = (AncListener) handler;
        ListenerEvent event = new ListenerEvent(mode, 1);
        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
    }

    /**
     * Handles an error-status reply to a command. Variant 0 reports only command 1, the feature
     * fetch, converting the status with ProtocolError.fromErrorStatus. Variant 1 maps the command
     * to an AncCommand. Other variants ignore the reply.
     */
    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback callback) {
        switch (variant) {
            case 0: {
                PacketStatus status = packet.status;
                if (packet.header.command == 1) {
                    ((V3Vendor.FeaturesCallback) handler).onFetchFailed(ProtocolError.fromErrorStatus(status));
                }
                return;
            }
            case 1: {
                PacketStatus status = packet.status;
                Log.e(TAG, "### onError / command " + packet.header.command + " / status=" + status);

                AncCommand command;
                // Both numbers of each pair map to the same AncCommand, so command 5 is reported
                // as ANC_MODE, just like 4. Command 3 stands alone. Any unlisted number, such as
                // 8, returns without calling notifyError.
                switch (packet.header.command) {
                    case 1:
                    case 2:
                        command = AncCommand.ANC_STATE;
                        break;
                    case 3:
                        command = AncCommand.ANC_MODE_COUNT;
                        break;
                    case 4:
                    case 5:
                        command = AncCommand.ANC_MODE;
                        break;
                    case 6:
                    case 7:
                        command = AncCommand.LEAKTHROUGH_GAIN;
                        break;
                    case 32:
                    case 33:
                        command = AncCommand.AK_GET_ANC;
                        break;
                    case 34:
                    case 35:
                        command = AncCommand.AK_GET_AMBIENT;
                        break;
                    case 36:
                    case 37:
                        command = AncCommand.AK_GET_AMBIENT_GAIN;
                        break;
                    default:
                        return;
                }
                ((AncListener) handler).notifyError(command, ProtocolError.fromErrorStatus(status));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Handles unsolicited notifications. Variant 0 ignores them. Variant 1 dispatches on command 0
     * to 4. Other variants react only to command 0, the feature state.
     */
    @Override
    public void onValueReceived(NotificationPacket notification) {
        switch (variant) {
            case 0:
                break;
            case 1: {
                Log.d(TAG, "### onNotification / command=" + notification.header.command + " / data=" + ByteUtils.toHexString(notification.data) + " ###");
                // The hex text is null when the notification carries no data, and within this
                // switch only command 3 forwards it.
                String data = (notification.data != null) ? ByteUtils.toHexString(notification.data) : null;
                switch (notification.header.command) {
                    // Commands 0 to 2 reuse the same helpers as the matching responses, so a
                    // change notification and a read response produce identical events.
                    case 0:
                        Log.i(TAG, "V1_ANC_STATE_CHANGE / data=" + ByteUtils.toHexString(notification.data));
                        notifyAncState(notification.data);
                        break;
                    case 1:
                        Log.i(TAG, "V1_ANC_MODE_CHANGE / data=" + ByteUtils.toHexString(notification.data));
                        notifyAncMode(notification.data);
                        break;
                    case 2:
                        Log.i(TAG, "V1_ANC_LEAKTHROUGH_GAIN_CHANGE / data=" + ByteUtils.toHexString(notification.data));
                        notifyLeakthroughGain(notification.data);
                        break;
                    case 3:
                        Log.i(TAG, "AK_NOTIFICATION_AUDIO_PATH / data=" + ByteUtils.toHexString(notification.data));
                        ((AncListener) handler).notifyValue(AncCommand.AK_NOTIFICATION_AUDIO_PATH, data);
                        break;
                    // Command 4 is only logged, and no listener is told.
                    case 4:
                        Log.i(TAG, "V2_ADAPTED_ANC_GAIN / data=" + ByteUtils.toHexString(notification.data));
                        break;
                    default:
                        Log.i(TAG, "default / data=" + ByteUtils.toHexString(notification.data));
                        break;
                }
                break;
            }
            default:
                if (notification.header.command == 0) {
                    notifyFeatureState(notification.data);
                }
                return;
        }
    }

    /**
     * Handles successful responses. Variant 0 parses the feature list and sets up plugins. Variant
     * 1 forwards ANC values. Other variants decode the voice UI state and options.
     */
    @Override
    public void onListReceived(ResponsePacket response, PacketCallback callback) {
        switch (variant) {
            case 0:
                if (response.header.command == 1) {
                    // Worked example: payload [b0, 0, 2, 3, 1] skips b0, then the loop reads at
                    // i=1 and i=3, giving entries (0, v2) and (3, v1).
                    byte[] payload = response.data;
                    ArrayList<FeatureEntry> entries = new ArrayList<>();
                    // The first byte is read and discarded, and the loop starts after it.
                    ByteUtils.readUnsignedByte(payload, 0);
                    // the payload lists (feature id, version) pairs after its first byte
                    for (int i = 1; i < payload.length; i += 2) {
                        int id = ByteUtils.readUnsignedByte(payload, i + 0);
                        int version = ByteUtils.readUnsignedByte(payload, i + 1);
                        entries.add(new FeatureEntry(id, version));
                    }
                    V3Vendor vendor = ((V3Vendor.FeaturesCallback) handler).vendor;
                    // NOT_SUPPORTED is the only reason used here, both when BASIC is missing and
                    // for every feature type that gets no plugin.
                    ProtocolError reason = ProtocolError.NOT_SUPPORTED;
                    // reset runs before any addPlugin call in this method, so plugins are set up
                    // from this response alone.
                    vendor.plugins.reset();
                    ArrayList<FeatureType> supported = new ArrayList<>();
                    // A separate copy, so removing the BASIC entry below leaves entries unchanged.
                    ArrayList<FeatureEntry> remaining = new ArrayList<>(entries);

                    FeatureEntry basicEntry = null;
                    // Only the first entry with id 0 counts as BASIC. Any later id-0 entries stay
                    // in remaining and go through the type lookup below.
                    for (FeatureEntry entry : entries) {
                        if (entry.id == 0) {
                            basicEntry = entry;
                            break;
                        }
                    }

                    BasicPlugin basicPlugin;
                    if (basicEntry != null) {
                        int version = basicEntry.version;
                        basicPlugin = new BasicPlugin(vendor.context);
                        // The BASIC plugin is passed as both arguments here, while every other
                        // feature plugin is added with basicPlugin as the first argument.
                        vendor.addPlugin(basicPlugin, basicPlugin, version);
                    } else {
                        basicPlugin = null;
                    }

                    // Without a BASIC entry, no other plugin is added. The vendor dispatcher gets
                    // a kind-5 event with NOT_SUPPORTED, and since supported stays empty, the loop
                    // at the end reports every feature type as unsupported.
                    if (basicPlugin == null) {
                        Log.w("QTILV3Vendor",
                                "[onFeaturesDiscovered] BASIC feature not provided when fetching the supported features.");
                        EventDispatcher dispatcher = vendor.dispatcher;
                        ListenerEvent event = new ListenerEvent(reason, 5);
                        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
                    } else {
                        supported.add(FeatureType.BASIC);
                        remaining.remove(basicEntry);
                        for (FeatureEntry entry : remaining) {
                            int id = entry.id;
                            FeatureType type = null;
                            // Looks up the feature type by its id through a linear search. If no
                            // id matches, the entry is logged as unknown and gets no plugin.
                            for (FeatureType candidate : FeatureType.VALUES) {
                                if (candidate.id == id) {
                                    type = candidate;
                                    break;
                                }
                            }

                            FeaturePlugin plugin;
                            if (type == null) {
                                Log.i("QTILV3Vendor", "[initPlugin] Unknown QTIL feature: feature=" + entry);
                                plugin = null;
                            } else {
                                // The plugin is picked by enum ordinal, not by id, so reordering
                                // FeatureType constants changes which plugin is built. Ordinal 2
                                // builds the ANC variant 1, ordinal 3 builds voice UI variant 2,
                                // and ordinal 7 or higher gives no plugin.
                                int ordinal = type.ordinal();
                                if (ordinal == 0) {
                                    plugin = new BasicPlugin(vendor.context);
                                } else if (ordinal == 1) {
                                    plugin = new EarbudPlugin(vendor.context);
                                } else if (ordinal == 2) {
                                    plugin = new V3AncPlugin(vendor.context, 1);
                                } else if (ordinal == 3) {
                                    plugin = new V3AncPlugin(vendor.context, 2);
                                } else if (ordinal == 4) {
                                    plugin = new ForwardingPlugin(vendor.context, vendor.forwardingTarget);
                                } else if (ordinal == 5) {
                                    plugin = new BridgePlugin(vendor.context, vendor.bridgeTarget);
                                } else if (ordinal == 6) {
                                    plugin = new UpgradePlugin(vendor.context, vendor.upgradeHandle);
                                } else {
                                    plugin = null;
                                }
                            }

                            FeatureType pluginType;
                            if (plugin == null) {
                                Log.i("QTILV3Vendor",
                                        "[initPlugin] QTIL feature not supported by application: feature=" + entry);
                                pluginType = null;
                            } else {
                                // Registers the plugin with the version from its own entry. The
                                // type recorded as supported is the plugin's featureType, not the
                                // looked-up type.
                                vendor.addPlugin(basicPlugin, plugin, entry.version);
                                pluginType = plugin.featureType;
                            }
                            if (pluginType != null) {
                                supported.add(pluginType);
                            }
                        }
                    }

                    // Every FeatureType never added to supported gets notifyFeatureError with
                    // NOT_SUPPORTED. For example, if only BASIC and ANC were registered, each of
                    // the other types is reported.
                    for (FeatureType type : FeatureType.VALUES) {
                        if (!supported.contains(type)) {
                            vendor.dispatcher.notifyFeatureError(type, reason);
                        }
                    }
                }
                return;
            case 1: {
                // The hex text is null when the response has no data. Commands 32 to 35 forward
                // that text as-is.
                String data = (response.data != null) ? ByteUtils.toHexString(response.data) : null;
                switch (response.header.command) {
                    case 32:
                    case 33:
                        Log.i(TAG, "### onResponse / AK_GET_ANC data=" + data + " ###");
                        ((AncListener) handler).notifyValue(AncCommand.AK_GET_ANC, data);
                        break;
                    case 34:
                    case 35:
                        Log.i(TAG, "### onResponse / AK_GET_AMBIENT data=" + data + " ###");
                        ((AncListener) handler).notifyValue(AncCommand.AK_GET_AMBIENT, data);
                        break;
                    case 36:
                    case 37:
                        // Gain is only forwarded when data is present, and it is sent as decimal
                        // text of byte 0. For example, data [0x1E] sends "30".
                        if (response.data != null) {
                            Log.i(TAG, "### onResponse / AK_GET_AMBIENT_GAIN data=" + data + " ###");
                            int gain = ByteUtils.readUnsignedByte(response.data, 0);
                            ((AncListener) handler).notifyValue(AncCommand.AK_GET_AMBIENT_GAIN, String.valueOf(gain));
                        }
                        break;
                    case 3: {
                        Log.i(TAG, "### onResponse / V1_GET_NUM_ANC_MODES data=" + data + " ###");
                        EventDispatcher dispatcher = (AncListener) handler;
                        // The mode count is byte 0 read unsigned. For example, [0x04] gives a
                        // kind-0 AncEvent with 4. Unlisted commands such as 2, 5 and 7 fall
                        // through the switch and are ignored.
                        int count = ByteUtils.readUnsignedByte(response.data, 0);
                        AncEvent event = new AncEvent(count, 0);
                        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
                        break;
                    }
                    case 1:
                        Log.i(TAG, "### onResponse / V1_GET_ANC_STATE data=" + data + " ###");
                        notifyAncState(response.data);
                        break;
                    case 4:
                        Log.i(TAG, "### onResponse / V1_GET_CURRENT_ANC_MODE data=" + data + " ###");
                        notifyAncMode(response.data);
                        break;
                    case 6:
                        Log.i(TAG, "### onResponse / V1_GET_CONFIGURED_LEAKTHROUGH_GAIN data=" + data + " ###");
                        notifyLeakthroughGain(response.data);
                        break;
                }
                return;
            }
            // For voice UI, command 0 carries the feature state. Command 2 carries an option list,
            // and every other command is ignored.
            default: {
                int command = response.header.command;
                if (command != 0) {
                    if (command == 2) {
                        byte[] payload = response.data;
                        ArrayList<FeatureId> options = new ArrayList<>();
                        // The first byte is a count followed by that many ids. For example, [2, a,
                        // b] reads a at index 1 and b at index 2.
                        int count = ByteUtils.readUnsignedByte(payload, 0);
                        int i = 0;
                        while (i < count) {
                            // The index is incremented before reading, so reads run from index 1
                            // to count and skip the count byte.
                            i++;
                            options.add(FeatureId.fromValue(ByteUtils.readUnsignedByte(payload, i)));
                        }
                        EventDispatcher dispatcher = (VoiceUiListener) handler;
                        UuidCollector event = new UuidCollector(options, 1);
                        dispatcher.listeners.forEach(new EventConsumer(dispatcher, event, 0));
                    }
                } else {
                    notifyFeatureState(response.data);
                }
                return;
            }
        }
    }

    /**
     * Handles a command that failed without a reply. The error is passed on unchanged rather than
     * converted from a status. Packets that are not V3Message are only logged.
     */
    @Override
    public void onFailed(Packet packet, ProtocolError error) {
        switch (variant) {
            case 0:
                if (!(packet instanceof V3Message)) {
                    Log.w("FeaturesFetcher", "[onNotAvailable] Packet is not a V3Packet.");
                } else if (((V3Message) packet).header.command == 1) {
                    ((V3Vendor.FeaturesCallback) handler).onFetchFailed(error);
                }
                return;
            case 1: {
                if (!(packet instanceof V3Message)) {
                    Log.w(TAG, "[onFailed] Packet is not a V3Packet.");
                    return;
                }

                Log.e(TAG, "### onFailed / command " + ((V3Message) packet).header.command + " / reason=" + error + " ###");

                // Uses the same command-to-AncCommand pairing as onErrorReceived. Unlisted
                // commands are logged above but produce no error event.
                switch (((V3Message) packet).header.command) {
                    case 1:
                    case 2:
                        ((AncListener) handler).notifyError(AncCommand.ANC_STATE, error);
                        break;
                    case 3:
                        ((AncListener) handler).notifyError(AncCommand.ANC_MODE_COUNT, error);
                        break;
                    case 4:
                    case 5:
                        ((AncListener) handler).notifyError(AncCommand.ANC_MODE, error);
                        break;
                    case 6:
                    case 7:
                        ((AncListener) handler).notifyError(AncCommand.LEAKTHROUGH_GAIN, error);
                        break;
                    case 32:
                    case 33:
                        ((AncListener) handler).notifyError(AncCommand.AK_GET_ANC, error);
                        break;
                    case 34:
                    case 35:
                        ((AncListener) handler).notifyError(AncCommand.AK_GET_AMBIENT, error);
                        break;
                    case 36:
                    case 37:
                        ((AncListener) handler).notifyError(AncCommand.AK_GET_AMBIENT_GAIN, error);
                        break;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Variant 0 starts the feature fetch with command 1, and its response arrives in
     * onListReceived. The other variants register their listener with the service singleton.
     */
    @Override
    public void onStart() {
        switch (variant) {
            case 0:
                sendCommand(1);
                break;
            case 1:
                GaiaClientService.getInstance().addListener((AncListener) handler);
                break;
            default:
                GaiaClientService.getInstance().addListener((VoiceUiListener) handler);
                break;
        }
    }

    /**
     * Removes the listener that onStart added. Variant 0 registered nothing, so it has nothing to
     * undo.
     */
    @Override
    public void onStop() {
        switch (variant) {
            case 0:
                break;
            case 1:
                GaiaClientService.getInstance().removeListener((AncListener) handler);
                break;
            default:
                GaiaClientService.getInstance().removeListener((VoiceUiListener) handler);
                break;
        }
    }

}
