/*
 * Supplies the main-thread Handler that UpgradeManager uses to post delayed validation requests.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

/** What the upgrade engine runs on: the main thread's handler, for delayed requests. */
public class UpgradeDependencies {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
