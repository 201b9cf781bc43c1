/*
 * Logs the refused feature type under the QTILV3Vendor tag. It then takes the plugin out of the
 * vendor's plugins, keyed by its feature, and only after that calls stop().
 */
package app.failure;

import android.util.Log;

import app.anc.FeaturePlugin;
import vendor.V3Vendor;

/** Run when the device refuses to start a feature: the plugin is stopped and removed. */
public class FailTask implements Runnable {
    public final V3Vendor vendor;
    public final FeaturePlugin plugin;

    public FailTask(V3Vendor vendor, FeaturePlugin plugin) {
        this.vendor = vendor;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        Log.w("QTILV3Vendor", "[startPlugin] device refused feature=" + plugin.type);
        vendor.plugins.remove(plugin.feature, plugin);
        plugin.stop();
    }
}
