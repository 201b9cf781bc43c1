/*
 * Hosts the earbud settings screens and links them to ZenvoTiaService, which it both binds and
 * starts as a foreground service. onCreate opens the equalizer database, subscribes observers to
 * three view models and shows MainFragment once storage permission is granted. onServiceConnected
 * stores the service so later lifecycle events can be copied into it through setActivityLifeCycle.
 * Receivers registered in onResume fetch firmware metadata when a network appears, schedule the
 * update prompt once the welcome popup closes, and refetch data after a dialog timeout. onComplete
 * starts a firmware install, and mUpgradeListener turns its events into MessageDialog updates
 * before removing itself.
 */
package com.zenvotia.settings.dev.ui

import android.Manifest
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.LogSwitch
import androidx.room.Room
import bluetooth.request.DeviceInfoRequest
import com.zenvotia.settings.app.R
import util.ResultStatusUtil
import com.zenvotia.settings.dev.service.ZenvoTiaService
import com.zenvotia.settings.dev.ui.database.UserEqDB
import com.zenvotia.settings.dev.ui.guide.disconnect.ZenvoTiaDisconnectGuideActivity
import common.GlobalValues
import config.FeatureFlag
import connection.AkTwsConnectionViewModel
import app.settings.binding.ZenvotiaActivityMainBinding
import app.tws.info.TwsDeviceInformationRepository
import app.tws.info.TwsDeviceInfo
import app.dialog.MessageDialog
import dialog.LoadingDialog
import app.factorytest.FactoryTestFragment
import upgrade.viewmodel.FirmwareViewModel
import app.main.ZenvoTiaInfoFragment
import app.main.MainFragment
import information.InformationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.BaseActivity
import app.ui.checkUpgradeProgress
import app.ui.ConnectionStateObserver
import app.ui.DeviceInfoObserver
import app.ui.ModelNameObserver
import app.ui.DataObserver
import app.ui.DismissClickListener
import service.GaiaClientService
import app.firmware.TwsUpgradeRepository
import app.firmware.FirmwareDownloader
import app.firmware.UpgradeEventConsumer
import app.firmware.UpgradeTask
import earbud.EarSide
import result.StatusResult
import bluetooth.ConnectionState
import toast.ToastUtil
import settings.ui.update.UpdateFragment
import settings.ui.update.UpdateInstallFragment
import app.upgrade.ValueSource
import app.upgrade.UpgradeError
import app.upgrade.UpgradeProgress
import app.upgrade.UpgradeStep
import util.LocaleUtil
import util.UpdateChecker
import java.io.File

/**
 * Several overrides below (onRetry, onStep, onDeleteRequested, isUpgradeProgress, onComplete,
 * setSettingsReset, isReady) are the entry points fragments and the base class use to reach the
 * service and repositories. Each of them checks for a bound service or a repository instance and
 * quietly does nothing when it is missing.
 */
class ZenvoTiaMainActivity : BaseActivity(), ZenvoTiaInfoFragment.FetchDataCallback, UpdateFragment.UpdateListener {
    /**
     * Time of the last back press that showed the exit guide, 0 until the first such press.
     * onBackPressed finishes the activity only when another press comes within 2000 ms of this
     * time.
     */
    var mLastBackPressTime: Long = 0

    /**
     * Assigned once in onCreate by DataBindingUtil.setContentView; mBinding below is the non-null
     * accessor for it.
     */
    var binding: ZenvotiaActivityMainBinding? = null
    lateinit var mZenvoTiaConnectionViewModel: AkTwsConnectionViewModel
    lateinit var mZenvoTiaInformationViewModel: InformationViewModel
    lateinit var mZenvoTiaFirmwareViewModel: FirmwareViewModel
    /**
     * Stays null when opening the database in onCreate throws, because that exception is only
     * printed and onCreate carries on.
     */
    var userEqRepository: equalizer.EqRepository? = null
    /**
     * Created in onCreate and handed to UserEqDB.Callback when the database is first built in this
     * process.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * Null until onServiceConnected unwraps the binder. Most methods read null as "not ready" and
     * then only log or return; isUpgradeProgress reports false while it is null.
     */
    var service: ZenvoTiaService? = null

    //-----------------------------------------------------------------------------------------
    // Variable
    //-----------------------------------------------------------------------------------------
    val mPermissionRequestCode = 112
    /**
     * Requested under mPermissionRequestCode when onCreate finds either permission missing; the
     * answer arrives in onRequestPermissionsResult.
     */
    val mStoragePermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val mFactoryRequestCode = 113

    /**
     * True once the update prompt has been shown, or once an install is known to be running. While
     * it is set, showUpdatePopupIfNeeded schedules nothing; onServiceConnected clears it again
     * when it finds an install in progress.
     */
    var mUpdateDialogShown = false
    /**
     * Message codes for dialogHandler: SHOW runs showDialogUpdate(true); HIDE cancels any pending
     * SHOW and then runs showDialogUpdate(false).
     */
    val MSG_SHOW_DIALOG = 1
    val MSG_HIDE_DIALOG = 2
    /**
     * Set while a factory reset runs (setSettingsReset state 1) and returned by isReady. States 0
     * and 3, showDialogLoading(false) and the dialog timeout broadcast all clear it.
     */
    var isFactoryReset = false
    /**
     * Only CONNECTED lets getCountConnectedDevice count earbud sides; the connectionState property
     * writes null as DISCONNECTED.
     */
    var mConnectionState: ConnectionState = ConnectionState.DISCONNECTED // Connection state 관련 변수
    /**
     * Starts true, but onCreate replaces it with the stored "welcome_done" flag, which defaults to
     * false. welcomeReceiver sets it back to true when the popup reports it has closed. The
     * delayed update prompt is scheduled only while this is true.
     */
    var mWelcomeDone = true

    /**
     * Any value above 0 counts this side as connected in getCountConnectedDevice; the same rule
     * applies to mRightState.
     */
    var mLeftState: Int = 0 // 왼쪽 연결 상태
    var mRightState: Int = 0 // 오른쪽 연결 상태
    var modelName: String = ""
    var isDisconnect = false
    var earbudSide: EarSide? = null
    /**
     * Last install progress sent to showInstallDialog, as percent times ten and truncated. The
     * dialog is redrawn only when a new event gives a different value.
     */
    var lastInstallProgress = 0
    val mDelayTime = 7000L

    // 핸들러 정의
    val dialogHandler = object : Handler(Looper.getMainLooper()) {
        // The handler is built on the main looper, so showDialogUpdate always runs on the UI
        // thread, whichever thread queued the message.
        override fun handleMessage(msg: Message) {
            // 메시지 수신시 실행될 코드
            if (msg.what == MSG_SHOW_DIALOG) {
                showDialogUpdate(true)

            } else if (msg.what == MSG_HIDE_DIALOG) {
                // Cancels a SHOW that is still queued, so a prompt scheduled earlier cannot appear
                // after this hide.
                removeMessages(MSG_SHOW_DIALOG)
                showDialogUpdate(false)
            }
        }
    }

