/*
 * Protocol failure kinds, with two translations from device and packet status into them.
 */
package app.protocol;

import app.device.protocol.DeviceStatus;
import packets.PacketStatus;

public enum ProtocolError {
    NOT_AVAILABLE,
    NOT_SUPPORTED,
    NOTIFICATION_NOT_SUPPORTED,
    MALFORMED_REQUEST,
    NO_RESPONSE,
    SENDING_FAILED,
    AUTHENTICATION,
    FILE_CREATION_FAILED,
    DISCONNECTED,
    UNKNOWN,

    LOGS_NO_DATA,
    LOGS_NO_DEBUG_PARTITION,
    FILE_WRITING_FAILED;

    public static ProtocolError fromAckStatus(final DeviceStatus status) {
        // The mapping uses ordinals, so reordering DeviceStatus changes the result; ordinals 0 to
        // 2 and any above 8 give UNKNOWN, and a null status throws.
        switch (status.ordinal()) {
            case 3:
                return NOT_SUPPORTED;
            case 4:
            case 6:
                return AUTHENTICATION;
            case 5:
            case 8:
                return NOT_AVAILABLE;
            case 7:
                return MALFORMED_REQUEST;
            default:
                return UNKNOWN;
        }
    }

    public static ProtocolError fromErrorStatus(final PacketStatus status) {
        // Also ordinal-based, and a different table from the one above: ordinal 3 means
        // NOT_SUPPORTED there but AUTHENTICATION here.
        switch (status.ordinal()) {
            case 0:
            case 4:
            case 7:
                return NOT_AVAILABLE;
            case 1:
            case 2:
                return NOT_SUPPORTED;
            case 3:
            case 5:
                return AUTHENTICATION;
            case 6:
                return MALFORMED_REQUEST;
            default:
                return UNKNOWN;
        }
    }
}
