/*
 * Notification packet type; fromBytes picks it for the NOTIFICATION header type.
 */
package packets;

public class NotificationPacket extends V3Message {
    public NotificationPacket(int vendor, V3Header header, byte[] payload) {
        super(vendor, header, payload);
    }
}
