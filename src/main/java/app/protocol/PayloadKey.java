/*
 * Four payload-size keys: receive and transmit, each maximum and optimum.
 */
package app.protocol;

/** The payload sizes published once the protocol version is known. */
public enum PayloadKey {
    MAX_RX_PAYLOAD,
    MAX_TX_PAYLOAD,
    OPTIMUM_RX_PAYLOAD,
    OPTIMUM_TX_PAYLOAD
}
