/*
 * Holds the shared transport manager it was built with.
 */
package transport;

public class TransportService {
    public final TransportManager transportManager;

    public TransportService(TransportManager transportManager) {
        this.transportManager = transportManager;
    }
}
