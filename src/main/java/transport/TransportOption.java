/*
 * Two options naming flow control for sending and for receiving.
 */
package transport;

public enum TransportOption {
    TX_FLOW_CONTROL,
    RX_FLOW_CONTROL
}
