/*
 * Holds the transport manager and a DataReceiver. send frames the bytes with DataAnalyser and
 * writes them to whatever RFCOMM client the transport manager holds at that moment.
 */
package manager;

import analyser.DataAnalyser;
import stream.DataReceiver;
import transport.RfcommClient;
import transport.TransportManager;

/** Sends packets over the transport's client, framed; received ones go to receiver. */
public class GaiaManager {
    public final DataReceiver receiver = new DataReceiver();
    public final TransportManager transportManager;

    public GaiaManager(TransportManager transportManager) {
        this.transportManager = transportManager;
    }

    public boolean send(byte[] pdu) {
        // The client is read once into a local, so the null check and the write use the same
        // client. With no client, send returns false before any framing is done.
        RfcommClient client = transportManager.client;
        return client != null && client.write(DataAnalyser.frame(pdu));
    }
}
