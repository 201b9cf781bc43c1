/*
 * Reacts to each FirmwareInfo it observes by its DownloadManager status. Success moves to the
 * install screen, and failure shows the dialog with code 4 on a reset shared dialog. Any other
 * status only logs.
 */
package settings.ui.update

import android.app.DownloadManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.LogSwitch
import app.dialog.MessageDialog
import app.firmware.FirmwareInfo

/**
 * Follows the firmware download of the update screen: a finished binary opens the install screen,
 * a failed download shows the download failure message.
 */
class FirmwareDownloadObserver(private val fragment: UpdateFragment) : Observer<FirmwareInfo> {

    override fun onChanged(info: FirmwareInfo) {
        LogSwitch.l(true, UpdateFragment.TAG, "### downloadStatus=${info.downloadStatus} ###")
        // The when has no else branch, so pending, running or paused statuses fall through with no
        // action.
        when (info.downloadStatus) {
            DownloadManager.STATUS_SUCCESSFUL -> fragment.gotoUpdateInstall()
            DownloadManager.STATUS_FAILED -> {
                // reset drops the shared dialog, so the failure message goes to a new one
                MessageDialog.getInstance(fragment.context).reset()
                MessageDialog.getInstance(fragment.context).show(4, 0, 0, null)
            }
        }
    }
}