    /**
     * Receives the result of the bindService call in onCreate; onDestroy undoes the binding with
     * unbindService.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        /**
         * 서비스가 연결되었을 때 호출됩니다.
         *
         * @param className: 연결된 서비스의 클래스 이름을 나타내는 ComponentName 객체입니다.
         * @param service: 서비스와 상호 작용하는데 사용되는 IBinder 객체입니다.
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val LOG_TAG = "ZenvoTiaMainActivity"
            LogSwitch.i(true, LOG_TAG, "onServiceConnected / $className")
            // The binder must be ZenvoTiaService.LocalBinder. Any other binder throws
            // ClassCastException here.
            this@ZenvoTiaMainActivity.service = (service as ZenvoTiaService.LocalBinder).service
            // Calls made in onCreate, onStart and onResume before binding finished found service
            // null and did nothing. Replaying ON_RESUME here tells the new service that the
            // activity is in front, and it shows the upgrade notification if an install is already
            // running.
            this@ZenvoTiaMainActivity.setActivityLifeCycle(Lifecycle.Event.ON_RESUME)

            val upgrading = isUpgradeProgress()
            LogSwitch.j(true, LOG_TAG, "### checkUpgradeProgress / $upgrading / Show Dialog ###")
            // When the activity reopens during an install, the prompt flag is reset and any queued
            // prompt is cancelled. checkUpgradeProgress then runs in a coroutine dispatched to the
            // main thread, which means after this callback has returned.
            if (upgrading) {
                mUpdateDialogShown = false
                dialogHandler.removeMessages(MSG_SHOW_DIALOG)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(0)
                    checkUpgradeProgress(this@ZenvoTiaMainActivity)
                    LogSwitch.j(
                        true,
                        "ZenvoTiaMainActivity",
                        "upgrade progress"
                    )
                }
            }

            //-----------------------------------------------------------------------------------------
            // Language Auto 지정
            //-----------------------------------------------------------------------------------------
            val prefs = getSharedPreferences("language_state", Context.MODE_PRIVATE)
            if (prefs != null) {
                // languageAuto is 5, and a missing "language_done" key also reads as 5. Example: a
                // stored value of 2 sends nothing, while a stored 5 or a fresh install sends the
                // device locale code with command 42 through onStep.
                val languageAuto = "5".toInt()
                val langState = prefs.getInt("language_done", languageAuto)
                if (langState == languageAuto) {
                    val locale = LocaleUtil.getDeviceLocale(this@ZenvoTiaMainActivity)
                    onStep(42, locale.code)
                    LogSwitch.j(
                        true,
                        "ZenvoTiaMainActivity",
                        "initDeviceLanguage / AutoLanguage / locale=$locale  / value=${locale.code}"
                    )
                }
            }
        }

        /**
         * 서비스와의 연결이 해제되었을 때 호출됩니다.
         *
         * @param className: 연결이 해제된 서비스의 클래스 이름을 나타내는 ComponentName 객체입니다.
         */
        override fun onServiceDisconnected(className: ComponentName) {
            val LOG_TAG = "ZenvoTiaMainActivity"
            LogSwitch.j(true, LOG_TAG, "onServiceDisconnected / $className")
        }
    }

