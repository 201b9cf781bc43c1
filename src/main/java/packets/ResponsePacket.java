/*
 * Response packet type; fromBytes picks it for the RESPONSE header type.
 */
package packets;

public class ResponsePacket extends V3Message {
    public ResponsePacket(int vendor, V3Header header, byte[] payload) {
        super(vendor, header, payload);
    }
}
