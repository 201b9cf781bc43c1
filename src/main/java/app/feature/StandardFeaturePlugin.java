/*
 * Routes incoming v3 messages for one fixed feature to typed callbacks, and builds outgoing
 * commands tagged with that feature. onPacketReceived accepts only V3Message packets whose header
 * feature matches. It then picks the error, list-response or notification hook by the header type,
 * and the subclass implements those hooks. The send helpers wrap the plugin id, feature, command
 * and an optional payload in a PacketCallback for the inherited sendPacket. When a reply's request
 * is a PacketCallback, it reaches the error and list hooks as their request argument.
 */
package app.feature;

import android.util.Log;

import androidx.activity.ViewHelper;

import plugin.PluginContext;

import core.Packet;
import plugin.PacketPlugin;

import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.ResponsePacket;
import packets.V3Header;
import packets.V3Message;

/**
 * A plugin with a feature and commands to perform on this feature. Commands can be plain commands,
 * commands with a byte value or commands with a payload.
 */
public abstract class StandardFeaturePlugin extends PacketPlugin {

	//region   ATTRIBUTES
	public final int feature;
	//endregion  attributes

	//region   METHODS



	//region  PACKET RECEPTION

	@Override
	public final void onPacketReceived(Packet packet, Packet req) {

		// A request that is not a PacketCallback is passed on as null, so onErrorReceived and
		// onListReceived must accept a null request.
		PacketCallback request = (req instanceof PacketCallback) ? (PacketCallback) req : null;

		// A null packet also fails this instanceof test, so it ends in the non-v3 log branch
		// rather than throwing.
		if (packet instanceof V3Message) {

			V3Message packetV3 = (V3Message) packet;
			// The switch below uses header.type.ordinal(), so routing depends on the declaration
			// order of that type's constants: reordering them silently sends packets to the wrong
			// hook.
			V3Header header = packetV3.header;

			// CHECK FEATURES CONSISTENCY
			int packetFeature = header.feature;
			// A packet for another feature is only logged, and no callback fires.
			if (packetFeature == feature) {

				// proceed accordingly to the packet nature
				switch (header.type.ordinal()) {
					// error
					case 3:
						// Type ordinal 3 is handled as an error, so such packets must be
						// CommandPackets or this cast throws ClassCastException.
						CommandPacket pktCmd = (CommandPacket)packetV3;

						// The error is logged before the subclass hook runs, so it is recorded
						// even if onErrorReceived throws.
						Log.w("StandardFeaturePlugin", String.format("[onPacketReceived->ERROR] error received: feature=%1$d, command=%2$d, status=%3$s, value=%4$d",
								pktCmd.header.feature, pktCmd.header.command, pktCmd.status, pktCmd.value));
						onErrorReceived((CommandPacket) packetV3, request);
						break;

					// list response
					case 2:
						// List responses must be ResponsePackets and are passed on together with
						// their request.
						onListReceived((ResponsePacket) packetV3, request);
						break;

					// notification
					case 1:
						// Notifications are passed on without the request.
						onValueReceived((NotificationPacket) packetV3);
						break;

					// Any other ordinal, including 0, is dropped without a log line.
					default:
						break;
				}

			} else {
				Log.w("StandardFeaturePlugin", String.format("[onPacketReceived] packet received with feature=%1$s for plugin with feature=%2$s",
						packetFeature, feature));
			}
		} else {
			// Packets that are not V3Message are logged with this plugin's feature and then
			// dropped.
			Log.w("StandardFeaturePlugin", ViewHelper.c("[onPacketReceived] Unexpected non v3 packet for feature=").append(feature).toString());
		}
	}

	/**
	 * When an error is received in response of a command, this callback is triggered.
	 *
	 * @param packet the error packet received
	 * @param request the command that has been originally sent and has generated this error in response
	 */
	public abstract void onErrorReceived(CommandPacket packet, PacketCallback request);

	/**
	 * When a notification packet is received, this callback is triggered.
	 *
	 * @param packet the packet received that contains the notification data.
	 */
	public abstract void onValueReceived(NotificationPacket packet);

	/**
	 * When a list response is received, this callback is triggered.
	 *
	 * @param packet the list response packet received.
	 * @param request the {@link PacketCallback} that has been sent for this response, or null
	 */
	public abstract void onListReceived(ResponsePacket packet, PacketCallback request);

	//endregion  packet reception

	public StandardFeaturePlugin(int instance, int feature, PluginContext context) {
		// The instance number goes to PacketPlugin; this class keeps only the feature.
		super(instance, context);
		// The feature is fixed for this plugin's lifetime. Every sent packet carries it, and every
		// received packet is checked against it.
		this.feature = feature;
	}

	//region   PACKET SENDING

	/**
	 * Sends a command without payload for this feature.
	 *
	 * @param command the command to send to the corresponding feature
	 */
	public final void sendCommand(int command) {
		// Final, unlike the payload variants, so subclasses can change how values are sent but not
		// the plain command form.
		sendPacket(new PacketCallback(pluginId, feature, command));
	}

	/**
	 * Sends a command to this feature, using the command and byte value received as parameter
	 *
	 * @param command       the command to send to the corresponding feature
	 * @param valueToSend   the value sent as a single byte payload
	 */
	public void sendByteValue(int command, int valueToSend) {

		// Only the low 8 bits are sent. For example, 300 is sent as 44 and -1 is sent as 0xFF.
		byte[] payload = {(byte) valueToSend};
		// The one-element array is created on each call, so the caller never holds a reference to
		// it.
		sendPacket(new PacketCallback(pluginId, feature, command, payload));
	}

	/**
	 * Sends a command to this feature, using the command and payload received as parameter
	 *
	 * @param command       the command to send to the corresponding feature
	 * @param valueToSend   the payload to send to the feature
	 */
	public void sendPayload(int command, byte[] valueToSend) {
		// The caller's array is handed on as given, with no length or null check in this method.
		sendPacket(new PacketCallback(pluginId, feature, command, valueToSend));
	}

	//endregion  packet sending

	//endregion methods

	@Override
	public long getTimeoutMs() {
		// Ten seconds, given in milliseconds.
		return 10000L;
	}
}
