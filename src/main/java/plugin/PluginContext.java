/*
 * Turns a packet into bytes with getBytes and hands them to the manager, which frames them and
 * writes them to its current client.
 */
package plugin;

import core.Packet;
import manager.GaiaManager;

/** What plugins send their packets through. */
public class PluginContext {
    public final GaiaManager manager;

    public PluginContext(GaiaManager manager) {
        this.manager = manager;
    }

    /** Frames and writes the packet; false when there is no open link. */
    public boolean send(Packet packet) {
        return manager.send(packet.getBytes());
    }
}
