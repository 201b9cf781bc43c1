/*
 * Base class for upgrade subscribers. getEventType returns UpgradeObserver.class for every
 * subclass, so all subclasses share one subscription key and each receives chunk size, progress
 * and errors.
 */
package observer;

import app.publish.SubscriptionRequest;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeProgress;
import app.upgrade.ValueSource;

/** A subscriber to the upgrade's chunk size, progress and errors (on the main thread). */
public abstract class UpgradeObserver implements SubscriptionRequest {

    @Override
    public Object getEventType() {
        return UpgradeObserver.class;
    }

    public abstract void onChunkSize(ValueSource target, int size);

    public abstract void onProgress(UpgradeProgress progress);

    public abstract void onError(UpgradeError error);
}
