package vendor;

import app.feature.FeatureType;
import plugin.PacketPlugin;

/**
 * The interface for communicate with devices.
 */
public interface Vendor {

    /**
     * To get a {@link PacketPlugin} with likes of {@link FeatureType}.
     * @param type the {@link FeatureType} type.
     * @return the {@link PacketPlugin}'s instance
     */
    PacketPlugin getVendorFor(FeatureType type);

    /**
     * To stop a {@link Vendor} gracefully.
     */
    void stop();

    /** Stops and drops the vendor's plugins. */
    void release();
}
