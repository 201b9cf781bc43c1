package bluetooth;

/** Describes the connection/communication state of a {@link Link}. */
public enum ConnectionState {
    /** No connection is established. */
    DISCONNECTED,

    /** The procedures to open a communication with the remote device are in progress. */
    CONNECTING,

    /** Informs that the link is ready for read and write operations with the remote device. */
    CONNECTED,

    /** The connection with the remote device is being closed. */
    DISCONNECTING
}
