/*
 * Static helpers for reading values out of byte arrays and formatting them.
 */
package codec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Byte helpers for GAIA packets (big-endian). */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int readUnsignedByte(byte[] data, int offset) {
        if (data == null || offset < 0 || offset >= data.length) {
            // Out-of-range or null reads give 0 rather than throwing.
            return 0;
        }
        return data[offset] & 0xFF;
    }

    public static int readInt(byte[] data, int offset) {
        // Returns one unsigned byte, the same as readUnsignedByte.
        return readUnsignedByte(data, offset);
    }

    public static int getInt(byte[] data, int offset) {
        return readUnsignedByte(data, offset);
    }

    public static int getUint16(byte[] data, int offset) {
        // Reads big-endian: the bytes 0x12, 0x34 give 0x1234, which is 4660. If the second byte is
        // out of range, it counts as 0.
        return (readUnsignedByte(data, offset) << 8) | readUnsignedByte(data, offset + 1);
    }

    public static String readString(byte[] data) {
        // A null array gives an empty string, and the bytes are always decoded as UTF-8.
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] subPayload(byte[] data, int from) {
        return copyFrom(data, from);
    }

    public static byte[] copyFrom(byte[] data, int from) {
        // A start at or past the end gives an empty array.
        if (data == null || from >= data.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(data, from, data.length);
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Uses two uppercase digits per byte, so 0x0A, 0xFF becomes "0AFF". A null array gives
            // "".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toDisplayString(byte[] data) {
        return "[" + toHexString(data) + "]";
    }

    public static String format(int value) {
        // Pads to four hex digits: 0x300 becomes "0x0300".
        return String.format("0x%04X", value);
    }
}
