/*
 * Shows the firmware update screen: current and latest versions, a device image chosen by model,
 * and an Update button gated by network, connection, battery and version checks. onResume loads
 * the versions and registers a connectivity receiver, and onPause unregisters it. When no active
 * network is reported, the receiver cancels any running download and publishes it as failed.
 * Pressing Update either reuses a local binary whose size matches the firmware metadata or starts
 * a download from a server picked by device name, then observes its progress. gotoUpdateInstall
 * resets the download status, drops the observers and the dialog, and pushes
 * UpdateInstallFragment.
 */
package settings.ui.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.LogSwitch
import app.dialog.MessageDialog
import app.firmware.FirmwareInfo
import app.firmware.FirmwareDownloader
import app.firmware.TwsUpgradeRepository
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentUpdateBinding
import app.tws.info.TwsDeviceInformationRepository
import bluetooth.ConnectionState
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import config.AkTwsEnvironment
import information.InformationData
import java.io.File
import app.upgrade.ProtocolStrings
import style.ColorStyleUtil
import upgrade.viewmodel.FirmwareViewModel
import util.SystemUtil

class UpdateFragment : ZenvoTiaInfoFragment() {

    /**
     * Set in onAttach only when the host context implements UpdateListener, and cleared in
     * onDetach; while it is null, Update presses skip the delete request.
     */
    private var listener: UpdateListener? = null

    /**
     * Replaced on each Update press that needs a download; the network receiver cancels through
     * its downloadId, and gotoUpdateInstall resets its info status.
     */
    private var firmwareDownloader: FirmwareDownloader? = null

    // UI Components
    private lateinit var binding: ZenvotiaFragmentUpdateBinding

    private lateinit var firmwareViewModel: FirmwareViewModel
    /**
     * Both placeholders are equal, so refreshUpdateButton keeps the button disabled (unless the
     * override flag is set) until onResume replaces at least one with real data.
     */
    private var currentVersion = "00.00"
    private var latestVersion = "00.00"


    /**
     * onDeleteRequested fires at the start of every Update press, before the local file is
     * checked.
     */
    interface UpdateListener {
        fun onDeleteRequested()
    }

