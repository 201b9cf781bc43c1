/*
 * Routes one received PDU by the 16-bit vendor value read at offset 0. A running version fetcher
 * for that vendor gets it wrapped as a V1V2Packet, and every plugin with that vendorType also gets
 * the raw bytes.
 */
package stream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.protocol.V1V2Packet;
import app.packet.BasePlugin;
import plugin.PacketPlugin;

/** Hands each received GAIA packet to the vendor of its vendor id. */
public class DataReceiver {

    /**
     * Copy-on-write, so onData can iterate while vendors are added from another thread.
     */
    public final List<BasePlugin> vendors = new CopyOnWriteArrayList<>();
    /** The V1/V2 version fetcher while it runs: it gets the vendor 10 packets too. */
    public volatile PacketPlugin versionFetcher;

    public void onData(byte[] pdu) {
        int vendor = codec.ByteUtils.getUint16(pdu, 0);
        // Read once into a local, so a concurrent change cannot swap the fetcher between the check
        // and the call.
        PacketPlugin fetcher = versionFetcher;
        if (fetcher != null && vendor == fetcher.vendor) {
            fetcher.handlePacket(new V1V2Packet(pdu));
        }
        for (BasePlugin plugin : vendors) {
            if (plugin.vendorType == vendor) {
                plugin.onPacket(pdu);
            }
        }
    }
}
