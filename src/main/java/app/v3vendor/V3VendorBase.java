/*
 * Receives raw V3 packets, parses them and hands each one to the plugin registered for its feature
 * id in plugins. The casts to V3Vendor mean the subclass must be a V3Vendor, which holds the
 * deviceInfoFetcher used before any features are registered. onStarted decides by protocol version
 * whether that fetcher starts or the vendor shuts down.
 */
package app.v3vendor;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import app.packet.BasePlugin;
import packets.V3Message;
import plugin.PacketPlugin;
import plugin.PluginContext;
import vendor.V3Vendor;

/**
 * Routes V3 packets to the plugin of their feature. Until the features are known, BASIC packets go
 * to the features fetcher.
 */
public abstract class V3VendorBase extends BasePlugin {

    public final PluginMap plugins = new PluginMap();

    public V3VendorBase(int vendorType, PluginContext context) {
        super(vendorType, context);
    }

    @Override
    public void onPacket(byte[] data) {
        V3Message packet = V3Message.fromBytes(data);
        PacketPlugin plugin = plugins.get(packet.header.feature);
        // The fetcher is used only when feature 0 has no registered plugin; a registered plugin
        // takes precedence.
        if (plugin == null && packet.header.feature == 0) {
            plugin = ((V3Vendor) this).deviceInfoFetcher;
        }
        // Packets of unknown features are logged and dropped.
        if (plugin == null) {
            Log.w("QTILV3Vendor", "[onPacket] no plugin for " + packet);
            return;
        }
        plugin.handlePacket(packet);
    }

    /** From GAIA v3 on, the supported features are fetched; older devices stop this vendor. */
    @Override
    public void onStarted(int gaiaVersion) {
        if (gaiaVersion >= 3) {
            ((V3Vendor) this).deviceInfoFetcher.start();
        } else {
            Log.i("QTILV3Vendor", "[onStarted] stopping V3Vendor, gaiaVersion=" + gaiaVersion);
            shutdown();
        }
    }

    /** Plugins by feature id. */
    public static class PluginMap extends ConcurrentHashMap<Integer, PacketPlugin> {
        /** Stops every plugin and empties the map. */
        public void reset() {
            // Every plugin is stopped before the map is cleared. ConcurrentHashMap iteration does
            // not fail if the map changes meanwhile.
            for (PacketPlugin plugin : values()) {
                plugin.stop();
            }
            clear();
        }
    }
}