    // Receiver to catch Network changes (WiFi/Cellular)
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Wi-Fi and any other active network type both count as available. Only a missing active
        // network cancels a download; a switch from Wi-Fi to mobile data leaves it running.
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val info: NetworkInfo? =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
//            Check Network Connection
            var isCheckNetwork = false
            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                isCheckNetwork = true
                LogSwitch.l(true, TAG, "NetworkReceiver / WIFI")
            } else if (info == null) {
//                Network Disable
                LogSwitch.l(true, TAG, "NetworkReceiver / NULL")
            } else {
                isCheckNetwork = true
                LogSwitch.l(true, TAG, "NetworkReceiver / ELSE / MOBILE? ")
            }
            if (!isCheckNetwork) {
                firmwareDownloader?.let {
                    // -1L means no download has been enqueued, so there is nothing to remove.
                    if (it.downloadId != -1L){
                        LogSwitch.j(true, "ZenvoTiaFileDownloader", "downloadCancel() / id=${it.downloadId}")
                        val downloadManager =
                            it.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                        downloadManager!!.remove(it.downloadId)
                        // Mark the download as failed and publish it
                        val downloadInfo = it.info
                        // Posting STATUS_FAILED through the repository's download LiveData lets
                        // its observers react to the cancellation.
                        downloadInfo.downloadStatus = DownloadManager.STATUS_FAILED
                        TwsUpgradeRepository.instance.downloadInfoLiveData.postValue(downloadInfo)
                    }
                }
            }
            // Runs on every connectivity broadcast, whatever the network type, so the button
            // follows the current network state.
            refreshUpdateButton()
        }
    }

    companion object {
        val TAG: String = UpdateFragment::class.java.simpleName
    }


    /**
     * Refreshes the Update Button.
     * Only enabled if the network is available, the device is connected,
     * both battery levels are at least 30 and the versions differ,
     * or if AkTwsEnvironment.UPDATE_DISABLE_UI_CHECK is set.
     */
    fun refreshUpdateButton() {
        // Example: connected with left 80 and right 25 gives false, because right is below 30.
        // Connected with 80/80, current "01.02" and latest "01.03" gives true.
        // UPDATE_DISABLE_UI_CHECK forces true regardless.
        val isButtonEnabled =
            ((SystemUtil.isNetworkEnabled(context)) && connectState === ConnectionState.CONNECTED && leftCount >= 30
                    && rightCount >= 30
                    && currentVersion.isNotEmpty() && latestVersion.isNotEmpty() &&
                    currentVersion != latestVersion
                    ) || AkTwsEnvironment.UPDATE_DISABLE_UI_CHECK
        LogSwitch.l(
            true,
            TAG,
            connectState.toString() + " / " + leftCount + " / " + rightCount + " / " + currentVersion + " / " + latestVersion
        )
        LogSwitch.l(
            true,
            TAG,
            "### refreshUpdateButton / isButtonEnabled=$isButtonEnabled"
        )

        // binding is lateinit, so this must not run before onCreateView has inflated the layout.
        binding.updateButton.isEnabled = isButtonEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate View
        // Inflate binding
        binding = DataBindingUtil.inflate(
            inflater, R.layout.zenvotia_fragment_update,
            container, false
        )

        // 상태바 컬러
        context?.let { context ->
            val color = context.getColor(R.color.zenvotia_basic_background)
            activity?.window?.statusBarColor = color
        }

        binding.toolbarBinding.titleText.visibility = View.VISIBLE
        // 2. Toolbar back button
        binding.toolbarBinding?.toolbarLayout?.setOnClickListener(View.OnClickListener { v: View? ->
            fragmentManager?.popBackStack()
        })
        // "Update" Button Action
        binding.updateButton.setOnClickListener(View.OnClickListener { v: View? ->
            LogSwitch.i(true, TAG, "setOnClickListener() / sendFileDeleteMessage")
            // Runs before the file check, so the delete request is sent even when the existing
            // binary is then reused.
            listener?.onDeleteRequested()
            LogSwitch.q(true, TAG, "startDownloadBinaryFile()")
            var isDownlodFile: Boolean = true
            val f = File(AkTwsEnvironment.FILE_LOCAL_ROOT)
            // The local binary counts as already downloaded only when its byte length equals
            // getBinarySize(), e.g. 1048576 vs 1048576. A different length, a missing file or null
            // metadata leads to a fresh download.
            if (f.exists()) {
                val file: Long = f.length()
                val data: FirmwareInfo? = firmwareViewModel.getFirmwareData()
                LogSwitch.l(
                    true,
                    TAG,
                    "file=$file / firmSize=" + (data?.getBinarySize())
                )
                if (data != null && file == data.getBinarySize()) {
                    gotoUpdateInstall()
                    isDownlodFile = false
                }
            }
            // With no network the press only logs: no dialog, no download, no navigation.
            if(isDownlodFile) {
                if (SystemUtil.isNetworkEnabled(context)) {
                    LogSwitch.l(
                        true,
                        TAG,
                        "createFirmware and Download Progress!!"
                    )
                    // The dialog stays up until gotoUpdateInstall resets it.
                    MessageDialog.getInstance(context).show(5, 0, 0, null)

                    val data: InformationData? = viewModel?.information

                    // When information is missing, the empty name falls through to the default
                    // commercial server.
                    val deviceName = data?.deviceName ?: ""
                    var modelJsonUrl = AkTwsEnvironment.FIRMWARE_COMMERCIAL_SERVER
                    LogSwitch.l(true, TAG, "### startDownloadBinaryFile FIRMWARE_COMMERCIAL_SERVER" )

                    // Only exact names match. "AK UW100", for example, is not listed and keeps the
                    // commercial server, the same as "Atrone".
                    modelJsonUrl = when {
                        deviceName == "Atrone" -> AkTwsEnvironment.FIRMWARE_COMMERCIAL_SERVER
                        deviceName == "AK UW100MKII" -> AkTwsEnvironment.FIRMWARE_uw100_SERVER
                        deviceName == "HB1" -> AkTwsEnvironment.FIRMWARE_hb1_SERVER
                        else -> modelJsonUrl
                    }
                    LogSwitch.l(true, TAG, "### startDownloadBinaryFile / modelName=$deviceName / modelJsonUrl=$modelJsonUrl" )

                    // A new downloader replaces the previous reference on each press, so the
                    // network receiver can only cancel the latest download.
                    firmwareDownloader = FirmwareDownloader(activity, 2)
                    firmwareDownloader!!.startDownload(1, modelJsonUrl)

                    LogSwitch.l(true, TAG, "observeDownloadInfo()")
                    // Bound to the view lifecycle and removed again in gotoUpdateInstall.
                    firmwareViewModel.observeFirmware(viewLifecycleOwner, FirmwareDownloadObserver(this))
                } else {
                    LogSwitch.j(true, TAG, "### installUpgradeFile() is Network Disable!! ###")
                }
            }
        })
        // earbudVersion from the repository is preferred; the application-wide modelName is used
        // when the repository or its info is missing.
        val twsInfo = TwsDeviceInformationRepository.instance?.getDeviceInfo()
        val modelName = twsInfo?.earbudVersion ?: ZenvoTiaApplication.modelName
        ProtocolStrings.logWithTag("## getDeviceImageFromModel ## modelName: ", modelName, true, TAG)
        // Every name except "HB1", known or unknown, maps to the UW100 image.
        val resource = when (modelName) {
            "Atrone" -> R.drawable.img_wg_uw_100
            "AK UW100"  -> R.drawable.img_wg_uw_100
            "AK UW100MKII"-> R.drawable.img_wg_uw_100
            "HB1" -> R.drawable.img_wg_hb_1
            else             -> R.drawable.img_wg_uw_100
        }

        binding.deviceImage.setImageResource(resource)

        //텍스트 스타일 변경
        binding.currentVersionText.setTextAppearance(
            ColorStyleUtil.getTextAppearance(108, 205))
        binding.latestVersionText.setTextAppearance(
            ColorStyleUtil.getTextAppearance(108, 210))
        binding.updateButton.setTextAppearance(
            ColorStyleUtil.getTextAppearance(104, 203))
        // setTextColor runs after setTextAppearance, so this colour overrides the one from the
        // appearance style.
        binding.currentVersionText.setTextColor(resources.getColor(R.color.zenvotia_update_version_text_color))
        binding.latestVersionText.setTextColor(resources.getColor(R.color.zenvotia_update_version_text_color))
        return binding.getRoot()
    }

    /**
     * Connection events are ignored, so the button is re-evaluated only in onResume and on network
     * broadcasts.
     */
    override fun updateConnectionEvent(connected: ConnectionState, leftCount: Int, rightCount: Int) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogSwitch.j(true, TAG, "onAttach()")
        try {
            // A host that does not implement UpdateListener throws ClassCastException here, which
            // is swallowed, leaving listener null.
            listener = context as UpdateListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogSwitch.i(true, TAG, "onCreate()")
        // The ViewModel is activity-scoped, so firmware data is shared across this activity's
        // fragments. It must be set here before onCreateView and onResume use it.
        firmwareViewModel = ViewModelProvider(requireActivity()).get(FirmwareViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        fetchDataCallback?.onStep(37)
        // 1. Register Network Listener (WiFi/Data check)
        context?.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // 2. Update UI data (Versions and Button)
        val infomation: InformationData? = viewModel?.information
        // The serial number doubles as the current version and replaces the placeholder only when
        // non-null.
        val serialNumber = infomation?.serialNumber
        if (serialNumber != null) {
            currentVersion = serialNumber
            binding.currentVersionText.text = getString(R.string.main_setting_update_current_ver, serialNumber)
        }

        // Latest version comes from firmware metadata; if none is loaded yet, latestVersion keeps
        // its previous value.
        val firmwareData: FirmwareInfo? = firmwareViewModel.getFirmwareData()
        val version = firmwareData?.version
        if (version != null) {
            latestVersion = version
            binding.latestVersionText.text = getString(R.string.main_setting_update_latest_ver, version)
        }
        refreshUpdateButton()
    }

    override fun onPause() {
        super.onPause()
        LogSwitch.j(true, TAG, "onPause()")
        // 3. Unregister Network Listener
        context?.unregisterReceiver(networkReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        LogSwitch.j(true, TAG, "onDetach()")
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LogSwitch.j(true, TAG, "onDestroy()")
    }

    fun gotoUpdateInstall() {
        LogSwitch.l(
            true,
            TAG,
            "gotoUpdateInstall()"
        )

       // The status is reset to -1 and the event is posted only when both a downloader with info
       // and the repository instance exist.
       if(firmwareDownloader?.info != null  && TwsUpgradeRepository.instance  != null) {
           LogSwitch.j(true, "ZenvoTiaFileDownloader", "onDestroy()")
           // Reset the download status before leaving for the install screen
           firmwareDownloader?.info?.downloadStatus = -1
           TwsUpgradeRepository.instance.postEvent(firmwareDownloader?.info)
       }

        LogSwitch.j(
            true,
            TAG,
            "removeObserveDownload()"
        )
        // Removes every observer this view lifecycle owner holds on the download LiveData,
        // including the one added on the Update press.
        firmwareViewModel.observerDownLoadInfoLiveData?.removeObservers(viewLifecycleOwner)
        // Clears the progress dialog shown when the download started.
        MessageDialog.getInstance(context).reset()

        // If fragmentManager is null, no navigation happens, although the status reset and
        // observer removal above have already run.
        val transaction = fragmentManager?.beginTransaction()

        // Enter, exit, pop-enter and pop-exit animations, so going back reverses the slide.
        transaction?.setCustomAnimations(
            R.anim.right_in, R.anim.left_out,
            R.anim.left_in, R.anim.right_out
        )

        if (transaction != null) {
            // add rather than replace keeps this fragment in the container beneath the install
            // screen, and back returns to it.
            transaction.add(
                R.id.contents_fragment, UpdateInstallFragment(),
                UpdateInstallFragment.TAG
            )
        }
        if (transaction != null) {
            transaction.addToBackStack(UpdateInstallFragment.TAG)
        }
        if (transaction != null) {
            transaction.commit()
        }
    }
}
