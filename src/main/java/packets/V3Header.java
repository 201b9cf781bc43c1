/*
 * Packs and unpacks the 16-bit command word. The constructor masks feature and command to 7 bits,
 * and the type is stored as its enum ordinal in bits 7 and 8.
 */
package packets;

/**
 * GAIA v3 command word: 7-bit feature, 2-bit type, 7-bit command.
 */
public class V3Header {

    public enum Type { COMMAND, NOTIFICATION, RESPONSE, ERROR }

    public final int feature;
    public final int command;
    /** Same as command. */
    public final int opcode;
    public final Type type;

    public V3Header(int feature, Type type, int command) {
        this.feature = feature & 0x7F;
        this.type = type;
        this.command = command & 0x7F;
        this.opcode = this.command;
    }

    public V3Header(int commandWord) {
        // For example, 0x0281 gives feature 1 from the shift by 9, type ordinal 1 (NOTIFICATION)
        // from (0x0281 >> 7) & 3, and command 1.
        this(commandWord >> 9, Type.values()[(commandWord >> 7) & 0x03], commandWord & 0x7F);
    }

    public int getCommandWord() {
        // The type is encoded by ordinal, so reordering the Type constants changes what goes on
        // the wire.
        return (feature << 9) | (type.ordinal() << 7) | command;
    }

    @Override
    public String toString() {
        return "V3Header{feature=" + feature + ", type=" + type + ", command=" + command + '}';
    }
}
