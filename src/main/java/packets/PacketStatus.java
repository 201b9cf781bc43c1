/*
 * Each status carries a wire value that differs from its ordinal. fromValue scans values() in
 * order and returns UNKNOWN when nothing matches, so 8 or 255 give UNKNOWN, as does -1 through
 * UNKNOWN's own value.
 */
package packets;

import packet.SessionCallback;

/**
 * V3 error status. The declaration order is read by ProtocolError.fromErrorStatus.
 */
public enum PacketStatus implements SessionCallback {
    INSUFFICIENT_RESOURCES(3),
    FEATURE_NOT_SUPPORTED(0),
    COMMAND_NOT_SUPPORTED(1),
    NOT_AUTHENTICATED(2),
    INCORRECT_STATE(6),
    AUTHENTICATING(4),
    INVALID_PARAMETER(5),
    IN_PROGRESS(7),
    UNKNOWN(-1);

    public final int value;

    PacketStatus(int value) {
        this.value = value;
    }

    public static PacketStatus fromValue(int value) {
        for (PacketStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
