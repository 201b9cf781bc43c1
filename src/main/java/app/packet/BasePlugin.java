/*
 * Abstract vendor entry point keeping its vendor type and plugin context; subclasses receive
 * packet bytes and the start signal with a version number.
 */
package app.packet;

import plugin.PluginContext;
import vendor.Vendor;

/** A vendor's entry point: the bytes of its packets and the start with the GAIA version. */
public abstract class BasePlugin {
    public final int vendorType;
    public final PluginContext context;

    public BasePlugin(int vendorType, PluginContext context) {
        this.vendorType = vendorType;
        this.context = context;
    }

    /** A packet for this vendor: vendor, command word and payload. */
    public abstract void onPacket(byte[] data);

    public abstract void onStarted(int gaiaVersion);

    /**
     * Releases only when the subclass is also a Vendor; otherwise shutdown does nothing.
     */
    public void shutdown() {
        if (this instanceof Vendor) {
            ((Vendor) this).release();
        }
    }
}