//-------------------------------------------------------------
// [네트워크 연결 감지 수신 Receiver]
//-------------------------------------------------------------
    /**
     * 네트워크 상태 변경을 감지하는 리시버 클래스입니다.
     * 네트워크 연결 변경 이벤트를 수신하여 OTA 버전 체크 작업을 수행합니다.
     */
    val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        /**
         * 네트워크 연결 변경 이벤트가 발생했을 때 호출됩니다.
         *
         * @param context: 리시버가 등록된 애플리케이션 컨텍스트입니다.
         * @param intent: 브로드캐스트 이벤트를 나타내는 Intent 객체입니다.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // Any non-null active network, Wi-Fi or not, counts as connected; the type check only
            // changes the log line. With no active network, nothing further happens.
            val isConnected: Boolean
            if (activeNetwork != null) {
                // connected to the internet
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    LogSwitch.l(true, "ZenvoTiaMainActivity", "NetworkReceiver / WIFI")
                    isConnected = true
                } else {
                    LogSwitch.l(true, "ZenvoTiaMainActivity", "NetworkReceiver / ELSE / MOBILE? ")
                    isConnected = true
                }
            } else {
                // not connected to the internet
                LogSwitch.l(true, "ZenvoTiaMainActivity", "NetworkReceiver / NULL")
                isConnected = false
            }

            //-----------------------------------------------------------------------------------------
            // 네트워크가 연결되면 OTA 버전을 확인한다.
            //-----------------------------------------------------------------------------------------
            if (isConnected) {
                LogSwitch.i(true, "ZenvoTiaMainActivity", "### checkOtaVersion() ###")
                // Metadata is fetched only while the service is bound and no install runs. If the
                // firmware view model already holds data with a version, the receiver just logs
                // it.
                if (service != null && !isUpgradeProgress()) {
                    val versionInfo = mZenvoTiaFirmwareViewModel.getFirmwareData()
                    if (versionInfo != null && versionInfo.version != null) {
                        LogSwitch.l(
                            true,
                            "ZenvoTiaMainActivity",
                            "### checkOtaVersion() / Version=" + versionInfo.version + " ###"
                        )
                    } else {
                        LogSwitch.j(
                            true,
                            "ZenvoTiaMainActivity",
                            "Version is null And start downloading the INF file"
                        )
                        LogSwitch.i(true, "ZenvoTiaMainActivity", "upgradeDownloadStart()")
                        val mService: Service? = service
                        if (mService != null) {
                            val deviceInfo: TwsDeviceInfo? =
                                TwsDeviceInformationRepository.instance?.getDeviceInfo()
                            // The earbud version string from the shared device info repository
                            // picks the metadata URL. When the repository or its info is missing,
                            // the name is null and the default URL is used.
                            val modelName = deviceInfo?.earbudVersion
                            var modelJsonUrl = FeatureFlag.DEFAULT_MODEL_JSON_URL
                            if (modelName != null) {
                                LogSwitch.l(
                                    true,
                                    "ZenvoTiaService",
                                    "### upgradeDownloadStart FIRMWARE_COMMERCIAL_SERVER"
                                )
                                // "AK UW100MKII" and "HB1" each get their own URL. "Atrone", any
                                // other name and a null name keep
                                // FeatureFlag.DEFAULT_MODEL_JSON_URL.
                                if (modelName != "Atrone") {
                                    if (modelName == "AK UW100MKII") {
                                        modelJsonUrl = FeatureFlag.UW100MKII_MODEL_JSON_URL
                                    } else if (modelName == "HB1") {
                                        modelJsonUrl = FeatureFlag.HB1_MODEL_JSON_URL
                                    }
                                }
                                LogSwitch.l(
                                    true,
                                    "ZenvoTiaService",
                                    "### upgradeDownloadStart / modelName=$modelName / modelJsonUrl=$modelJsonUrl"
                                )
                            } else {
                                LogSwitch.j(
                                    true,
                                    "ZenvoTiaService",
                                    "### upgradeDownloadStart / modelName=Unknown / modelJsonUrl=$modelJsonUrl"
                                )
                            }
                            // The download is built with the service's application context rather
                            // than the activity, with the selected URL and the fixed argument 1.
                            FirmwareDownloader(mService.applicationContext).startDownload(1, modelJsonUrl)
                        }
                    }
                }
            }
        }
    }

//-------------------------------------------------------------
// [팝업 처리중 Receiver]
//-------------------------------------------------------------
    val welcomeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles the "welcome_done" action; the "state" extra defaults to true when it is absent.
        // Only a true state is acted on: mWelcomeDone becomes true and showUpdatePopupIfNeeded may
        // queue the prompt. A false state is ignored and leaves mWelcomeDone as it was.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                var isClosed = intent.getBooleanExtra("state", true)
                if (isClosed) {
                    mWelcomeDone = isClosed
                    showUpdatePopupIfNeeded()
                    LogSwitch.j(true, "ZenvoTiaMainActivity", "mPreferenceReceiver / isClosed=$isClosed")
                }
            }
        }
    }

//-------------------------------------------------------------
// [팝업 타이머 처리중 Receiver]
//-------------------------------------------------------------
    val timeoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // On the dialog timeout action, clears the factory reset flag so isReady reports false,
        // then onRetry requests all device information again.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                LogSwitch.j(
                    true, "ZenvoTiaMainActivity",
                    "AudioPath&Anc Setting TimeOut -> Refresh [Fetch All]"
                )
                isFactoryReset = false
                onRetry()
            }
        }
    }

//-------------------------------------------------------------
// [app close 처리중 Receiver]
//-------------------------------------------------------------
    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered in onResume but, unlike the other receivers, not removed in onPause. A
        // "finish" broadcast therefore also closes this activity while it is paused or stopped;
        // onDestroy unregisters it.
        override fun onReceive(context: Context, intent: Intent) {
            LogSwitch.j(true, "ZenvoTiaMainActivity", "FINISH")
            finish()
        }
    }

    /**
     * onComplete adds this listener to TwsUpgradeRepository. Both terminal events, error and end,
     * show a final install dialog and then remove the listener through unRegisterUpgradeListener.
     */
    val mUpgradeListener: TwsUpgradeRepository.UpgradeListener = object : TwsUpgradeRepository.UpgradeListener {
        override fun onUpgradeError(result: StatusResult<UpgradeProgress, UpgradeError>) {
            // The reason must be an UpgradeError; any other type makes this cast throw
            // ClassCastException before a dialog is shown.
            val error = result.reason as UpgradeError
            LogSwitch.j(
                true,
                UpdateInstallFragment.TAG,
                "### onUpgradeError / errorMessage=" + error.description + " ###"
            )
            // flags 6 sets bits 2 and 4, so showInstallDialogFromActivity passes 0 for both
            // timeOut and progress: 6 and 2 is 2, and 6 and 4 is 4, so neither test finds 0.
            showInstallDialogFromActivity(
                this@ZenvoTiaMainActivity,
                9,
                0,
                0,
                6
            )
            unRegisterUpgradeListener()
        }

        override fun onChunkSize(type: ValueSource, size: Int) {
            LogSwitch.l(
                true, UpdateInstallFragment.TAG,
                "### onChunkSize type=$type / size=$size ###"
            )
        }

        override fun onUpgradeStart(result: StatusResult<UpgradeProgress, UpgradeError>) {
            val state = result.data as UpgradeProgress
            LogSwitch.l(
                true,
                UpdateInstallFragment.TAG,
                "### resetData / state=" + state.step + " / type=" + state.index + " ###"
            )
        }

        override fun onUpgradeEnd(result: StatusResult<UpgradeProgress, UpgradeError>) {
            val status = result.status
            val data = result.data as UpgradeProgress
            LogSwitch.l(
                true,
                "ZenvoTiaMainActivity",
                "### onUpgradeEnd / status=" + status + " / state=" + data.step + " / type=" + data.index + " ###"
            )
            val step = data.step
            // The end step picks the final dialog. Example: step VALIDATION gives type 10, while
            // ABORTED or ABORTING gives type 9. Both are shown with flags 6, so timeout and
            // progress are 0.
            val dialogType: Int = if (step !== UpgradeStep.ABORTED &&
                step !== UpgradeStep.ABORTING
            ) {
                10
            } else {
                9
            }
            showInstallDialogFromActivity(
                this@ZenvoTiaMainActivity,
                dialogType, 0, 0, 6
            )
            unRegisterUpgradeListener()
        }

        override fun onUpgradeProgress(result: StatusResult<UpgradeProgress, UpgradeError>?) {
            val status = result?.status as Int
            val data = result?.data as UpgradeProgress

            // Acts only when ResultStatusUtil.ordinal of the status is 2. The ordinal of the index
            // then picks the branch: 0 redraws the progress dialog, 1 shows dialog 8 at the
            // VALIDATION step, and any other value just falls through to the log line.
            if (ResultStatusUtil.ordinal(status) == 2) {
                val type = data.index
                if (type != null) {
                    when (ResultStatusUtil.ordinal(type)) {
                        0 -> {
                            // Example: percent 42.37 gives 423. A later event that also gives 423
                            // skips the redraw. This direct call has no flag mask, so timeout 1000
                            // reaches the dialog unchanged.
                            val progress: Int = (data.percent * 10).toInt()
                            if (lastInstallProgress != progress) {
                                LogSwitch.l(
                                    true,
                                    "ZenvoTiaMainActivity",
                                    "updateData() / progress=$progress / showInstallDialog"
                                )
                                lastInstallProgress =
                                    progress
                                showInstallDialog(7, 1000, progress)
                            }
                        }

                        1 -> if (data.step === UpgradeStep.VALIDATION) {
                            showInstallDialogFromActivity(
                                this@ZenvoTiaMainActivity,
                                8, 0, 0, 6
                            )
                        }
                    }
                }
            }
            LogSwitch.l(
                true,
                "ZenvoTiaMainActivity",
                "### onUpgradeProgress / status=" + status + " / state=" + data.step + " / type=" + data.index + " / confirmation=" + data.event + " / progress=" + data.percent + " ###"
            )
        }
    }

    // The names the split-off pieces in app/ui use
    var connectionState: ConnectionState?
        get() = mConnectionState
        set(value) { mConnectionState = value ?: ConnectionState.DISCONNECTED }
    /**
     * Reading this before onCreate has assigned binding throws NullPointerException.
     */
    val mBinding: ZenvotiaActivityMainBinding get() = binding!!

    /** The screens follow the view model themselves; nothing here to redraw. */
    fun refreshViews() {
    }

    //-----------------------------------------------------------------------------------------
    // Method
    //-----------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 수정될 폰트 크기 비율 설정
        var multip = 1.1f

        val configuration = resources.configuration
        // Caps the font scale at 1.1. Example: a system scale of 1.3 becomes fontScale 1.1 with
        // scaledDensity 1.1 times density, while 1.1 or below is left as is. The fresh
        // Configuration carries only the font scale; every other field keeps its default. It is
        // applied before setContentView, so the layouts inflated next use it.
        if (configuration.fontScale > multip) {
            val newConfig = Configuration()
            newConfig.fontScale = multip

            val metrics: DisplayMetrics = resources.getDisplayMetrics()
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.getDefaultDisplay().getMetrics(metrics)
            metrics.scaledDensity = newConfig.fontScale * metrics.density

            baseContext.resources.updateConfiguration(newConfig, metrics)
        }

        LogSwitch.i(true, "ZenvoTiaMainActivity", "onCreate()")
        try {
            // The Room database is a process-wide singleton built only when UserEqDB.instance is
            // null. Any failure here is printed and leaves userEqRepository null, and onCreate
            // goes on to show the UI.
            val scope = CoroutineScope(Job())
            coroutineScope = scope
            if (UserEqDB.instance == null) {
                val builder = Room.databaseBuilder(applicationContext, UserEqDB::class.java, "usereq.db")
                builder.addCallback(UserEqDB.Callback(scope))
                UserEqDB.instance = builder.build()
            }
            val db = UserEqDB.instance!!
            userEqRepository = equalizer.EqRepository(db.userEqDao)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding =
            DataBindingUtil.setContentView(this, R.layout.zenvotia_activity_main)
        // ViewModelProvider(this) keeps view models in this activity's store, so they outlive
        // configuration changes and return the same instance for the same class.
        mZenvoTiaConnectionViewModel =
            ViewModelProvider(this).get(AkTwsConnectionViewModel::class.java)
        mZenvoTiaInformationViewModel =
            ViewModelProvider(this).get(InformationViewModel::class.java)
        val mZenvoTiaUpgradeViewModel =
            ViewModelProvider(this).get(FirmwareViewModel::class.java)
        mZenvoTiaFirmwareViewModel =
            ViewModelProvider(this).get(FirmwareViewModel::class.java)

        //---------------------------------------------------------------------------------------------------
        // 언어세팅 저장(Save language settings)
        //---------------------------------------------------------------------------------------------------
        val mContext = applicationContext
        GlobalValues.languageMode = 0
        val currentLanguage = LocaleUtil.getDeviceLocale(this).toString()
        currentLanguage?.let {
            // Only strings exactly equal to "KO", "EN", "JA" or "ZH" map to 1 to 4. Any other
            // string maps to 2, the same as "EN". languageMode is forced to 0 first on every
            // create.
            GlobalValues.languageType = when (it) {
                "KO" -> {
                    1
                }

                "EN" -> {
                    2
                }

                "JA" -> {
                    3
                }

                "ZH" -> {
                    4
                }

                else -> {
                    2
                }
            }
        }
        //---------------------------------------------------------------
        // Service 연결
        //---------------------------------------------------------------
        val intent = Intent(this, ZenvoTiaService::class.java)
        // The service is both bound and started. Binding delivers the LocalBinder to
        // serviceConnection. Starting it lets it outlive the unbind in onDestroy until
        // stopSelfService() is called.
        this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        ContextCompat.startForegroundService(
            this@ZenvoTiaMainActivity, intent
        )

        //---------------------------------------------------------------
        // 서비스 상태 구독 시작...
        //---------------------------------------------------------------
        LogSwitch.i(true, "ZenvoTiaMainActivity", "subscribeUI")
        mZenvoTiaInformationViewModel.observeInformation(this, DeviceInfoObserver(this))
        // Observers are handed this activity and call back into it. Observing with the activity as
        // lifecycle owner keeps these LiveData subscriptions active only while it is started, and
        // they are removed when it is destroyed.
        mZenvoTiaInformationViewModel.modelInfoLiveData.observe(this, ModelNameObserver(this))
        mZenvoTiaFirmwareViewModel.observeFirmware(this, DataObserver(this))
        mZenvoTiaConnectionViewModel.connectionState.observe(this, ConnectionStateObserver(this))

//------------------------------------------------------------------------------------------------------------
// 웰컴 화면 호출 가능 상태
//------------------------------------------------------------------------------------------------------------
        val sharedPref = this@ZenvoTiaMainActivity.getSharedPreferences(
            "welcome_state", Context.MODE_PRIVATE
        )
        if (sharedPref != null) {
            // Replaces the initial true. Until welcomeReceiver sees a true state,
            // showUpdatePopupIfNeeded queues no prompt.
            mWelcomeDone = sharedPref.getBoolean("welcome_done", false)
        }
        //------------------------------------------------------------------------------------------------------------

        //---------------------------------------------------------------
        // 현재 Permission 확인 시작...
        //---------------------------------------------------------------
        val permissionGranted = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).all {
            ContextCompat.checkSelfPermission(this@ZenvoTiaMainActivity, it) == PackageManager.PERMISSION_GRANTED
        }
        // With both storage permissions granted, MainFragment is shown at once. Otherwise the
        // request is made, and the main screen waits for onRequestPermissionsResult.
        if (permissionGranted) {
            LogSwitch.i(
                true,
                "ZenvoTiaMainActivity",
                "show main"
            )
            showMainFragment()
        } else {
            LogSwitch.i(
                true,
                "ZenvoTiaMainActivity",
                "show permission"
            )
            if (!hasPermissions(this, *mStoragePermission)) {
                requestPermissions(mStoragePermission, mPermissionRequestCode)
            } else {
                LogSwitch.l(true, "ZenvoTiaMainActivity", "### getExternalPermission grant => start main!!")
            }
        }
        // service is still null here: onServiceConnected arrives on the main thread only after
        // onCreate returns, so this call only logs.
        setActivityLifeCycle(Lifecycle.Event.ON_CREATE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only logs the new orientation; no state or view is changed here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogSwitch.j(true, "ZenvoTiaMainActivity", "ORIENTATION_LANDSCAPE")
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogSwitch.j(true, "ZenvoTiaMainActivity", "ORIENTATION_PORTRAIT")
        }
    }

    public override fun onStart() {
        super.onStart()
        setActivityLifeCycle(Lifecycle.Event.ON_START)
    }

    public override fun onResume() {
        super.onResume()
        setActivityLifeCycle(Lifecycle.Event.ON_RESUME)
        //----------------------------------------------------------------
        // Network Change
        //----------------------------------------------------------------
        var intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // CONNECTIVITY_ACTION is a sticky broadcast, so networkReceiver runs soon after each
        // registration with the current state, and every resume re-checks the metadata. The three
        // receivers paired with onPause work only while the activity is in the foreground.
        registerReceiver(
            this@ZenvoTiaMainActivity.networkReceiver,
            intentFilter
        )
        //----------------------------------------------------------------
        // Popup Change
        //----------------------------------------------------------------
        intentFilter = IntentFilter("welcome_done")
        registerReceiver(
            this@ZenvoTiaMainActivity.welcomeReceiver,
            intentFilter
        )
        //----------------------------------------------------------------
        // Popup Timer 완료
        //----------------------------------------------------------------
        intentFilter = IntentFilter("com.zenvotia.action.dialog.timeout.event")
        registerReceiver(
            this@ZenvoTiaMainActivity.timeoutReceiver,
            intentFilter
        )
        //----------------------------------------------------------------
        // Finish all activity
        //----------------------------------------------------------------
        intentFilter = IntentFilter("finish")
        registerReceiver(
            this@ZenvoTiaMainActivity.finishReceiver,
            intentFilter
        )
    }


    public override fun onPause() {
        super.onPause()
        setActivityLifeCycle(Lifecycle.Event.ON_PAUSE)
        // Must mirror the registrations in onResume: unregistering a receiver that is not
        // registered throws IllegalArgumentException. finishReceiver is left registered until
        // onDestroy.
        this@ZenvoTiaMainActivity.unregisterReceiver(
            this@ZenvoTiaMainActivity.networkReceiver
        )
        this@ZenvoTiaMainActivity.unregisterReceiver(
            this@ZenvoTiaMainActivity.welcomeReceiver
        )
        this@ZenvoTiaMainActivity.unregisterReceiver(
            this@ZenvoTiaMainActivity.timeoutReceiver
        )
    }

    public override fun onStop() {
        super.onStop()
        setActivityLifeCycle(Lifecycle.Event.ON_STOP)

    }

    public override fun onDestroy() {
        super.onDestroy()
        LogSwitch.j(true, "ZenvoTiaMainActivity", "onDestroy()")

        //-----------------------------------------------------------------------------------------
        // 업데이트 설치 종료 셋팅 variable 리셋 처리
        //-----------------------------------------------------------------------------------------
        MessageDialog.getInstance(this@ZenvoTiaMainActivity).reset()

        // After this block LoadingDialog.instance is null, so the next showDialogLoading call
        // builds a new dialog for whichever activity makes it.
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog(
                this@ZenvoTiaMainActivity
            )
        }
        val loadingDialog = LoadingDialog.instance
        if (loadingDialog != null) {
            loadingDialog.dismiss()
            LoadingDialog.instance = null
        }

        //-----------------------------
        // for upgrade data delete
        //-----------------------------
        unRegisterUpgradeListener()

        setActivityLifeCycle(Lifecycle.Event.ON_DESTROY)

        // Drops a queued update prompt so the handler does not call showDialogUpdate on the
        // destroyed activity.
        dialogHandler.removeMessages(MSG_SHOW_DIALOG)
        unregisterReceiver(finishReceiver)

        //-----------------------------------------------------------------------------------------
        // 앱 종료시 설치를 진행중 일때는 서비스 죽이지 않는다.
        //-----------------------------------------------------------------------------------------
        LogSwitch.j(
            true,
            "ZenvoTiaMainActivity",
            "stopService() / [unBindService, stopService]"
        )

        // The service field still holds the instance after unbinding, so isUpgradeProgress still
        // reads its real flag. The service is told to stop only when no install runs; during an
        // install it keeps running as the started foreground service.
        this@ZenvoTiaMainActivity.unbindService(serviceConnection)
        if (!isUpgradeProgress()) {
            val zenvotiaService = this@ZenvoTiaMainActivity.service
            zenvotiaService?.stopSelfService()
        }
    }

    /**
     * The removal runs in a coroutine on Dispatchers.Main, so it happens on a later main-thread
     * dispatch rather than inside this call. Listener callbacks that call this therefore finish
     * before the listener leaves the repository.
     */
    fun unRegisterUpgradeListener() {
        CoroutineScope(Dispatchers.Main).launch {
            LogSwitch.j(
                true,
                "ZenvoTiaMainActivity",
                "### unRegisterUpgradeListener() / UpgradeRepository / Delay:0ms ###"
            )
            val upgradeRepository: TwsUpgradeRepository? = TwsUpgradeRepository.getInstance()
            upgradeRepository?.removeListener(mUpgradeListener)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // Both request codes show the same denial dialog (type 3). Only a full grant leads on to
        // the main or factory test screen.
        when (requestCode) {
            mPermissionRequestCode -> {
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    LogSwitch.i(
                        true,
                        "ZenvoTiaMainActivity",
                        "show main start!!"
                    )
                    showMainFragment()
                } else {
                    LogSwitch.i(
                        true,
                        "ZenvoTiaMainActivity",
                        "show permission dialog"
                    )
                    val bottomSheetDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                    bottomSheetDialog?.show(
                        3,
                        0,
                        0,
                        DismissClickListener(this)
                    )
                }
            }

            // Only the factory branch opens FactoryTestFragment; a denial shows the same type 3
            // dialog as the storage request.
            mFactoryRequestCode -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    LogSwitch.i(
                        true,
                        "ZenvoTiaMainActivity",
                        "show factory start!!"
                    )


                    // 트랜잭션 실행
                    val transaction = supportFragmentManager.beginTransaction()
                    // The factory test screen is put on the back stack, so back returns to the
                    // previous fragment.
                    transaction.replace(
                        R.id.contents_fragment,
                        FactoryTestFragment(),
                        FactoryTestFragment.TAG
                    )
                    transaction.addToBackStack(FactoryTestFragment.TAG)
                    transaction.commit()
                } else {
                    LogSwitch.i(
                        true,
                        "ZenvoTiaMainActivity",
                        "show permission dialog"
                    )
                    val bottomSheetDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                    bottomSheetDialog?.show(
                        3,
                        0,
                        0,
                        DismissClickListener(this)
                    )
                }
            }

        }
    }

    // Show All Fetch Data Call
    override fun onRetry() {
        // Sends a DeviceInfoRequest through GaiaClientService using the application context. This
        // happens only when the device information repository exists; otherwise the call is
        // silently dropped.
        LogSwitch.i(true, "ZenvoTiaMainActivity", "fetchData() All")
        val viewModel = mZenvoTiaInformationViewModel
        LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### fetchData ###")
        val instance = TwsDeviceInformationRepository.instance
        if (instance != null) {
            val applicationContext = this.applicationContext
            LogSwitch.i(true, "AkTwsDeviceInformationRepository", "### [fetchData] ###")
            val callback = DeviceInfoRequest()
            GaiaClientService.getInstance().send(applicationContext, callback)
        }
    }

    // Call File Delete
    override fun onDeleteRequested() {
        // Deletes the downloaded metadata file at FeatureFlag.FIRMWARE_COMMERCIAL_SERVER, but only
        // while the service is bound. A missing file is left alone.
        LogSwitch.j(true, "ZenvoTiaMainActivity", "sendFileDeleteMessage / called to Service")
        val mService = service
        if (mService != null) {
            val inf = File(FeatureFlag.FIRMWARE_COMMERCIAL_SERVER)
            if (inf.exists()) {
                inf.delete()
            }
        }
    }

    override fun isUpgradeProgress(): Boolean {
        val mService = service
        // Reads the service's upgrading flag; false whenever no service is bound.
        return mService?.upgrading ?: false
    }

    override fun onStep(command: Int) {
        // Forwards the command to the repository's fetchData with the application context; it is
        // dropped when the repository has no instance.
        LogSwitch.i(true, "ZenvoTiaMainActivity", "fetchData() / commad=$command")
        val mInfoViewModel = mZenvoTiaInformationViewModel
        val LOG_TAG = "ZenvoTiaInformationViewModel"
        val traceLog = " / command=$command"
        LogSwitch.i(true, LOG_TAG, "### fetchDataExtended$traceLog ###")
        val instance = TwsDeviceInformationRepository.instance
        if (instance != null) {
            instance.fetchData(applicationContext, command)
        }
    }

    override fun onStep(command: Int, payload: String) {
        // Payload form of onStep; onServiceConnected uses it to send command 42 with the device
        // locale code.
        LogSwitch.i(true, "ZenvoTiaMainActivity", "fetchData() / commad=$command / payload=$payload")
        val mInfoViewModel = mZenvoTiaInformationViewModel
        val LOG_TAG = "ZenvoTiaInformationViewModel"
        val traceLog = " / command=$command/ payload=$payload"
        LogSwitch.i(true, LOG_TAG, "### fetchDataExtended$traceLog ###")
        val instance = TwsDeviceInformationRepository.instance
        if (instance != null) {
            instance.fetchDataWithPayload(applicationContext, command, payload)
        }
    }

    override fun onComplete() {
        LogSwitch.i(true, "ZenvoTiaMainActivity", "upgradeStart()")
        val mService = service ?: return
        LogSwitch.j(
            true,
            "ZenvoTiaService",
            "upgradeStart / ZENVOTIA_DEBUG=" + FeatureFlag.ZENVOTIA_BUILD_TYPE_bDebug
        )
        // Picks the firmware file. In a debug build with the debug file present, that file is
        // used; otherwise the commercial path is used. A uri already held by the repository takes
        // precedence over both.
        val baseInf = File(FeatureFlag.FIRMWARE_COMMERCIAL_SERVER)
        /*Firmware test File*/
        val debugInf: File
        val inf: File
        if (FeatureFlag.ZENVOTIA_BUILD_TYPE_bDebug) {
            debugInf = File(FeatureFlag.FIRMWARE_DEBUG_COMMERCIAL_SERVER)
            if (debugInf.exists()) {
                LogSwitch.j(
                    true,
                    "ZenvoTiaService",
                    "upgradeStart / DEBUG / path=" + debugInf.path
                )
                inf = debugInf
            } else {
                inf = baseInf
            }
        } else {
            inf = baseInf
        }
        /*Firmware test File*/
        val currentRepository: TwsUpgradeRepository = TwsUpgradeRepository.getInstance()
        val uri: Uri? = currentRepository.uri ?: Uri.fromFile(inf)
        if (uri != null) {
            mService.showUpgradeNotification(mService.getString(R.string.notification_update_progress))
            val upgradeRepository: TwsUpgradeRepository = TwsUpgradeRepository.getInstance()
            LogSwitch.i(
                true,
                "ZenvoTiaService",
                "### upgradeStart / " + uri.path + " ###"
            )
            val serviceContext = mService.applicationContext
            LogSwitch.i(true, "AkTwsUpgradeRepository", "### startUpgrade() ###")
            LogSwitch.i(true, "AkTwsUpgradeRepository", "### resetData ###")
            // Resets the repository's result to in-progress at INITIALISATION and hands it to the
            // listeners already present through UpgradeEventConsumer. mUpgradeListener is added
            // only afterwards, so it does not receive this reset.
            val result = StatusResult.inProgress<UpgradeProgress, UpgradeError>(UpgradeProgress.forStep(UpgradeStep.INITIALISATION))
            upgradeRepository.resultData.value = result
            val listeners = upgradeRepository.listeners
            if (listeners != null && listeners.size > 0) {
                upgradeRepository.listeners.forEach(UpgradeEventConsumer(upgradeRepository, result, 0))
            }
            upgradeRepository.addListener(mUpgradeListener)
            // UpgradeTask is posted to the repository's handler, so the install starts on that
            // handler after this method returns, with the chosen uri and the service context.
            upgradeRepository.handler.post(
                UpgradeTask(upgradeRepository, serviceContext, uri, false, false, false, true, 837)
            )
            // From here on isUpgradeProgress is true. That flag suppresses the update prompt, the
            // loading dialog and the metadata download, and keeps onDestroy from stopping the
            // service.
            mService.upgrading = true
            mService.setUpgradeState(7, 0.0)
            // Posts MSG_DISCONNECTED to the service's own handler once the install state is set to
            // 7 with progress 0.0.
            mService.handler.sendEmptyMessage(mService.MSG_DISCONNECTED)
        }
    }

    // Back Press
    override fun onBackPressed() {
        // MainFragment is itself on the back stack, so with only it showing the count is 1. The
        // exit guard then runs instead of popping to an empty container; a count above 1 pops one
        // screen.
        val count = supportFragmentManager.backStackEntryCount
        val toastLayout =
            layoutInflater.inflate(R.layout.zenvotia_toast_layout_theme, null)

        LogSwitch.l(
            true,
            "ZenvoTiaMainActivity",
            "### backPresskeyAction() ### count : $count"
        )
        if (count > 1) {
            supportFragmentManager.popBackStack()
        } else {
            // Example: the first press at t=0 shows the guide and stores 0. A press at 1500 ms
            // finishes the activity. A press at 2500 ms shows the guide again and restarts the
            // 2000 ms window from there.
            if (mLastBackPressTime == 0L) {
                ToastUtil.showToast(
                    this@ZenvoTiaMainActivity,
                    R.string.main_backkey_twice_guide, getCountConnectedDevice() < 2
                )
                mLastBackPressTime = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - mLastBackPressTime > 2000) {
                ToastUtil.showToast(
                    this@ZenvoTiaMainActivity,
                    R.string.main_backkey_twice_guide, getCountConnectedDevice() < 2
                )
                // 안내를 다시 보여준 시점부터 두 번째 입력을 기다린다
                mLastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
        }
    }

    override fun setSettingsReset(state: Int) {
        // Other state values are ignored. showDialogLoading does nothing while unbound or
        // upgrading, but state 1 still sets isFactoryReset in that case.
        when (state) {
            0 -> {
                LogSwitch.l(true, "ZenvoTiaMainActivity", "setSettingsReset / FACTORY_RESET_STATE_OFF")
                showDialogLoading(false, 0)
                isFactoryReset = false
            }

            1 -> {
                LogSwitch.l(true,
                    "ZenvoTiaMainActivity",
                    "setSettingsReset / FACTORY_RESET_STATE_START"
                )
                showDialogLoading(true, 10000)
                isFactoryReset = true
            }

            2 -> LogSwitch.l(
                true,
                "ZenvoTiaMainActivity",
                "setSettingsReset / FACTORY_RESET_STATE_PROGRESS"
            )

            3 -> {
                LogSwitch.l(true,
                    "ZenvoTiaMainActivity",
                    "setSettingsReset / FACTORY_RESET_STATE_SUCCESS"
                )
                showDialogLoading(false, 0)
                isFactoryReset = false
            }
        }
    }

    /**
     * Copies the event into the bound service; events that arrive while service is null are lost,
     * which is why onServiceConnected replays ON_RESUME.
     */
    fun setActivityLifeCycle(lifecycleEvent: Lifecycle.Event) {
        LogSwitch.j(
            true,
            "ZenvoTiaMainActivity",
            "### setActivityLifeCycle / lifecycleEvent=$lifecycleEvent"
        )

        if (service != null) {
            service!!.activityLifecycle = lifecycleEvent
            val LOG_TAG = "ZenvoTiaService"
            val traceLog =
                "mActivityLifeCycle=" + service!!.activityLifecycle.toString() + " / isUpgradeProgress()=" + service!!.upgrading
            LogSwitch.j(true, LOG_TAG, traceLog)

            // On ON_RESUME during an install, the upgrade notification is shown again each time
            // the activity comes to the front.
            if (service!!.activityLifecycle == Lifecycle.Event.ON_RESUME && service!!.upgrading) {
                LogSwitch.l(
                    true,
                    LOG_TAG,
                    "setActivityLifeCycle / showUpgradeNotification"
                )
                service!!.showUpgradeNotification(service!!.getString(R.string.notification_update_progress))
            }
        }
    }

    override fun isReady(): Boolean {
        return isFactoryReset
    }

    //--------------------------------------------------------------------------------------------------------------
    // 업데이트 확인 팝업 표시
    //--------------------------------------------------------------------------------------------------------------
    fun showDialogUpdate(isVisible: Boolean) {
        // The whole method, show and hide alike, is skipped while an install runs, so a prompt
        // already on screen stays as it is.
        if (isUpgradeProgress()) {
            return
        }

        val bottomSheetDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
        if (isVisible) {
            // When checkNewVersion finds a newer version, type 1 is shown with a button that
            // dismisses it and opens UpdateFragment on the back stack, so back returns here. The
            // MainFragment notice is shown and the prompt is marked as shown so it is not queued
            // again.
            val isCheck = UpdateChecker.checkNewVersion(getApplicationContext())
            LogSwitch.l(
                true,
                "ZenvoTiaMainActivity",
                "showDialogUpdate / isCheckSuccess=$isCheck"
            )
            if (isCheck) {
                bottomSheetDialog.show(
                    1,
                    0,
                    0,
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            LogSwitch.j(
                                true,
                                "ZenvoTiaMainActivity",
                                "showDialogUpdate / isCheckSuccess dismiss"
                            )
                            MessageDialog.getInstance(this@ZenvoTiaMainActivity).dismiss()

                            // 트랜잭션 실행
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.contents_fragment, UpdateFragment(), UpdateFragment.TAG)
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    })
                showMainNoticeFragment(0, true)
                mUpdateDialogShown = true
            } else {
                LogSwitch.j(
                    true,
                    "ZenvoTiaMainActivity",
                    "showDialogUpdate / isCheckSuccess=false dismiss"
                )
                // 표시 중인 팝업이 없으면 그대로 둔다
                if (!bottomSheetDialog.isShowing() || bottomSheetDialog.state == 0) {
                    return
                }
                bottomSheetDialog.dismiss()
                showMainNoticeFragment(0, false)
            }
        } else {
            LogSwitch.j(
                true,
                "ZenvoTiaMainActivity",
                "showDialogUpdate / is=false dismiss"
            )

            // The hide path dismisses the dialog and hides the notice without any check.
            bottomSheetDialog.dismiss()
            showMainNoticeFragment(0, false)
        }
    }

    fun showUpdatePopupIfNeeded() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.contents_fragment)
        // On either update screen, the prompt would sit over the screen it leads to, so any queued
        // prompt is cancelled and nothing new is scheduled.
        if (fragment is UpdateFragment ||
            fragment is UpdateInstallFragment
        ) {
            LogSwitch.j(
                true,
                "ZenvoTiaMainActivity",
                "Popup is not opened in the fragment"
            )
            // 핸들러 리셋
            dialogHandler.removeMessages(MSG_SHOW_DIALOG)
            return
        }

        if (isUpgradeProgress()) { //업데이트 중인 경우에는 업데이트 확인 팝업 불필요
            LogSwitch.j(
                true,
                "ZenvoTiaMainActivity",
                "The upgrade is currently in progress. No update confirmation pop-up required"
            )
            mUpdateDialogShown = true
        }

        if (!mUpdateDialogShown) {
            if (mWelcomeDone) {
                dialogHandler.removeMessages(MSG_SHOW_DIALOG)
                // Removing before sending keeps at most one pending SHOW, and each call restarts
                // the 2000 ms wait. Example: calls at 0 ms and 1500 ms give one prompt at 3500 ms.
                dialogHandler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 2000)
            }
        }
    }

    //--------------------------------------------------------------
    // Loading dialog 처리 함수.
    //--------------------------------------------------------------
    fun showDialogLoading(isVisible: Boolean, timeOut: Int) {
        // Works only with a bound service and no install running. LoadingDialog.instance is built
        // lazily for this activity and shared with later calls until onDestroy clears it.
        if (service != null) {
            if (!isUpgradeProgress()) {
                val LOG_TAG = "ZenvoTiaMainActivity"
                val traceLog =
                    ("showDialogLoading / isLoading=" + isVisible + " / sec=" + timeOut
                            + " / isFinishing=" + isFinishing)
                LogSwitch.i(true, LOG_TAG, traceLog)
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog(
                        this@ZenvoTiaMainActivity
                    )
                }
                val loadingDialog = LoadingDialog.instance
                if (!isVisible) {
                    // Hiding also clears isFactoryReset, so any dismissal ends the reset state
                    // reported by isReady.
                    isFactoryReset = false
                    LogSwitch.j(
                        true,
                        LOG_TAG,
                        "Dismiss Loading Dialog!!!"
                    )
                    loadingDialog?.dismiss()
                } else {
                    try {
                        // While the activity is finishing the dialog is not shown. Any exception
                        // from show is logged and swallowed, so a failed show never reaches the
                        // caller.
                        if (!isFinishing) {
                            LogSwitch.l(
                                true,
                                LOG_TAG,
                                "Show Loading Dialog!!!" + "  / loadingDialog=" + loadingDialog
                            )
                            loadingDialog?.show(timeOut)
                        } else {
                            LogSwitch.j(
                                true,
                                LOG_TAG,
                                "### showDialogLoading / isFinishing=false / loadingDialog not show! ###"
                            )
                        }
                    } catch (ex: Exception) {
                        LogSwitch.r(true, "Exception ", ex.toString())
                    }
                }
            } else {
                val LOG_TAG2 = "ZenvoTiaMainActivity"
                val traceLog2 = "showDialogLoading / isUpgradeProgress=true / Loading dismiss"
                LogSwitch.j(true, LOG_TAG2, traceLog2)
            }
        } else {
            val LOG_TAG2 = "ZenvoTiaMainActivity"
            val traceLog2 = "showDialogLoading / ZenvoTiaService is Null!!!"
            LogSwitch.j(true, LOG_TAG2, traceLog2)
        }
    }

    /**
     * Shows the shared MessageDialog with the given type, timeout and progress unless the activity
     * is finishing. For every type, a button press fetches the dialog again and dismisses it.
     */
    fun showInstallDialog(dialogType: Int, timeOut: Int, progress: Int) {
        if (!isFinishing) {
            var bottomSheetDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show(
                    dialogType,
                    timeOut,
                    progress,
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (dialogType == 10
                                || dialogType == 9
                            ) {
                                val LOG_TAG2 = "ZenvoTiaMainActivity"
                                val traceLog2 =
                                    "### dialogType=" + dialogType + " , Dialog Release!! ###"
                                LogSwitch.j(
                                    true,
                                    LOG_TAG2,
                                    traceLog2
                                )
                                bottomSheetDialog =
                                    MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                                if (bottomSheetDialog == null) return
                                bottomSheetDialog!!.dismiss()
                            } else {
                                bottomSheetDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                                if (bottomSheetDialog == null) return
                                bottomSheetDialog!!.dismiss()
                            }
                        }
                    })
            }

            //==================================================================
            // AK UW100MKII 설치 완료 문구 변경
            //==================================================================
            if ("AK UW100MKII" == modelName && dialogType == 10) {
                LogSwitch.i(
                    true,
                    UpdateInstallFragment.TAG,
                    "### [ALEX_DEBUG] update end string change for AK UW100MKII"
                )
                val textDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                if (textDialog != null) {
                    textDialog.viewData.messageRes = R.string.main_setting_update_installing_end_sub_02
                }
                val viewDialog = MessageDialog.getInstance(this@ZenvoTiaMainActivity)
                if (viewDialog != null) {
                    val itemView = viewDialog.binding
                    if (itemView != null) {
                        itemView.invalidateAll()
                    }
                }
            }
            //==================================================================
        } else {
            val LOG_TAG2 = "ZenvoTiaMainActivity"
            val traceLog2 = "showInstallDialog / Activity is Finish!!! "
            LogSwitch.j(true, LOG_TAG2, traceLog2)
        }
    }

    /**
     * Replaces the content with a new MainFragment and adds it to the back stack under its tag;
     * each call adds another entry.
     */
    fun showMainFragment() {
        // 트랜잭션 실행
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contents_fragment, MainFragment(), MainFragment.TAG)
        transaction.addToBackStack(MainFragment.TAG)
        transaction.commit()
    }

    /**
     * Example: CONNECTED with left 1 and right 0 gives 1; DISCONNECTED with both sides at 1 gives
     * 0, because sides count only while the overall state is CONNECTED.
     */
    fun getCountConnectedDevice(): Int {
        var count = 0
        if (mConnectionState == ConnectionState.CONNECTED) {
            if (mLeftState > 0) count++
            if (mRightState > 0) count++
        }
        LogSwitch.i(
            true, "ZenvoTiaMainActivity",
            "getCountConnectedDevice count: $count"
        )
        return count
    }

    /*
      연결 해제 안내 화면으로 이동하고 현재 MainActivity 화면을 종료한다.
   */
    fun gotoDisconnectGuide() {
        // Protects against starting the guide twice. The flag is never cleared here, so this runs at
        // most once per activity instance.
        if (!isDisconnect) {
            LogSwitch.l(
                true,
                "ZenvoTiaMainActivity",
                "## gotoDisconnectGuide ##"
            )
            // The flag is set before the guide starts, so a repeat call while the activity is
            // finishing only logs.
            isDisconnect = true
            startActivity(
                Intent(
                    this, ZenvoTiaDisconnectGuideActivity::class.java
                )
            )
            finish()
        } else {
            LogSwitch.r(
                true,
                "ZenvoTiaMainActivity",
                "## gotoDisconnectGuide ## already called.."
            )
        }
    }

    /**
     * Acts only when MainFragment fills contents_fragment; on any other screen the request is
     * ignored. Exceptions from the fragment are printed and swallowed.
     */
    fun showMainNoticeFragment(state: Int, isVisible: Boolean) {
        LogSwitch.l(
            true,
            "ZenvoTiaMainActivity",
            "## showMainNoticeFragment ## state: $state"
        )
        val fragment = supportFragmentManager.findFragmentById(R.id.contents_fragment)
        try {
            if (fragment is MainFragment) {
                LogSwitch.l(
                    true,
                    "ZenvoTiaMainActivity",
                    "## showMainNoticeFragment ## -> showNoticeFragment"
                )
                if (isVisible) {
                    fragment.showNoticeFragment(state)
                } else {
                    fragment.hideNoticeFragment()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val NO_VALUE = 0

        /**
         * Bit 2 of flags forces timeOut to 0 and bit 4 forces progress to 0. Example: flags 6
         * zeroes both, flags 2 keeps progress, and flags 0 passes both through.
         */
        fun showInstallDialogFromActivity(
            activity: ZenvoTiaMainActivity,
            dialogType: Int,
            timeOut: Int,
            progress: Int,
            flags: Int
        ) {
            activity.showInstallDialog(
                dialogType,
                if (0 == (flags and 2)) timeOut else 0,
                if (0 == (flags and 4)) progress else 0
            )
        }
    }
}
