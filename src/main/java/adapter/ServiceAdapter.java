/*
 * Asks the current BASIC session, when there is one, to fetch every device value; with no session
 * the call does nothing.
 */
package adapter;

import service.GaiaClientService;
import session.BasicSession;

/** Starts the earbud's data: the full device information fetch. */
public class ServiceAdapter {
    public void initialize() {
        BasicSession session = GaiaClientService.getSessionHandle().getBasicSession();
        if (session != null) {
            session.fetchDeviceInfo();
        }
    }
}
