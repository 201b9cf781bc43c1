/*
 * Builds outgoing GAIA frames from packets and splits an incoming byte stream back into packets.
 * Between calls, analyse keeps the bytes it has not used in buffer, so a frame split across two
 * reads is completed on the next call. Each complete packet goes to receiver.onData in arrival
 * order.
 */
package analyser;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import stream.DataReceiver;

/**
 * GAIA frame codec for RFCOMM: SOF 0xFF, version, flags, payload length, then vendor (2), command
 * (2) and payload; flag 0x01 adds a trailing XOR checksum, flag 0x02 a 2-byte length.
 */
public class DataAnalyser {

    public static final int SOF = 0xFF;
    public static final int VERSION = 0x01;
    public static final int FLAG_CHECK = 0x01;
    public static final int FLAG_LENGTH_EXTENSION = 0x02;

    public final DataReceiver receiver;
    /**
     * Leftover bytes from the previous analyse call: the start of a frame that is not yet
     * complete, or nothing.
     */
    private byte[] buffer = new byte[0];

    public DataAnalyser(DataReceiver receiver) {
        this.receiver = receiver;
    }

    /** Wraps a packet (vendor, command, payload) into a frame. */
    public static byte[] frame(byte[] pdu) {
        // length counts only the payload, since the 4 vendor and command bytes are subtracted, so
        // a 4-byte pdu gives 0. For example, a 300-byte payload (pdu of 304) is above 0xFF and
        // uses the 5-byte header with length bytes 0x01 0x2C.
        int length = pdu.length - 4;
        boolean extended = length > 0xFF;
        int header = extended ? 5 : 4;
        byte[] frame = new byte[header + pdu.length];
        frame[0] = (byte) SOF;
        frame[1] = VERSION;
        // Outgoing frames never set the checksum flag, so no trailing byte is added after the pdu.
        frame[2] = (byte) (extended ? FLAG_LENGTH_EXTENSION : 0);
        if (extended) {
            frame[3] = (byte) (length >> 8);
            frame[4] = (byte) length;
        } else {
            frame[3] = (byte) length;
        }
        System.arraycopy(pdu, 0, frame, header, pdu.length);
        return frame;
    }

    /** Adds received bytes and hands every complete packet to the receiver. */
    public synchronized void analyse(byte[] data, int count) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(buffer, 0, buffer.length);
        joined.write(data, 0, count);
        byte[] bytes = joined.toByteArray();
        int start = 0;
        while (true) {
            // Skips every byte before the next SOF, so stray bytes between frames are dropped.
            while (start < bytes.length && (bytes[start] & 0xFF) != SOF) {
                start++;
            }
            // Flags can only be read once four bytes from the SOF are present; with fewer, the
            // rest is kept for the next call.
            if (bytes.length - start < 4) {
                break;
            }
            int flags = bytes[start + 2] & 0xFF;
            boolean extended = (flags & FLAG_LENGTH_EXTENSION) != 0;
            int header = extended ? 5 : 4;
            if (bytes.length - start < header) {
                break;
            }
            int length = extended
                    ? ((bytes[start + 3] & 0xFF) << 8) | (bytes[start + 4] & 0xFF)
                    : bytes[start + 3] & 0xFF;
            // total = header + 4 (vendor and command) + payload + 1 if the checksum flag is set.
            // For example, flags 0x01 with length 2 gives 4 + 4 + 2 + 1 = 11 bytes.
            int total = header + 4 + length + ((flags & FLAG_CHECK) != 0 ? 1 : 0);
            if (bytes.length - start < total) {
                break;
            }
            // The pdu leaves out the header and any checksum byte, which is the same shape that
            // frame takes as input.
            byte[] pdu = Arrays.copyOfRange(bytes, start + header, start + header + 4 + length);
            start += total;
            receiver.onData(pdu);
        }
        // Keeps everything from the first byte not yet used, so a partial frame waits here for
        // more data.
        buffer = Arrays.copyOfRange(bytes, start, bytes.length);
    }
}
