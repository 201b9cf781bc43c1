/*
 * Contract for the BASIC feature's session: fetching device information, optionally narrowed by a
 * command and a payload, and starting another feature with callbacks. It also has two
 * ranged-transfer hooks whose defaults refuse the range or do nothing.
 */
package session;

import app.feature.FeatureType;
import app.session.PluginCallbacks;

/** The BASIC feature: device information and the start of the other features. */
public interface BasicSession {
    /** Serial number, variant, application version, battery, firmware version, model, codec. */
    void fetchDeviceInfo();

    void fetchDeviceInfo(int command);

    void fetchDeviceInfo(int command, String payload);

    /** Registers the feature's notifications; success or failure runs the matching callback. */
    void start(FeatureType type, PluginCallbacks callbacks);

    /** Asks for a range of a component's data; this app's devices serve none, so false. */
    default boolean requestRange(int component, long offset, long length) {
        return false;
    }

    /** Ends a component's ranged transfer. */
    default void complete(int component) {
    }
}
