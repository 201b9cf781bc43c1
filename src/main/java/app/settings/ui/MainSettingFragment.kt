/*
 * A settings screen fragment that sends taps on its rows through one listener and opens the
 * matching sub-screen as an animated fragment transaction on the back stack. It also shows the
 * device's firmware status, tracks a factory reset across a disconnect and reconnect, and
 * re-checks whether the update button should be enabled whenever connectivity changes. settingMode
 * is read once in onCreate. It then decides both whether the network receiver is registered in
 * onResume and unregistered in onPause, and whether the device-info block is shown.
 */
package app.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.LogSwitch
import app.main.ZenvoTiaInfoFragment
import androidx.fragment.app.Fragment
import app.debug.ZenvoTiaEnvironment
import app.factorytest.FactoryTestFragment
import ui.AppInfoFragment
import app.settings.binding.ZenvotiaFragmentMainSettingBinding
import app.welcome.WelcomeGuideDialog
import app.dialog.MessageDialog
import toast.ToastUtil
import bluetooth.ConnectionState
import information.InformationData
import upgrade.viewmodel.FirmwareViewModel
import settings.ui.update.UpdateFragment
import util.AdbLogDumper
import util.ConnectUtil
import util.SystemUtil
import style.ColorStyleUtil
import config.AkTwsEnvironment
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class MainSettingFragment: ZenvoTiaMainSettingFragment(), View.OnClickListener {

    companion object {
        val TAG = MainSettingFragment::class.java.simpleName
    }

    private lateinit var firmwareViewModel: FirmwareViewModel

    /**
     * Stays 0 unless the "setting_mode" argument says otherwise; onPause and onResume both test
     * it, so it must not change after onCreate or the register/unregister pair would fall out of
     * step.
     */
    private var settingMode = 0

    /**
     * Shared by most rows; branches on the clicked view's id, and ids with no branch (such as the
     * terms row) do nothing here.
     */
    private val buttonClickListener = View.OnClickListener { v ->

        val isConnectedDevice = (getConnectedDeviceCount() > 1)

        // isConnectedDevice needs more than one connected device: a count of 1 gives false, so the
        // reset and welcome-guide rows return early, and the update row only opens for testers.
        when(v.id) {
            R.id.zenvotia_main_setting_app_opensource -> {
                // If fragmentManager is null the whole chain yields null and the ?. calls below
                // make the click a no-op; add() keeps this screen underneath the new one, and the
                // back stack entry lets Back remove it.
                val transaction = fragmentManager?.run {
                    beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.right_in,
                            R.anim.left_out,
                            R.anim.left_in,
                            R.anim.right_out
                        )
                    }
                }
                transaction?.add(R.id.contents_fragment, OpenSourceFragment(),
                    OpenSourceFragment.TAG)
                transaction?.addToBackStack(OpenSourceFragment.TAG)
                transaction?.commit()
            }
            R.id.zenvotia_main_setting_reset -> {
                LogSwitch.i(true, TAG, "click zenvotia_main_setting_reset")

                // Returning from the lambda label skips the dialog and the skip-disconnect flag
                // when no device qualifies.
                if(!isConnectedDevice) return@OnClickListener

                resetTask = MessageDialog.getInstance(context)
                resetTask?.reset()
                resetTask?.show(0,0, 0, ResetClickListener(this))

                ZenvoTiaApplication().setSkipDisconnect(true)
            }
            R.id.zenvotia_main_setting_update_icon -> {
                LogSwitch.i(true, TAG, "click zenvotia_main_setting_update_icon")

                // Tester mode bypasses the device check entirely, matching the override in
                // refreshUpdateButton.
                if(AkTwsEnvironment.isTesterEnabled || isConnectedDevice) {
                    // If tester, should open update screen without check
                    openFirmwareUpdate()
                }
            }
            R.id.zenvotia_main_setting_welcome_guide -> {
                LogSwitch.i(true, TAG, "click zenvotia_main_setting_lang")

                if(!isConnectedDevice) return@OnClickListener

                activity?.let { WelcomeGuideDialog(it).showWelcomeDialog() }
            }
            R.id.zenvotia_main_setting_app_info -> openScreen(AppInfoFragment(), AppInfoFragment.TAG)
            R.id.zenvotia_main_setting_info_debug -> openScreen(FactoryTestFragment(), FactoryTestFragment.TAG)
        }


    }

    /** Opens the app-info page or, in debug mode, the factory test, the way the other rows do. */
    private fun openScreen(fragment: Fragment, tag: String) {
        // Same transaction shape as the other row handlers: slide animations, added on top of
        // contents_fragment, and tagged both as fragment tag and back stack name.
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
        transaction?.add(R.id.contents_fragment, fragment, tag)
        transaction?.addToBackStack(tag)
        transaction?.commit()
    }

    /**
     * Public so callers outside the row listener can open the update screen; it performs no
     * connection check itself.
     */
    fun openFirmwareUpdate() {
        val transaction = fragmentManager?.run {
            beginTransaction().apply {
                setCustomAnimations(
                    R.anim.right_in,
                    R.anim.left_out,
                    R.anim.left_in,
                    R.anim.right_out
                )
            }
        }
        transaction?.add(R.id.contents_fragment, UpdateFragment(), UpdateFragment.TAG)
        transaction?.addToBackStack(UpdateFragment.TAG)
        transaction?.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires arguments to be set, or the !! throws; a Bundle without the key reads as 0.
        settingMode = arguments?.getInt("setting_mode")!!
    }

    override fun onPause() {
        super.onPause()

        // Mirrors onResume: unregistering a receiver that was never registered throws
        // IllegalArgumentException, so the mode check must match on both sides.
        if(settingMode == 0) {
            context?.unregisterReceiver(networkReceiver)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only mode 0 refetches data and listens for network changes; other modes skip both.
        if (settingMode == 0) {
            LogSwitch.q(true, TAG, "onResume() / fetchData")

            getFetchDataCallback()?.onRetry()

            // Network receiver filter
            val filter = IntentFilter()
            // Same action string as ConnectivityManager.CONNECTIVITY_ACTION.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

            // Register network receiver with intent filter
            context?.registerReceiver(networkReceiver, filter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_setting,
            container, false)

        // Set Statusbar color
        context?.let {
            activity?.window?.statusBarColor = it.getColor(R.color.zenvotia_basic_background)
        }

        // View Model
        firmwareViewModel = ViewModelProvider(requireActivity()).get(FirmwareViewModel::class.java)

        // firmwareViewModel is fetched just above from the activity scope, so other fragments of
        // the same activity share it; it is lateinit, and onDataUpdated would throw if it ran
        // before this view was created.
        val root = binding.root

        // Tapping anywhere on the toolbar pops this screen off the back stack.
        binding.toolbar.toolbarLayout.setOnClickListener {
            LogSwitch.i(true, TAG, "btnTwsBack onClick")
            fragmentManager?.popBackStack()
        }
        binding.toolbar.titleText.setText(R.string.main_setting_title)

        binding.welcomeGuide.setOnClickListener(buttonClickListener)

        binding.reset.setOnClickListener(buttonClickListener)
        binding.zenvotiaMainSettingUpdateIcon.setOnClickListener(buttonClickListener)
        binding.appOpensource.setOnClickListener(buttonClickListener)
        binding.appTerms.setOnClickListener(buttonClickListener)

        // Long press writes a logcat dump to Download/adb_dump.txt, creating the file first if
        // needed, and then runs AdbLogDumper one second later on a Handler.
        binding.appOpensource.setOnLongClickListener(object: View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val context = context
                try {
                    val logFile = File("${Environment.getExternalStorageDirectory()}/Download/adb_dump.txt")
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }

                    // Execute logcat command to dump log into file
                    val cmd = "logcat -d -f ${logFile.absolutePath}"
                    // exec starts the logcat process and returns without waiting for it; the 1000
                    // ms delay below gives it time before AdbLogDumper runs.
                    Runtime.getRuntime().exec(cmd)

                    // Run the dumper after a short delay
                    Handler()
                        .postDelayed(AdbLogDumper(context), 1000)
                } catch (e: IOException){
                    e.printStackTrace()
                }
                ToastUtil.showText(activity, "adb_dump.txt dump in Download folder !!")
                return false
            }
        })

        // Determine what to show based on which mode in the setting menu is clicked; mode 1 hides the device info
        if(settingMode == 0) binding.zenvotiaMainSettingDeviceInfoLayout.visibility = View.VISIBLE
        else if(settingMode == 1) binding.zenvotiaMainSettingDeviceInfoLayout.visibility = View.GONE
        else binding.zenvotiaMainSettingDeviceInfoLayout.visibility = View.VISIBLE

        /** Always visible **/
        binding.zenvotiaMainSettingAppInfoLayout.visibility = View.VISIBLE

        // Text Appearance refresh
        binding.toolbar.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 200))
        binding.updateText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 201))

        binding.resetText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 209))
        binding.appTermsText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 209))
        binding.welcomeGuideText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 209))

        binding.updateComment.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 203))

        binding.appInfoTitle.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 201))
        binding.appOpensourceText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205))
        binding.appTermsTitle.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205))
        binding.appInfoText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 209))

        binding.appInfoComment.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 203))
        binding.appInfoDebug.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 203))

        // app version
        activity?.let {
            // Reads this app's own versionName from its package info and appends it to the version
            // label.
            val pInfo = it.packageManager.getPackageInfo(it.packageName, 0)
            val version = pInfo.versionName

            LogSwitch.l(true, TAG, "## refreshVersionInfo ## appVer: $version")
            binding.appInfoComment.text = "${resources.getString(R.string.main_setting_info_version)} $version"
        }

        // The welcome guide text gets its own listener, separate from its parent row welcomeGuide,
        // which uses buttonClickListener.
        binding.welcomeGuideText.setOnClickListener(DebugClickListener(this))
        binding.root.findViewById<View>(R.id.zenvotia_main_setting_app_info)?.setOnClickListener(buttonClickListener)
        binding.infoDebug.setText(R.string.main_setting_factory_test)
        // The factory test row shows only in debug mode; when shown, its click reaches the
        // info_debug branch of buttonClickListener.
        binding.infoDebug.visibility = if (ZenvoTiaEnvironment.debugMode) View.VISIBLE else View.GONE
        binding.infoDebug.setOnClickListener(buttonClickListener)
        return root
    }


    override fun onConnectStateChanged(
        connectionState: ConnectionState,
        prevDeviceId: Int,
        currDeviceId: Int
    ) {
        // Any transition that loses a device (either id is 0) or any state other than CONNECTED
        // closes the reset dialog, but only while its state is 0.
        if(prevDeviceId == 0 || currDeviceId == 0 || connectionState != ConnectionState.CONNECTED) {
            if(resetTask?.state == 0) {
                resetTask?.dismiss()
            }
        }
    }

    /**
     * Runs on each data update: it compares versions, rewrites the update comment, refreshes the
     * update button, and then advances the factory-reset state from the connection state.
     */
    override fun onDataUpdated(data: InformationData) {
        val isConnected = data.isConnected
        val connectState = data.connectionState

        // information fragment
        val informationViewModel = viewModel
        val informationData = informationViewModel?.getInformationViewData()

        // firmware information
        val firmwareInfo = firmwareViewModel.getFirmwareData()

        val serialNumber = informationData?.serialNumber
        val currentFw = firmwareInfo?.version

        var needUpdate = false
        // Both strings are parsed as floats: serialNumber "1.2" and firmware version "1.5" give
        // 1.2 < 1.5, so needUpdate is true; a non-numeric value throws inside the try, and
        // needUpdate stays false.
        if(!serialNumber.isNullOrEmpty() && !currentFw.isNullOrEmpty()) {
            try {
                val currentVersion = serialNumber.toFloat()
                val latestVersion = currentFw.toFloat()

                if (currentVersion < latestVersion) {
                    LogSwitch.l(true,"ZenvoTiaConnectUtil", "refreshUpdateInfo() currentVersion: $currentVersion latestVersion: $latestVersion is need to update!!")
                    needUpdate = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Builds "label serialNumber" on the first line and one of two comments on the second; a
        // null serialNumber is appended as the text "null".
        binding.updateComment.text = StringBuilder().apply {
            append(resources.getString(R.string.main_setting_update_firmware_ver))
            append(" ")
            append(serialNumber)
            append("\n")
            append(resources.getString(if(needUpdate) R.string.main_setting_update_comment
            else R.string.main_setting_update_latest_comment))
        }.toString()

        // refreshUpdateButton
        refreshUpdateButton()

        LogSwitch.l(true, TAG, "### updateDeviceInfo / isConnected=$isConnected / connectState=$connectState / mFactoryResetState=$factoryResetState ###")
        if(connectState == ConnectionState.CONNECTED) {
            LogSwitch.j(true, TAG, "updateDeviceInfo / CONNECTED / mFactoryResetState=$factoryResetState")
            // Reset sequence: state 1 turns into 2 when the device disconnects; on the next
            // CONNECTED update, state 2 resets to 0, shows the completion toast and schedules the
            // language command.
            if(factoryResetState == 2) {
                LogSwitch.l(true, TAG, "### FACTORY_RESET_STATE_SUCCESS")
                factoryResetState = 0

                getFetchDataCallback()?.setSettingsReset(0)

                // activity!! throws if the fragment is detached when this reconnect arrives.
                val toastActivity = activity!!
                val toastView = toastActivity.layoutInflater.inflate(R.layout.zenvotia_toast_layout_theme, null)
                ToastUtil.showToastView(toastActivity.applicationContext, toastView,
                    R.string.main_setting_reset_complete, false)

                // Waits 200 ms on the main thread and then sends command 42 with the current app
                // language code; the scope is created here and is not tied to the fragment's
                // lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    // Change language after reset device
                    delay(200)
                    LogSwitch.j(true, TAG, "### DELAY 500 & fetchData [AK_SET_USER_LANGUAGE, AUTO=${autoLocaleLanguage.code}] ")

                    getFetchDataCallback()?.sendCommand(42, autoLocaleLanguage.code)
                }
            }
        }else if(connectState == ConnectionState.DISCONNECTED) {
            // Only a reset already in progress (state 1) advances; a disconnect in any other state
            // leaves the state untouched.
            if(factoryResetState == 1) {
                factoryResetState = 2
                getFetchDataCallback()?.setSettingsReset(2)
            }
        }
    }

    /**
     * Falls back to Language.EN when the fragment has no context; otherwise SystemUtil decides the
     * language.
     */
    private val autoLocaleLanguage: Language
        get() {
            var language = Language.EN
            context?.let {
                language = SystemUtil.getAppLanguage(it)
                LogSwitch.i(true, TAG, "getAutoLocaleLanguage value: $language")
            } ?: run {
                LogSwitch.j(true, TAG, "getAutoLocaleLanguage is null!!")
            }
            return language
        }

    /**
     * Called from onDataUpdated and from the network receiver, so the button follows both device
     * data and connectivity; tester mode always enables it.
     */
    override fun refreshUpdateButton() {
        var isButtonEnabled = ConnectUtil.isDeviceUpgradeAvailable(context)
        if (AkTwsEnvironment.isTesterEnabled) isButtonEnabled = true

        LogSwitch.l(true, TAG, "### refreshUpdateButton / isButtonEnabled=$isButtonEnabled")
        binding.zenvotiaMainSettingUpdateIcon.isEnabled = isButtonEnabled
    }

    /**
     * Satisfies View.OnClickListener but only logs the id; the rows use buttonClickListener
     * instead.
     */
    override fun onClick(v: View?) {
        LogSwitch.i(true, TAG, "onClick id: ${v?.id}")
    }

    /**
     * Builds a log message that tells no network, Wi-Fi and other networks apart; apart from
     * logging, its only effect is refreshUpdateButton.
     */
    private val networkReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo

            val isWiFi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI

            val msg: String = if (activeNetwork == null) "NetworkReceiver / NULL"
            else {
                if (isWiFi) "NetworkReceiver / WIFI"
                else "NetworkReceiver / ELSE / MOBILE? "
            }
            LogSwitch.l(true, TAG, msg)
            refreshUpdateButton()
        }
    }
}
