/*
 * Starts a firmware upgrade on the repository's client. run checks OptionsChecker and builds
 * UpgradeParams, either from the single allowDevOptions flag or from all four option fields. It
 * posts the chosen partition to upgradeStatus, then executes a PluginCommandRequest whose results
 * go to an UpgradeCallback on the same repository.
 */
package app.firmware;

import android.content.Context;
import android.net.Uri;

import androidx.navigation.fragment.LogSwitch;
import options.OptionsChecker;
import bluetooth.request.PluginCommandRequest;
import app.upgrade.UpgradeParams;

public final class UpgradeTask implements Runnable {
    public final TwsUpgradeRepository repository;
    public final Context context;
    public final Uri uri;
    public final boolean skipDevOptionCheck;
    public final boolean allowDevOptions;
    public final boolean resetOnUpgrade;
    public final boolean keepUserData;
    public final int optionFlags;

    @Override
    public final void run() {
        LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### areDeveloperOptionsAvailable ###");
        boolean optionsAvailable = OptionsChecker.instance.isAvailable();
        boolean useDefaultOptions;
        // Custom options are used only when options are available and skipDevOptionCheck is false.
        // Example: available with skip false uses all four fields. Unavailable, or skip true, uses
        // the one-flag form, which gets true only when options are available and allowDevOptions
        // is set.
        if (optionsAvailable && !skipDevOptionCheck) {
            useDefaultOptions = false;
        } else {
            useDefaultOptions = true;
        }

        LogSwitch.i(true, "ZenvoTiaUpgradeRepository",
                "### executeUpgrade() / areOptionsAvailable=" + optionsAvailable + " / useDefaultOptions=" + useDefaultOptions);
        UpgradeParams params;
        if (useDefaultOptions) {
            params = new UpgradeParams(optionsAvailable && allowDevOptions);
        } else {
            params = new UpgradeParams(allowDevOptions, resetOnUpgrade, keepUserData, optionFlags);
        }

        // -1 marks the default-option path; otherwise observers receive params.partition.
        repository.upgradeStatus.postValue(useDefaultOptions ? -1 : params.partition);
        PluginCommandRequest request = new PluginCommandRequest(uri, params, new UpgradeCallback(repository, 1));
        repository.client.execute(context.getApplicationContext(), request);
    }

    public UpgradeTask(TwsUpgradeRepository repository, Context context, Uri uri, boolean skipDevOptionCheck,
                       boolean allowDevOptions, boolean resetOnUpgrade, boolean keepUserData, int optionFlags) {
        this.repository = repository;
        this.context = context;
        this.uri = uri;
        this.skipDevOptionCheck = skipDevOptionCheck;
        this.allowDevOptions = allowDevOptions;
        this.resetOnUpgrade = resetOnUpgrade;
        this.keepUserData = keepUserData;
        this.optionFlags = optionFlags;
    }
}
