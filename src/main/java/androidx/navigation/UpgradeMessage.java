/*
 * Parses and builds upgrade messages. Each message has a 3-byte header (opcode, then the data
 * length as big endian) followed by the data. Parsing checks the stated length against the bytes
 * it was given. build writes the header from data.length.
 */
package androidx.navigation;

import app.errors.ValidationException;

/**
 * One message of the upgrade protocol carried by the GAIA UPGRADE feature: opcode (1 byte), data
 * length (2 bytes, big endian), data.
 */
public class UpgradeMessage {
    /** The opcode. */
    public final int opcode;
    /** The data. */
    public final byte[] data;

    public UpgradeMessage(byte[] bytes) throws ValidationException {
        // Three bytes are the minimum header, so an empty or two-byte array is rejected before any
        // field is read.
        if (bytes == null || bytes.length < 3) {
            throw new ValidationException("Upgrade message too short");
        }
        opcode = bytes[0] & 0xFF;
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        // Bytes past 3 + length are ignored. For example, 0x0A 0x00 0x02 0xAA 0xBB gives opcode 10
        // and 2 data bytes.
        if (bytes.length < 3 + length) {
            throw new ValidationException("Upgrade message shorter than its length: " + length);
        }
        data = new byte[length];
        System.arraycopy(bytes, 3, data, 0, length);
    }

    /** A message with this opcode and a data of the given length, filled with zeros. */
    public UpgradeMessage(int opcode, int length) {
        this.opcode = opcode;
        data = new byte[length];
    }

    /** The bytes of a message with this opcode and data. */
    public static byte[] build(int opcode, byte[] data) {
        byte[] bytes = new byte[3 + data.length];
        bytes[0] = (byte) opcode;
        // The length field holds 16 bits. For example, 300 data bytes give header bytes 0x01 0x2C.
        bytes[1] = (byte) (data.length >> 8);
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, 3, data.length);
        return bytes;
    }

    @Override
    public String toString() {
        return "UpgradeMessage{opcode=" + opcode + ", length=" + data.length + "}";
    }
}
