package bluetooth;

/**
 * Describes the {@link bluetooth.Link}-relative state of a device.
 */
public enum DeviceState {
    /** Describes the bonded devices. */
    BONDED,

    /** Describes the discovered devices. */
    DISCOVERED;
}
