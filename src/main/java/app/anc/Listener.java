/*
 * Callback interface that receives a feature request, firmware info, or a command number with its
 * protocol error.
 */
package app.anc;

import app.feature.FeatureRequest;
import app.info.FirmwareInfo;
import app.protocol.ProtocolError;

public interface Listener {

    void onInfo(FeatureRequest request);

    void onMode(FirmwareInfo info);

    void onError(int command, ProtocolError error);
}
