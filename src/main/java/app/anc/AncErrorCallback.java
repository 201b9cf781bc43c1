/*
 * Turns the features-fetch failure hook into one abstract onError for subclasses, passing the
 * error through unchanged.
 */
package app.anc;

import app.protocol.ProtocolError;
import vendor.V3Vendor;

/** Told when fetching the supported features fails. */
public abstract class AncErrorCallback extends V3Vendor.FeaturesCallback {

    public abstract void onError(ProtocolError error);

    @Override
    public void onFetchFailed(ProtocolError error) {
        onError(error);
    }
}
