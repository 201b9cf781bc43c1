/*
 * Keeps vendors by id in a ConcurrentHashMap. get asks each vendor in turn for the plugin that
 * serves a feature type and returns the first non-null answer, or null when no vendor serves it.
 */
package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.feature.FeatureType;
import app.handles.ServiceHandle;
import plugin.PacketPlugin;
import vendor.Vendor;

/** The vendors by vendor id, and the plugin that serves each feature. */
public class SessionRegistry {
    public final ServiceHandle publication;
    public final ServiceHandle tasks;
    public final Map<Integer, Vendor> sessions = new ConcurrentHashMap<>();
    public final Map<FeatureType, PacketPlugin> cache = new ConcurrentHashMap<>();

    public SessionRegistry(ServiceHandle publication, ServiceHandle tasks) {
        this.publication = publication;
        this.tasks = tasks;
    }

    public PacketPlugin get(FeatureType type) {
        // ConcurrentHashMap iteration order is unspecified, so if two vendors serve the same type,
        // either one may be returned.
        for (Vendor vendor : sessions.values()) {
            PacketPlugin plugin = vendor.getVendorFor(type);
            if (plugin != null) {
                return plugin;
            }
        }
        return null;
    }

    public PacketPlugin getSession(FeatureType type) {
        return get(type);
    }
}
