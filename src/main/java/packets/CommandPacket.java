/*
 * Parses the status byte of an error reply. An empty payload maps to UNKNOWN through
 * fromValue(-1), while value keeps whatever readUnsignedByte returned.
 */
package packets;

/** A V3 error reply: the first payload byte is the status. */
public class CommandPacket extends V3Message {

    public final PacketStatus status;
    public final int value;

    public CommandPacket(int vendor, V3Header header, byte[] payload) {
        super(vendor, header, payload);
        this.value = codec.ByteUtils.readUnsignedByte(this.payload, 0);
        this.status = PacketStatus.fromValue(this.payload.length > 0 ? value : -1);
    }
}
