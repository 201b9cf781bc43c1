package bluetooth;

/** Represents the status of the {@link Link} connection operation that has been requested. */
public enum ConnectionStatus {
    /** Reported when the expected device hasn't been found. */
    DEVICE_NOT_FOUND,

    /** Reported when the connection attempt has failed. */
    CONNECTION_FAILED,

    /** Reported when the connection has been lost. */
    CONNECTION_LOST,

    /** Reported when the {@link Link} is already connected. */
    ALREADY_CONNECTED,

    /** Reported when the selected device isn't compatible with the {@link Link}. */
    DEVICE_NOT_COMPATIBLE,

    /** Reported when no GAIA transport can be determined for the selected device. */
    NO_TRANSPORT_FOUND,

    /**
     * Reported when no final result is known yet and further information should be waited for,
     * e.g. a reply from the remote device.
     */
    IN_PROGRESS,

    /** Reported when Bluetooth isn't available. */
    NO_BLUETOOTH,

    /** Reported when a link-relative action, like pairing or connecting, didn't return in due time. */
    TIME_OUT,

    /** Reported when the discovery with the associated remote device has failed. */
    DISCOVERY_FAILED,

    /** Reported when reconnecting to the remote device has timed out. */
    RECONNECTION_TIME_OUT;
}
