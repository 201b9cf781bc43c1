/*
 * Builds a COMMAND header, with feature and command masked to 7 bits by V3Header. A null payload
 * becomes empty in V3Message, and expectsReply is always true, so sendRequest queues these.
 */
package packets;

/** An outgoing V3 command. */
public class PacketCallback extends V3Message {

    public PacketCallback(int vendor, int feature, int command) {
        this(vendor, feature, command, null);
    }

    public PacketCallback(int vendor, int feature, int command, byte[] payload) {
        super(vendor, new V3Header(feature, V3Header.Type.COMMAND, command), payload);
    }

    @Override
    public boolean expectsReply() {
        return true;
    }
}
