/*
 * Restores the install dialog for an upgrade already under way, then subscribes the activity to
 * further upgrade events. It waits briefly, reads the service's upgrade state, and registers
 * mUpgradeListener with the repository only after another second.
 */
package app.ui

import androidx.navigation.fragment.LogSwitch
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity
import app.firmware.TwsUpgradeRepository

// アップグレードの進捗をダイアログに反映し、その後リスナーを登録する
suspend fun checkUpgradeProgress(activity: ZenvoTiaMainActivity) {
        kotlinx.coroutines.delay(200L)
        val service = activity.service
        // With no service, it returns before the listener is registered.
        if (service == null) {
            return
        }
        val state = service.upgradeState
        if (state != null) {
            val type = state.first.toInt()
            val progress = state.second.toDouble()
            val noValue = ZenvoTiaMainActivity.NO_VALUE
            LogSwitch.l(true, "ZenvoTiaMainActivity", "checkUpgradeProgress / type=$type / progress=$progress")
            if (type == 7) {
                // Progress is scaled by ten, so 42.5 becomes 425 and is shown with 1000; other
                // types show the dialog with zeros.
                activity.lastInstallProgress = (progress * 10).toInt()
                activity.showInstallDialog(type, 1000, activity.lastInstallProgress)
            } else {
                ZenvoTiaMainActivity.showInstallDialogFromActivity(activity, type, 0, 0, 6)
            }
        }
        kotlinx.coroutines.delay(1000L)
        val upgRepo = TwsUpgradeRepository.getInstance()
        upgRepo.addListener(activity.mUpgradeListener)
    }
