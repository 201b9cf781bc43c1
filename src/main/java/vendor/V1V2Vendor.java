/*
 * Vendor for protocol versions 1 and 2. Once the protocol version is known, onStarted creates and
 * starts a V1V2Plugin for version 1 or 2 and shuts itself down for any other. Incoming packets are
 * wrapped and passed to that plugin, which serves both the UPGRADE and BASIC feature types. stop
 * and release both stop the plugin and drop it.
 */
package vendor;

import android.util.Log;

import app.handles.ServiceHandle;
import app.device.protocol.V1V2Packet;
import app.feature.FeatureType;
import app.packet.BasePlugin;
import plugin.PacketPlugin;
import plugin.PluginContext;
import app.v1v2.V1V2Plugin;

public final class V1V2Vendor extends BasePlugin implements Vendor {

    public V1V2Plugin v1v2Plugin = null;
    public final ServiceHandle transport;

    public V1V2Vendor(
            final PluginContext context,
            final ServiceHandle transport
    ) {
        super( 10, context);
        this.transport = transport;
    }

    // 实现 [BasePlugin]
    @Override
    public final void onPacket(final byte[] data) {
        V1V2Packet packet = new V1V2Packet(data);
        // Packets that arrive before onStarted or after stop are wrapped and then dropped.
        if (null != v1v2Plugin) v1v2Plugin.handlePacket(packet);
    }

    @Override
    public final void onStarted(final int gaiaVersion) {
        if (gaiaVersion == 1 || gaiaVersion == 2) {
            v1v2Plugin = new V1V2Plugin(context, transport);
            v1v2Plugin.start();
        } else {
            Log.i("V1V2Vendor",  "[onStarted] stopping V1V2Vendor, gaiaVersion=" + gaiaVersion);
            shutdown();
        }
    }

    // 实现 [Vendor]
    @Override
    public void stop() {
        if (null != v1v2Plugin) {
            v1v2Plugin.stop();
            // Clearing the field lets stop and release run twice without effect and makes
            // getVendorFor return null afterwards.
            v1v2Plugin = null;
        }
    }

    // 实现 [Vendor]
    @Override
    public PacketPlugin getVendorFor(FeatureType type) {
        if (type.equals(FeatureType.UPGRADE) || type.equals(FeatureType.BASIC)) {
            return v1v2Plugin;
        } else {
            return null;
        }
    }

    @Override
    public void release() {
        if (null != v1v2Plugin) {
            v1v2Plugin.stop();
            v1v2Plugin = null;
        }
    }
}
