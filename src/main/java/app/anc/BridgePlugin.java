/*
 * A plugin for the MUSIC_PROCESSING feature that only logs each response, notification and error
 * packet; nothing is decoded or passed on.
 */
package app.anc;

import android.util.Log;

import app.feature.FeatureType;
import packets.CommandPacket;
import packets.NotificationPacket;
import packets.PacketCallback;
import packets.ResponsePacket;
import plugin.PluginContext;

/** The MUSIC_PROCESSING feature: the app sends none of its commands, so packets are only logged. */
public class BridgePlugin extends FeaturePlugin {
    public final Object target;

    public BridgePlugin(PluginContext context, Object target) {
        super(FeatureType.MUSIC_PROCESSING, context);
        this.target = target;
    }

    @Override
    public void onListReceived(ResponsePacket packet, PacketCallback request) {
        Log.i("V3MusicProcessing", "[onResponse] " + packet);
    }

    @Override
    public void onValueReceived(NotificationPacket packet) {
        Log.i("V3MusicProcessing", "[onNotification] " + packet);
    }

    @Override
    public void onErrorReceived(CommandPacket packet, PacketCallback request) {
        // Errors are logged at warning level and the rest at info, under the same tag.
        Log.w("V3MusicProcessing", "[onError] " + packet);
    }
}
