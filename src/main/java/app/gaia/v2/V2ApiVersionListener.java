/*
 * A single callback carrying a ProtocolError; no success callback is declared.
 */
package app.gaia.v2;

import app.protocol.ProtocolError;

public interface V2ApiVersionListener {
    void onError(ProtocolError error);
}
