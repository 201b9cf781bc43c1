/*
 * Splits a notification payload into its kind, read from the first byte, and a copy of the bytes
 * after it.
 */
package model;

/** An earbud event notification: byte 0 is the kind, the rest is its data. */
public class EventInfo {
    public final EventKind kind;
    public final byte[] data;

    public EventInfo(byte[] payload) {
        // Any nonzero first byte maps to DYNAMIC.
        this.kind = EventKind.fromValue(codec.ByteUtils.readUnsignedByte(payload, 0));
        this.data = codec.ByteUtils.copyFrom(payload, 1);
    }
}
