/*
 * The base for outgoing packets. Subclasses supply the command word, payload and hash, and
 * getBytes frames them behind the vendor.
 */
package core;

/** A GAIA packet: vendor, command word and payload, as carried in one frame. */
public abstract class Packet {

    public final int vendor;

    public Packet(int vendor) {
        this.vendor = vendor;
    }

    public abstract int getCommandWord();

    /** Equal for a request and its reply. */
    public abstract int getHash();

    public abstract byte[] getPayload();

    /** Whether the device is expected to answer this packet. */
    public boolean expectsReply() {
        return false;
    }

    /**
     * Writes the 16-bit vendor and command big-endian, then the payload. For example, vendor
     * 0x000A, command 0x0300 and payload {1} give 00 0A 03 00 01. Only the low 16 bits of each are
     * kept.
     */
    public byte[] getBytes() {
        byte[] payload = getPayload();
        if (payload == null) {
            // A null payload gives a packet of just the 4 header bytes.
            payload = new byte[0];
        }
        int command = getCommandWord();
        byte[] out = new byte[4 + payload.length];
        out[0] = (byte) (vendor >> 8);
        out[1] = (byte) vendor;
        out[2] = (byte) (command >> 8);
        out[3] = (byte) command;
        System.arraycopy(payload, 0, out, 4, payload.length);
        return out;
    }
}
