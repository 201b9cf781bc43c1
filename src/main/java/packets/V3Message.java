/*
 * Wraps a vendor id, a V3 header and a payload as a Packet. fromBytes splits a PDU into vendor
 * (bytes 0–1), command word (bytes 2–3) and payload (byte 4 onward), then picks the subclass from
 * the header type. getHash combines vendor, feature and command but not type, so a response or
 * error hashes the same as the command it answers; PacketPlugin matches them that way.
 */
package packets;

import java.util.Objects;

import core.Packet;

/** A GAIA v3 packet. payload and data are the same bytes. */
public class V3Message extends Packet {

    public final V3Header header;
    public final byte[] payload;
    public final byte[] data;

    public V3Message(int vendor, V3Header header, byte[] payload) {
        super(vendor);
        this.header = header;
        // null becomes an empty array, so payload and data are never null.
        this.payload = payload == null ? new byte[0] : payload;
        this.data = this.payload;
    }

    /** Reads vendor, command word and payload, and builds the packet class of its type. */
    public static V3Message fromBytes(byte[] pdu) {
        int vendor = codec.ByteUtils.getUint16(pdu, 0);
        V3Header header = new V3Header(codec.ByteUtils.getUint16(pdu, 2));
        byte[] payload = codec.ByteUtils.copyFrom(pdu, 4);
        switch (header.type) {
            case NOTIFICATION:
                return new NotificationPacket(vendor, header, payload);
            case RESPONSE:
                return new ResponsePacket(vendor, header, payload);
            case ERROR:
                return new CommandPacket(vendor, header, payload);
            // COMMAND is the only type left here, and it gives a plain V3Message.
            default:
                return new V3Message(vendor, header, payload);
        }
    }

    @Override
    public int getCommandWord() {
        return header.getCommandWord();
    }

    @Override
    public int getHash() {
        // The type is left out, so a command and its reply produce equal hashes.
        return Objects.hash(vendor, header.feature, header.command);
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{vendor=" + vendor + ", " + header + ", payload=" + codec.ByteUtils.toHexString(payload) + '}';
    }
}
