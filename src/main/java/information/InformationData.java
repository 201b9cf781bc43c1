/*
 * Holds the earbud snapshot that InformationViewModel shares and reposts. InformationObserver
 * writes its public fields directly, and readers see the same mutable object.
 */
package information;

import bluetooth.ConnectionState;

import earbud.EarSide;

public class InformationData {
    public int leftLevel = 0;
    public int rightLevel = 0;
    public String deviceName;
    public String deviceAddress;
    public ConnectionState connectionState = ConnectionState.DISCONNECTED;
    public Boolean connected = false;
    public String serialNumber = null;
    public EarSide side;
    public String productName = "EXAMPLE";
    public String ambient = "1";
    public String protocolVersion = "1";

    public ConnectionState getConnectState() {
        return connectionState;
    }

    /**
     * Unboxes connected, so this throws NullPointerException if the field is ever set to null.
     */
    public boolean isConnected() {
        return connected;
    }
}
