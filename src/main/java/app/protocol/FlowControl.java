/*
 * Pairs each flow-control direction with its TransportOption and looks a direction up from an
 * option.
 */
package app.protocol;

import transport.TransportOption;

public enum FlowControl {
    TX(TransportOption.TX_FLOW_CONTROL),
    RX(TransportOption.RX_FLOW_CONTROL);

    /**
     * Cached because values() builds a new array on every call.
     */
    public final static FlowControl[] ALL = values();

    public final TransportOption flowControl;

    FlowControl(final TransportOption flowControl) {
        this.flowControl = flowControl;
    }

    public static FlowControl fromFlowControl(final TransportOption flowControl) {
        // A linear scan over both constants; an option with no match, including null, returns
        // null.
        for (final FlowControl control : ALL)
            if (control.flowControl == flowControl)
                return control;
        return null;
    }
}
