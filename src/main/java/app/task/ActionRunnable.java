/*
 * Runs one of two upgrade steps on an `UpgradeManager`, chosen by `mode`. Mode 0 dispatches a
 * message and any other mode calls `proceed`. Both steps do nothing when the manager's session is
 * inactive.
 */
package app.task;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final UpgradeManager target;

    public ActionRunnable(UpgradeManager upgradeManager, int i) {
        this.mode = i;
        this.target = upgradeManager;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so modes 1, 2 or -1 all take the default branch.
        switch (this.mode) {
            case 0:
                UpgradeManager upgradeManager = this.target;
                // The session is checked when the runnable runs, not when it is built.
                if (upgradeManager.session.isActive()) {
                    upgradeManager.dispatch(new androidx.navigation.UpgradeMessage(1, 1), null);
                    break;
                }
                break;
            default:
                UpgradeManager manager = this.target;
                if (manager.session.isActive()) {
                    manager.proceed();
                    break;
                }
                break;
        }
    }
}
