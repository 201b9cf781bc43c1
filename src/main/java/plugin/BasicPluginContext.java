/*
 * A PluginContext that also carries a Resource and sends through the same manager as its parent.
 */
package plugin;

import manager.GaiaManager;
import resource.Resource;

public class BasicPluginContext extends PluginContext {
    public final Resource resource;

    public BasicPluginContext(GaiaManager manager, Resource resource) {
        super(manager);
        this.resource = resource;
    }
}
