/*
 * Pairs a vendor plugin with a thread-safe start state.
 */
package core;

import java.util.concurrent.atomic.AtomicReference;

import app.packet.BasePlugin;

/** A vendor waiting for the GAIA version to start. */
public class PluginSession {
    public final BasePlugin vendor;
    /**
     * Starts as STOPPED. start does not change it, so callers set it themselves.
     */
    public final AtomicReference<PluginSessionState> state = new AtomicReference<>(PluginSessionState.STOPPED);

    public PluginSession(BasePlugin vendor) {
        this.vendor = vendor;
    }

    public void start(int gaiaVersion) {
        vendor.onStarted(gaiaVersion);
    }
}
