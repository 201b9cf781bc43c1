/*
 * Adapts a task's three callbacks to the upgrade repository. Progress and completion are only
 * logged, while an error turns the code fixed at construction into an UpgradeError and sends it
 * through handleUpgradeError, which records a failure result and notifies listeners.
 */
package app.firmware;

import androidx.navigation.fragment.LogSwitch;

import app.upgrade.UpgradeError;
import task.TaskCallback;

public class UpgradeCallback implements TaskCallback<Void, Void, Void> {

    public final TwsUpgradeRepository upgradeRepository;
    /**
     * Every error reported by this callback uses this same code, whatever the task failed on.
     */
    public final int errorCode;

    public UpgradeCallback(final TwsUpgradeRepository repo, final int errorCode) {
        this.upgradeRepository = repo;
        this.errorCode = errorCode;
    }

    @Override public void onProgress(final Void arg) {
        LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### onProgress ###");
    }

    @Override public void onError(final Void x) {
        LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### onError ###");
        // == handle error
        TwsUpgradeRepository.handleUpgradeError(upgradeRepository, new UpgradeError(errorCode));
    }

    @Override public void onComplete(final Void arg) {
        LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### onComplete ###");
    }

}
