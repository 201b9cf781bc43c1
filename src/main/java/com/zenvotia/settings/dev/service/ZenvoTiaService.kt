package com.zenvotia.settings.dev.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.LogSwitch
import util.BluetoothUtils
import service.GaiaClientService
import com.zenvotia.settings.app.R
import util.ResultStatusUtil
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity
import confirmation.ConfirmationType
import app.tws.connection.ZenvoTiaConnectionRepository
import device.model.Device
import app.tws.info.TwsDeviceInfo
import app.tws.info.TwsDeviceInformationRepository
import app.dialog.MessageDialog
import app.dialog.TimeoutController
import config.AkTwsEnvironment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import monitor.BluetoothStateMonitor
import registry.ServiceRegistry
import result.Result
import result.StatusResult
import bluetooth.ConnectionStatus
import bluetooth.ConnectionState
import app.firmware.TwsUpgradeRepository
import app.upgrade.ValueSource
import app.upgrade.UpgradeError
import app.upgrade.UpgradeProgress
import app.upgrade.UpgradeStep
import util.BluetoothUtil
import util.SystemUtil

/**
 * Its state fields are shared by repository callbacks, the handler created at construction,
 * broadcast receivers and coroutines on the IO dispatcher, so a value set in one callback is read
 * by the others.
 */
class ZenvoTiaService : Service() {

    companion object {

        /**
         * Starts a new coroutine on an IO-dispatcher scope for each call and requests command 32.
         * The coroutine is not tied to the service lifecycle, so a call made just before teardown
         * can still run fetchData afterwards, when fetchData no-ops because the repository
         * instance is null.
         */
        @JvmStatic
        fun launchFetchData(twsService: ZenvoTiaService) {
            CoroutineScope(Dispatchers.IO).launch {
                twsService.fetchData(32)
            }
        }
    }

    /**
     * onBind returns this one binder for every bind.
     */
    private val binder = LocalBinder()

    /**
     * Chooses between startForeground and a plain NotificationManager.notify in each notification
     * builder. It is set on the first draw and cleared by the delayed job in onDisconnected, so
     * the draw after that calls startForeground again.
     */
    private var foregroundStarted = false

    /**
     * Must match the id of the channel created in onCreate on API 26 and later, because
     * createNotificationBuilder posts every notification to it.
     */
    private val channelId: String = "ZENVOTIA"

    /**
     * The foreground, model-specific, basic and upgrade notifications all use this id, so each one
     * replaces the previous. onDestroy cancels it.
     */
    private val notificationId: Int = 1004

    /**
     * Action of the broadcast that the notification's ambient button fires. ambientReceiver
     * filters on it, and the intents set this app's package.
     */
    private val ambientAction: String = "notification_action_ambient"

    /**
     * Percentage from the last device-info update, possibly adjusted for one model. A value of 0
     * or less is drawn as disconnected and keeps the retry loop in onConnected running.
     */
    private var batteryLeft = 0

    /**
     * Right-side counterpart of batteryLeft, with the same zero rules.
     */
    private var batteryRight = 0

    /**
     * Ambient level string from device info. The notification shows the "on" icon only for "2" and
     * chooses the command its button sends from this value.
     */
    private var ambientState = "1"

    /**
     * Public flag that this class only ever clears, in onUpgradeEnd and onUpgradeError. While it
     * is true, startNotification draws nothing and device-info updates show the upgrade-progress
     * text instead.
     */
    var upgrading = false

    /**
     * Status of the most recent upgrade result. It is only logged.
     */
    private var upgradeStatus: Int? = null

    /**
     * Counts CONNECTED transitions since creation. The ACL-connected handler asks for a reconnect
     * only when this is above zero.
     */
    private var connectionCount = 0

    /**
     * Gates the battery timer and the retry loop, and decides whether stored battery values are
     * shown or replaced by 0.
     */
    private var connectionState = ConnectionState.DISCONNECTED

    /**
     * Set from outside this class. It defaults to ON_DESTROY, so until the activity reports a
     * state, startNotification logs and returns, and a finished upgrade stops the service.
     */
    var activityLifecycle: Lifecycle.Event = Lifecycle.Event.ON_DESTROY

    /**
     * Delay in milliseconds between periodic battery requests scheduled by setBatteryTimer.
     */
    private val batteryRefreshInterval: Long = 30000L

    /**
     * Handler message that fetches battery data and schedules the next refresh.
     */
    private val MSG_REFRESH_BATTERY: Int = 1

    /**
     * Handler message that only removes a pending refresh.
     */
    val MSG_DISCONNECTED: Int = 2

    /**
     * Retry loop started by onConnected while a battery reads zero. Null means none is running,
     * which lets onConnected start at most one at a time.
     */
    private var batteryRefreshJob: Job? = null

    /**
     * Set only by stopSelfService. onDestroy performs its teardown only when this is true.
     */
    private var selfDestroy = false

    /**
     * Delayed job that drops foreground state after a disconnect while the activity is not
     * visible. onConnected cancels it, and the null check in onDisconnected schedules only one at
     * a time.
     */
    private var notificationJob: Job? = null

    /**
     * Milliseconds used both between battery retries and before stopForeground after a disconnect.
     */
    val retryDelay: Long = 3000L

    /**
     * Label taken from device info. It is drawn only when both batteries are above zero.
     */
    private var codecName: String? = ""

    /**
     * Receives the ambient-button broadcasts and forwards their "data" extra as the payload of
     * command 47. Intents with another action or no "data" extra are only logged.
     */
    private val ambientReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                val data = intent.getStringExtra("data")
                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                    "### onReceive / action=${intent.action} / data=$data")

                if (data != null && intent.action == ambientAction) {
                    // Used only in the log. For example, 47 formats as "0x00 0x2f".
                    val byte = String.format("0x00 0x%02x", 47)
                    LogSwitch.i(true, ZenvoTiaService::class.java.simpleName,
                        "### fetchData command=47 / byte=$byte / payload=$data ###")
                    // Nothing is sent when the repository instance is null, which is the case
                    // after onDestroy has released it.
                    TwsDeviceInformationRepository.instance?.setData(applicationContext, 47, data)
                }
            }
        }
    }

    /**
     * Maps upgrade repository callbacks onto upgradeState and the notification. After an end or an
     * error, the service either stops, if the activity is destroyed, or restarts battery polling,
     * fetches device data and redraws.
     */
    private val upgradeListener: TwsUpgradeRepository.UpgradeListener = object : TwsUpgradeRepository.UpgradeListener {

        override fun onUpgradeError(result: StatusResult<UpgradeProgress, UpgradeError>) {
            // This assumes an error result always carries an UpgradeError. A null or different
            // error throws here.
            val fail = result.reason as UpgradeError
            // Stores the status before the notification changes so that the log below shows it.
            upgradeStatus = result.status
            showUpgradeNotification(getString(R.string.noti_update_fail))
            // Records failure code 9 with progress 0.0, the same code onUpgradeEnd writes for an
            // aborted upgrade.
            setUpgradeState(9)
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                "### onUpgradeError / status=$upgradeStatus / errorMessage=${fail.description} ###")
            // Must be cleared before startNotification below, which draws nothing while an upgrade
            // is flagged.
            upgrading = false
            // With no live activity there is nobody to show the result to, so the whole service
            // and its singletons are released.
            if (activityLifecycle == Lifecycle.Event.ON_DESTROY) {
                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                    "### onUpgradeError / App Destroy!! Service is stop!! ###")
                stopSelfService()
            } else {
                // setBatteryTimer fetches only when connected; otherwise this message just clears
                // any pending refresh.
                handler.sendEmptyMessage(MSG_REFRESH_BATTERY)
                LogSwitch.q(true, ZenvoTiaService::class.java.simpleName, "onUpgradeError() / fetchData()")
                // This fetch runs alongside the timer's own fetch, so two battery requests can go
                // out together.
                launchFetchData(this@ZenvoTiaService)
                startNotification()
            }
        }

        override fun onResetData(result: StatusResult<UpgradeProgress, UpgradeError>) {
            // Only logs. The cast throws if the result carries no data.
            val progress = result.data as UpgradeProgress
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### resetData / state=${progress.step} / type=${progress.index} ###")
        }

        // Acts only when the status ordinal is 2. Type ordinal 0 writes code 7 with the reported
        // percent, type 1 writes code 8 at 0.0 only at the VALIDATION step, type 2 answers a
        // confirmation request, and any other type is ignored.
        override fun onUpgradeProgress(result: StatusResult<UpgradeProgress, UpgradeError>) {
            val status = result.status
            val progress = result.data as UpgradeProgress
            upgradeStatus = status
            if (ResultStatusUtil.ordinal(status) == 2) {
                val type = progress.index
                if (type != null) {
                    // the progress type is told apart by its position in the enum
                    when (ResultStatusUtil.ordinal(type)) {
                        0 -> setUpgradeState(7, progress.percent)
                        1 -> if (progress.step == UpgradeStep.VALIDATION) {
                            setUpgradeState(8, 0.0)
                        }
                        2 -> {
                            val confirmation = progress.event
                            // Event ordinals 1, 2 and 4 are answered with CONFIRM and ordinal 3
                            // with INTERACTIVE_COMMIT. Any other value, including 0, is only
                            // logged. For example, an event with ordinal 3 leads to
                            // confirmUpgrade(context, event, INTERACTIVE_COMMIT).
                            val option: ConfirmationType? = when (confirmation.ordinal) {
                                1, 2, 4 -> ConfirmationType.CONFIRM
                                3 -> ConfirmationType.INTERACTIVE_COMMIT
                                else -> null
                            }
                            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                                "### --------------------------------> $confirmation / $option ###")
                            if (option != null) {
                                val upgradeRepository = TwsUpgradeRepository.instance
                                val context = applicationContext
                                LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### confirmUpgrade() ###")
                                // The confirmation runs on the repository's own handler thread,
                                // not on the thread that delivered this callback.
                                upgradeRepository.handler.post {
                                    upgradeRepository.confirmUpgrade(context, confirmation, option)
                                }
                            } else {
                                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                                    "showConfirmation / error=$confirmation")
                            }
                        }
                    }
                }
            }
        }

        // Any final step other than ABORTED or ABORTING counts as success: the end notice is
        // shown, the downloaded upgrade file is removed and code 10 is recorded. Aborts record
        // code 9 with the failure notice.
        override fun onUpgradeEnd(result: StatusResult<UpgradeProgress, UpgradeError>) {
            val status = result.status
            val progress = result.data as UpgradeProgress
            upgradeStatus = status
            val state = progress.step
            if (state != UpgradeStep.ABORTED && state != UpgradeStep.ABORTING) {
                showUpgradeNotification(getString(R.string.noti_update_end))
                // The file is deleted only if it exists. The result of delete is not checked.
                val file = File(AkTwsEnvironment.upgradeFilePath)
                if (file.exists()) {
                    file.delete()
                }
                setUpgradeState(10)
            } else {
                showUpgradeNotification(getString(R.string.noti_update_fail))
                setUpgradeState(9)
            }
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### onUpgradeEnd / status=$status / state=${progress.step} / type=${progress.index} ###")
            // Cleared before the redraw below, for the same reason as in onUpgradeError.
            upgrading = false
            handler.sendEmptyMessage(MSG_REFRESH_BATTERY)
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                "### onUpgradeEnd mActivityLifeCycle=$activityLifecycle ###")
            // Same branch as in onUpgradeError: release the service when the activity is gone,
            // otherwise refresh the data and redraw.
            if (activityLifecycle == Lifecycle.Event.ON_DESTROY) {
                stopSelfService()
            } else {
                LogSwitch.q(true, ZenvoTiaService::class.java.simpleName, "onUpgradeEnd() / fetchData()")
                launchFetchData(this@ZenvoTiaService)
                startNotification()
            }
        }

        // Only logs the chunk size.
        override fun onChunkSize(type: ValueSource?, size: Int) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### onChunkSize type=$type / size=$size ###")
        }
    }

    /**
     * Public code/progress pair, written only through setUpgradeState. The codes this class writes
     * are 7, 8, 9 and 10, and the default is (0, 0.0).
     */
    var upgradeState: Pair<Int, Double> = Pair(0, 0.0)

    /**
     * Added to the repository's listener list in onCreate and removed in onDestroy. Null data is
     * ignored unless an upgrade is flagged.
     */
    private val deviceInfoListener: TwsDeviceInformationRepository.DataListener = object : TwsDeviceInformationRepository.DataListener {

        override fun onDeviceInfo(data: TwsDeviceInfo?) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### onUpdateDeviceInfo / mActivityLifeCycle=$activityLifecycle ###")
            data?.let { LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### onUpdateDeviceInfo / data=" + data.batteryData + " ###") }
            // During an upgrade the battery fields keep their old values and only the progress
            // text is shown.
            if (!upgrading) {
                data?.let { deviceInfo ->
                    batteryLeft = deviceInfo.leftBattery
                    batteryRight = deviceInfo.rightBattery
                    ambientState = deviceInfo.ambientLevel
                    codecName = deviceInfo.extraData
                    val repo = TwsDeviceInformationRepository.instance
                    val currentInfo: TwsDeviceInfo? = repo?.deviceInfo
                    // Takes the model from the repository's current device info and falls back to
                    // the application's model name when that is null.
                    var deviceName: String? = currentInfo?.earbudVersion
                    if (deviceName == null) deviceName = ZenvoTiaApplication().getModelName()
                    // For this one model string, each side's value goes through
                    // SystemUtil.adjustBatteryLevel before it is stored for display.
                    if (deviceName != null && deviceName == "AK UW100MKII") {
                        LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "[robin] TWS Service")
                        batteryLeft = SystemUtil.adjustBatteryLevel(batteryLeft, "LEFT")
                        batteryRight = SystemUtil.adjustBatteryLevel(batteryRight, "RIGHT")
                    }
                    // Redraws only after all four fields are updated, so the notification shows
                    // one consistent snapshot.
                    startNotification()
                    LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### onUpdateDeviceInfo / data=" + data.batteryData + " / mAmbientState=" + ambientState + " mBtCodecName=" + codecName + " ###")
                }
            } else {
                LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### onUpdateDeviceInfo / showUpgradeNotification")
                showUpgradeNotification(getString(R.string.notification_update_progress))
            }
        }
    }

    /**
     * Turns connection repository results into onConnected or onDisconnected calls. States other
     * than CONNECTED and DISCONNECTED are ignored.
     */
    private val connectionListener: ZenvoTiaConnectionRepository.RepositoryListener = object : ZenvoTiaConnectionRepository.RepositoryListener {

        override fun onConnectionChanged(resource: Result<Device, ConnectionStatus>) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### onRepositoryConnectionResource / $resource")
            // the second resource type reports an error
            if (ResultStatusUtil.typeOf(resource.type) == 1) {
                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                    "### onRepositoryConnectionResource    ERROR!!! ###")
                onDisconnected(ConnectionState.DISCONNECTED)
            } else {
                // The double-bang throws if a non-error result carries no data.
                val state = resource.data!!.state
                if (state == ConnectionState.CONNECTED) {
                    onConnected(state)
                } else if (state == ConnectionState.DISCONNECTED) {
                    onDisconnected(state)
                }
            }
        }

        override fun onRequestResult(result: StatusResult<Device, ConnectionStatus>) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "### onRepositoryConnectionResult / result=$result.toString() ###")
            // As above, this throws when the result has no data. Intermediate states fall through
            // without any call.
            val state = result.data!!.state
            if (state == ConnectionState.CONNECTED) {
                onConnected(state)
            } else if (state == ConnectionState.DISCONNECTED) {
                onDisconnected(state)
            }
        }
    }

    /**
     * Handler(Callback) with no looper binds to the thread that constructs the service, which for
     * a service created by the platform is the main thread. Message codes other than the two below
     * are consumed without action.
     */
    val handler = Handler(Handler.Callback { message ->
        if (message.what == MSG_REFRESH_BATTERY) {
            setBatteryTimer(true)
        } else if (message.what == MSG_DISCONNECTED) {
            setBatteryTimer(false)
        }
        true
    })

    /**
     * This action and the next one are only logged by bluetoothReceiver.
     */
    private val BLUETOOTH_HEADSET_ACTION = "android.bluetooth.headset.action.STATE_CHANGED"

    private val BLUETOOTH_HEADSET_PROFILE_ACTION = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"

    /**
     * Only the changed device is logged.
     */
    private val BLUETOOTH_HEADSET_ACTIVE_ACTION = "android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED"

    /**
     * Mostly logs system Bluetooth events. An adapter-level disconnect or an ACL disconnect forces
     * the repository to disconnect, and an ACL connect requests a reconnect when a session existed
     * before but is not connected now.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                val action = intent.action
                if (action == BLUETOOTH_HEADSET_ACTIVE_ACTION) {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "BLUETOOTH_HEADSET_ACTIVE_ACTION = $device")
                } else if (action == BLUETOOTH_HEADSET_ACTION) {
                    LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "BLUETOOTH_HEADSET_ACTION")
                } else if (action == BLUETOOTH_HEADSET_PROFILE_ACTION) {
                    LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "BLUETOOTH_HEADSET_PROFILE_ACTION")
                } else if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // Int.MIN_VALUE marks a missing extra. The value is only logged.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                    LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "ACTION_STATE_CHANGED / state=$state")
                } else if (action == BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) {
                    // A missing extra reads as 0 and matches neither branch below.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0)
                    LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "ACTION_CONNECTION_STATE_CHANGED / state=$state")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    debugBluetoothDevice(device)
                    if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "STATE_DISCONNECTED / FORCE DISCONNECTED !!!! ")
                        // Forces the repository to disconnect whatever device the broadcast names.
                        ZenvoTiaConnectionRepository.instance.disconnect()
                    } else if (state == BluetoothAdapter.STATE_CONNECTED) {
                        LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "BluetoothAdapter.STATE_CONNECTED !!!! ")
                    }
                } else if (action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                    LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "ACTION_ACL_CONNECTED")
                    // A count above zero means at least one CONNECTED session since creation, so
                    // an ACL connect before any session does not trigger a reconnect.
                    if (connectionCount > 0 && connectionState != ConnectionState.CONNECTED) {
                        LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                            "ACTION_ACL_CONNECTED -> reconnectDevice() / mZenvoTiaConnectionCount=$connectionCount / mZenvoTiaConnectionState=$connectionState")
                        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### reconnectDevice() ###")
                        val repository = ZenvoTiaConnectionRepository.instance
                        if (repository != null) {
                            val reconnectContext = applicationContext
                            // Reconnects only when the repository's live data already holds a
                            // device. The call is posted to the repository's handler.
                            if (repository.connectionState.value != null && repository.connectionState.value?.data != null) {
                                repository.handler.post { repository.reconnect(reconnectContext) }
                            } else {
                                LogSwitch.l(true, "ZenvoTiaConnectionRepository", "[reconnect] no connected device")
                            }
                        }
                    }
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    debugBluetoothDevice(device)
                } else if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                    LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "ACTION_ACL_DISCONNECTED")
                    LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "ACTION_ACL_DISCONNECTED / FORCE DISCONNECTED !!!! ")
                    // Every ACL disconnect forces a repository disconnect, whichever device it
                    // concerns.
                    ZenvoTiaConnectionRepository.instance.disconnect()
                }
            }
        }
    }

    /**
     * Sends the given command through the device-info repository, or does nothing when that
     * repository is null. The formatted bytes are used only in the log, for example command 32
     * gives "0x00 0x20".
     */
    fun fetchData(command: Int) {
        val byte = String.format("0x00 0x%02x", command)
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName,
            "### fetchData command=$command / byte=$byte ###")
        TwsDeviceInformationRepository.instance?.fetchData(applicationContext, command)
    }

    /**
     * Always records the state. On CONNECTED it counts the session, starts the periodic refresh,
     * registers the Bluetooth receiver, cancels any pending drop of foreground state and fetches
     * data 300 ms later. Afterwards it starts or cancels the zero-battery retry loop.
     */
    fun onConnected(state: ConnectionState) {
        connectionState = state
        LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
            "### onRepositoryConnectionResult [ CONNECTED ] / count=$connectionCount!!! ###")
        if (state == ConnectionState.CONNECTED) {
            connectionCount++
            handler.sendEmptyMessage(MSG_REFRESH_BATTERY)
            registerBluetoothReceiver()
            LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "stopDeleteNotification()")
            notificationJob?.cancel(null)
            notificationJob = null
            // Posted to the main looper. The fetch itself then runs on a new IO coroutine.
            Handler(Looper.getMainLooper()).postDelayed({
                LogSwitch.q(true, ZenvoTiaService::class.java.simpleName, "onConnected($state) / fetchData()")
                launchFetchData(this)
            }, 300L)
        }
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName,
            "connected=$connectionState, batteryL=$batteryLeft, batteryR=$batteryRight")
        // Example: connected with batteryLeft 80 and batteryRight 0 starts the loop. It requests
        // command 32 every 3000 ms until device info reports both sides above zero or the state
        // leaves CONNECTED.
        if (connectionState == ConnectionState.CONNECTED && (batteryLeft == 0 || batteryRight == 0)) {
            // The null check keeps a second loop from starting while one is already running.
            if (batteryRefreshJob == null) {
                batteryRefreshJob = CoroutineScope(Dispatchers.IO).launch {
                    // The loop condition reads fields that the device-info listener and
                    // onDisconnected update from other threads.
                    while (connectionState == ConnectionState.CONNECTED && (batteryLeft == 0 || batteryRight == 0)) {
                        delay(retryDelay)
                        fetchData(32)
                    }
                }
            }
        } else {
            // Reached when not connected or when both batteries are nonzero, and stops any loop
            // that is still running.
            cancelBatteryRefresh()
        }
    }

    /**
     * Records the state, stops the periodic refresh and, unless the activity was destroyed
     * mid-upgrade, redraws the notification with disconnect values. When no upgrade is running and
     * the activity is paused, stopped or destroyed, foreground state is dropped after 3000 ms. The
     * retry loop is cancelled in every case.
     */
    fun onDisconnected(state: ConnectionState) {
        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "### onDisconnected [ DISCONNECTED ]!!! ###")
        connectionState = state
        handler.sendEmptyMessage(MSG_DISCONNECTED)
        if (activityLifecycle == Lifecycle.Event.ON_DESTROY && upgrading) {
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                "### onDisconnected() [ DISCONNECTED ] / [LifeCycle=ON_DESTROY & Upgrade Progress] !!! ###")
        } else {
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName,
                "### onDisconnected [ DISCONNECTED ] / showServiceNotification !!! ###")
            startNotification()
            if (!upgrading) {
                val lifecycle = activityLifecycle
                if ((lifecycle == Lifecycle.Event.ON_PAUSE || lifecycle == Lifecycle.Event.ON_STOP ||
                            lifecycle == Lifecycle.Event.ON_DESTROY) && notificationJob == null) {
                    notificationJob = CoroutineScope(Dispatchers.IO).launch {
                        delay(retryDelay)
                        // Removes the notification as well. Clearing the flag makes the next draw
                        // call startForeground again.
                        stopForeground(true)
                        foregroundStarted = false
                    }
                }
            }
        }
        cancelBatteryRefresh()
    }

    /**
     * Logs and draws nothing when the activity is destroyed or an upgrade is flagged. Otherwise it
     * draws the layout chosen by model name, falling back to showBasicNotification.
     */
    @SuppressLint("WrongConstant")
    fun startNotification() {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### startNotification ###")
        val failMessage: String
        if (activityLifecycle == Lifecycle.Event.ON_DESTROY) {
            failMessage = "### showServiceNotification Fail!! (App Destroy) ###"
        } else if (!upgrading) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName,
                "mBatteryL=$batteryLeft / mBatteryR=$batteryRight / mAmbientState=$ambientState")
            // Same lookup and fallback as in the device-info listener.
            var modelName: String? = TwsDeviceInformationRepository.instance?.deviceInfo?.earbudVersion
            if (modelName == null) modelName = ZenvoTiaApplication().getModelName()
            if (modelName != null) {
                when (modelName) {
                    "HB1" -> {
                        // Stored values are shown only while connected. Otherwise both sides read
                        // 0, and the disconnect text and off icons appear even if old values
                        // remain in the fields.
                        val connected = connectionState == ConnectionState.CONNECTED
                        val batteryConnectedLeft = if (connected) batteryLeft else 0
                        val batteryConnectedRight = if (connected) batteryRight else 0
                        // Example: 75 gives the percent string formatted with 75, while 0 or a
                        // negative value gives the disconnect string.
                        val textLeft: String = if (batteryConnectedLeft <= 0) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedLeft)
                        val textRight: String = if (batteryConnectedRight <= 0) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedRight)
                        // SDK 31 and later get their own layout, plus the decorated style below.
                        val layoutId = if (Build.VERSION.SDK_INT >= 31) R.layout.zenvotia_notification_service_dac_view_for_31 else R.layout.zenvotia_notification_service_dac_view
                        val remoteViews = RemoteViews(packageName, layoutId)
                        val appName = getString(R.string.app_name)
                        val iconLogo: Icon = Icon.createWithResource(applicationContext, R.drawable.icon_noti_logo)
                        iconLogo.setTint(getColor(R.color.zenvotia_notification_icon_color))
                        remoteViews.setTextViewText(R.id.zenvotia_noti_top_title, appName)
                        remoteViews.setImageViewIcon(R.id.zenvotia_noti_top_icon, iconLogo)
                        // This layout receives only the left text and the left icon.
                        remoteViews.setTextViewText(R.id.zenvotia_noti_battery_text, textLeft)
                        remoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery,
                            if (batteryConnectedLeft > 0) R.drawable.icon_noti_battery_l_on else R.drawable.icon_noti_battery_l_off)
                        // The codec label is written only when both sides report above zero.
                        if (batteryConnectedLeft > 0 && batteryConnectedRight > 0) {
                            remoteViews.setTextViewText(R.id.zenvotia_noti_codec_value, codecName)
                        } else {
                            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "Noti Battery Disconnected / batteryL=$batteryConnectedLeft, batteryR=$batteryConnectedRight")
                        }
                        val builder: NotificationCompat.Builder = createNotificationBuilder()
                        if (Build.VERSION.SDK_INT >= 31) {
                            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        }
                        builder.setCustomContentView(remoteViews)
                        builder.setContentIntent(createContentIntent())
                        // The first draw promotes the service to the foreground, and later draws
                        // update the same id.
                        if (!foregroundStarted) {
                            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### startForeground ###")
                            foregroundStarted = true
                            startForeground(notificationId, builder.build())
                        } else {
                            val mNm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            mNm.notify(notificationId, builder.build())
                        }
                        return
                    }
                    "AK UW100MKII", "AK UW100", "Atrone" -> {
                        // These models get a custom view only on SDK 31 and later. On older
                        // versions they fall through to showBasicNotification.
                        if (Build.VERSION.SDK_INT >= 31) {
                            val connected = connectionState == ConnectionState.CONNECTED
                            val batteryConnectedLeft = if (connected) batteryLeft else 0
                            val batteryConnectedRight = if (connected) batteryRight else 0
                            val textLeft: String = if (batteryConnectedLeft <= 0) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedLeft)
                            val textRight: String = if (batteryConnectedRight <= 0) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedRight)
                            val remoteViews = RemoteViews(packageName, R.layout.zenvotia_notification_service_view_for_31)
                            val iconLogo: Icon = Icon.createWithResource(applicationContext, R.drawable.icon_noti_logo)
                            iconLogo.setTint(getColor(R.color.zenvotia_notification_icon_color))
                            remoteViews.setTextViewText(R.id.zenvotia_noti_top_title, modelName)
                            remoteViews.setImageViewIcon(R.id.zenvotia_noti_top_icon, iconLogo)
                            remoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_l, textLeft)
                            remoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_r, textRight)
                            val iconResIdLeft =
                                if (batteryConnectedLeft > 0) R.drawable.icon_noti_battery_l_on else R.drawable.icon_noti_battery_l_off
                            val iconResIdRight =
                                if (batteryConnectedRight > 0) R.drawable.icon_noti_battery_r_on else R.drawable.icon_noti_battery_r_off
                            remoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_left, iconResIdLeft)
                            remoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_right, iconResIdRight)
                            val ambientIconId: Int
                            val ambientIntent: PendingIntent?
                            if (batteryConnectedLeft > 0 && batteryConnectedRight > 0) {
                                // State "2" shows the on icon and sends "1", and state "1" shows
                                // the off icon and sends "2". Any other state shows the off icon
                                // and sends "1".
                                var ambientCommand = "1"
                                if (ambientState == "2") {
                                    ambientIconId = R.drawable.btn_noti_anbient_aware_on
                                } else {
                                    ambientIconId = R.drawable.btn_noti_anbient_aware_off
                                    if (ambientState == "1") {
                                        ambientCommand = "2"
                                    }
                                }
                                val intent = Intent(ambientAction)
                                intent.setPackage(packageName)
                                intent.putExtra("data", ambientCommand)
                                // Request code 124 with FLAG_UPDATE_CURRENT reuses one
                                // PendingIntent and replaces its extras, so the button always
                                // carries the latest command.
                                ambientIntent = PendingIntent.getBroadcast(applicationContext, 124, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                            } else {
                                ambientIconId = R.drawable.btn_noti_anbient_aware_dimmed
                                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "Noti Battery Disconnected / batteryL=$batteryConnectedLeft, batteryR=$batteryConnectedRight")
                                ambientIntent = null
                            }
                            val builder: NotificationCompat.Builder = createNotificationBuilder()
                            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            builder.setCustomContentView(remoteViews)
                            // Only the expanded view holds the ambient button. The collapsed view
                            // shows battery data only.
                            val bigRemoteViews = RemoteViews(packageName, R.layout.zenvotia_notification_service_big_view_for_31)
                            bigRemoteViews.setTextViewText(R.id.zenvotia_noti_top_title, modelName)
                            bigRemoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_l, textLeft)
                            bigRemoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_r, textRight)
                            bigRemoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_left, iconResIdLeft)
                            bigRemoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_right, iconResIdRight)
                            bigRemoteViews.setImageViewResource(R.id.zenvotia_noti_btn_ambient, ambientIconId)
                            if (batteryConnectedLeft > 0 && batteryConnectedRight > 0) {
                                // The intent is attached under the same both-sides rule that chose
                                // the icon, so the dimmed button stays inert.
                                bigRemoteViews.setOnClickPendingIntent(R.id.zenvotia_noti_btn_ambient, ambientIntent)
                            } else {
                                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "Not Command / batteryL=$batteryConnectedLeft, batteryR=$batteryConnectedRight")
                            }
                            builder.setCustomBigContentView(bigRemoteViews)
                            builder.setContentIntent(createContentIntent())
                            if (!foregroundStarted) {
                                LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### startForeground ###")
                                foregroundStarted = true
                                startForeground(notificationId, builder.build())
                            } else {
                                val mNm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                mNm.notify(notificationId, builder.build())
                            }
                            return
                        }
                    }
                    else -> {
                    }
                }
            }
            // Reached for a null or unlisted model name, or for the listed models below SDK 31.
            showBasicNotification()
            return
        } else {
            // During an upgrade the battery notification is skipped entirely.
            failMessage = "### showServiceNotification Fail!! (Upgrade Progress) ###"
        }
        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, failMessage)
    }

    /**
     * Replaces the battery view with a plain text notification under the same id, without touching
     * foregroundStarted. Null content leaves the text empty.
     */
    fun showUpgradeNotification(content: String?) {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### upgradeNotification ###")
        val builder = createNotificationBuilder()
        content?.let { upgradeProgressContent ->
            builder.setContentText(if (upgradeProgressContent.length > 5120) upgradeProgressContent.subSequence(0, 5120) else upgradeProgressContent)
            builder.setTicker(upgradeProgressContent)
        }
        val notification: Notification =
            builder.setContentIntent(createContentIntent()).build()
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(notificationId, notification)
    }

    /**
     * Fallback layout with both sides and the ambient button on the collapsed view. It is called
     * for unknown models and for the listed models below SDK 31.
     */
    fun showBasicNotification() {
        val connected = connectionState ==  ConnectionState.CONNECTED
        val batteryConnectedLeft = if (connected) batteryLeft else 0
        val batteryConnectedRight = if (connected) batteryRight else 0
        val textLeft: String = if (0 >= batteryConnectedLeft) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedLeft)
        val textRight: String = if (0 >= batteryConnectedRight) getString(R.string.notification_battery_disconnect) else getString(R.string.percent, batteryConnectedRight)
        val remoteViews = RemoteViews(packageName, R.layout.zenvotia_notification_service_view)
        val appName = getString(R.string.app_name)
        val iconLogo: Icon = Icon.createWithResource(applicationContext, R.drawable.icon_noti_logo)
        iconLogo.setTint(getColor(R.color.zenvotia_notification_icon_color))
        remoteViews.setTextViewText(R.id.zenvotia_noti_top_title, appName)
        remoteViews.setImageViewIcon(R.id.zenvotia_noti_top_icon, iconLogo)
        remoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_l, textLeft)
        remoteViews.setTextViewText(R.id.zenvotia_noti_battery_text_r, textRight)
        val iconResIdLeft =
            if (0 >= batteryConnectedLeft) R.drawable.icon_noti_battery_l_off else R.drawable.icon_noti_battery_l_on
        val iconResIdRight =
            if (0 >= batteryConnectedRight) R.drawable.icon_noti_battery_r_off else R.drawable.icon_noti_battery_r_on
        remoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_left, iconResIdLeft)
        remoteViews.setImageViewResource(R.id.zenvotia_noti_icon_battery_right, iconResIdRight)
        var ambientIconId: Int
        var ambientCommand: String? = null
        // Applies the same both-sides rule as the SDK 31 branch for enabling the button.
        if (connected && 0 < batteryConnectedLeft && 0 < batteryConnectedRight) {
            // The mapping matches startNotification: "2" sends "1", "1" sends "2" and anything
            // else sends "1".
            if (ambientState == "2") {
                ambientCommand = "1"
                ambientIconId = R.drawable.btn_noti_anbient_aware_on
            } else if (ambientState == "1") {
                ambientCommand = "2"
                ambientIconId = R.drawable.btn_noti_anbient_aware_off
            } else {
                ambientCommand = "1"
                ambientIconId = R.drawable.btn_noti_anbient_aware_off
            }
            val intent = Intent(ambientAction)
            intent.setPackage(packageName)
            intent.putExtra("data", ambientCommand)
            // Uses the same request code 124 and action as the SDK 31 branch, so both branches
            // update one PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.zenvotia_noti_btn_ambient, PendingIntent.getBroadcast(applicationContext, 124, intent, 134217728))
        } else {
            ambientIconId = R.drawable.btn_noti_anbient_aware_dimmed
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "Noti Battery Disconnected / batteryL=$batteryConnectedLeft, batteryR=$batteryConnectedRight")
        }
        // Set after the branch because both branches assign ambientIconId.
        remoteViews.setImageViewResource(R.id.zenvotia_noti_btn_ambient, ambientIconId)
        val builder: NotificationCompat.Builder = createNotificationBuilder()
        builder.setCustomContentView(remoteViews)

        builder.setContentIntent(createContentIntent())

        if (!foregroundStarted) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### startForeground ###")
            foregroundStarted = true
            startForeground(notificationId, builder.build())
        } else {
            val mNm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mNm.notify(notificationId, builder.build())
        }
    }

    /**
     * Listens for adapter, ACL and headset actions. It is called from onCreate and again on every
     * CONNECTED.
     */
    private fun registerBluetoothReceiver() {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### registerBluetoothReceiver() ###")
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BLUETOOTH_HEADSET_ACTIVE_ACTION)
        filter.addAction(BLUETOOTH_HEADSET_ACTION)
        filter.addAction(BLUETOOTH_HEADSET_PROFILE_ACTION)
        registerReceiver(bluetoothReceiver, filter)
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31. Earlier versions report it as
     * granted.
     */
    private fun hasBluetoothConnectPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 31) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * Cancels the retry loop and clears the reference so the next onConnected can start a new one.
     * It has no effect when no loop exists.
     */
    private fun cancelBatteryRefresh() {
        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "checkBatteryRefreshCancel()")
        batteryRefreshJob?.cancel()
        batteryRefreshJob = null
    }

    /**
     * Only logs. A null device prints "null" for each field.
     */
    private fun debugBluetoothDevice(device: BluetoothDevice?) {
        val TAG = "## debugBluetoothDevice ##"

        // name, type, bond state and alias are only read with BLUETOOTH_CONNECT
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG getAddress: ${device?.address}")

        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG toString: $device")
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG describeContents: ${device?.describeContents()}")
        if (hasBluetoothConnectPermission()) {
            LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG getName: ${device?.name}")
            LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG getType: ${device?.type}")
            LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG bondState: ${device?.bondState}")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "$TAG getAlias: ${device?.alias}")
            }
        }
    }

    /**
     * Opens the main activity with SINGLE_TOP. Request code 0 makes every notification share this
     * one PendingIntent, and from API 31 the platform requires a mutability flag to be chosen.
     */
    private fun createContentIntent(): PendingIntent {
        val startMainActivityIntent =
            Intent(this, ZenvoTiaMainActivity::class.java)
        startMainActivityIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        return PendingIntent.getActivity(this, 0, startMainActivityIntent, flags)
    }

    /**
     * Each call stamps the current time and gives secret lock-screen visibility. The builder is
     * new every time, so settings from the previous draw do not carry over.
     */
    private fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
        builder.setSmallIcon(R.drawable.icon_noti_logo)
        builder.setColor(getColor(R.color.zenvotia_notification_icon_color))
        val notificationTime = System.currentTimeMillis()
        builder.setWhen(notificationTime)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        builder.setDefaults(Notification.DEFAULT_ALL)
        return builder
    }

    /**
     * Example: when connected, a refresh message fetches battery data now and queues the next
     * refresh 30000 ms later, and removing pending messages first keeps at most one refresh
     * queued. When not connected, or when refresh is false, the queued refresh is removed and the
     * chain stops.
     */
    fun setBatteryTimer(refresh: Boolean) {
        if (refresh && connectionState == ConnectionState.CONNECTED) {
            LogSwitch.l(true, ZenvoTiaService::class.java.simpleName, "### setBatteryTimer / REFRESH BATTERY ###")
            handler.removeMessages(MSG_REFRESH_BATTERY)
            fetchData(32)
            handler.removeMessages(MSG_REFRESH_BATTERY)
            handler.sendEmptyMessageDelayed(MSG_REFRESH_BATTERY, batteryRefreshInterval)
        } else {
            handler.removeMessages(MSG_REFRESH_BATTERY)
        }
    }

    /**
     * The flag must be set before stopService so that onDestroy performs the teardown.
     */
    fun stopSelfService() {
        selfDestroy = true
        stopService(Intent(applicationContext, ZenvoTiaService::class.java))
    }

    /**
     * Progress defaults to 0.0 for codes that carry no percent.
     */
    fun setUpgradeState(state: Int, progress: Double = 0.0) {
        upgradeState = Pair(state, progress)
    }

    /**
     * Creates each singleton only when it is missing, so instances survive across service
     * lifetimes until onDestroy releases them. The order matters: the client service comes first,
     * because the other repositories take its request and publication managers.
     */
    override fun onCreate() {
        super.onCreate()
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "onCreate()")
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### prepareRepository() ###")
        // Created with this service as context and 0 as its second argument.
        if (GaiaClientService.instance == null) {
            GaiaClientService.instance = GaiaClientService(this, 0)
        }
        val requestManager = GaiaClientService.getRequestManager()
        val publicationManager = GaiaClientService.getPublicationManager()

        // deviceInfo
        LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### prepare ###")
        // The three listeners of the device-info repository are published only when the repository
        // is new, so they are not published twice.
        if (TwsDeviceInformationRepository.instance == null) {
            val infoRepository = TwsDeviceInformationRepository()
            TwsDeviceInformationRepository.instance = infoRepository
            publicationManager.publish(infoRepository.eventListener)
            publicationManager.publish(infoRepository.protocolListener)
            publicationManager.publish(infoRepository.subscriber)
        }

        // connect
        if (ZenvoTiaConnectionRepository.instance == null) {
            // The connection repository receives both managers from the client service.
            ZenvoTiaConnectionRepository.instance = ZenvoTiaConnectionRepository(publicationManager, requestManager)
        }

        // upgrader
        if (TwsUpgradeRepository.instance == null) {
            val upgradeRepository = TwsUpgradeRepository(requestManager)
            // The repository publishes its own subscriber.
            TwsUpgradeRepository.instance = upgradeRepository
        }

        // state
        if (BluetoothStateMonitor.instance == null) {
            // The initial enabled state comes from the adapter and reads false when there is no
            // adapter.
            val stateMonitor = BluetoothStateMonitor()
            BluetoothStateMonitor.instance = stateMonitor
            publicationManager.publish(stateMonitor.listener)
            val bluetoothAdapter = BluetoothUtils.getAdapter(this)
            stateMonitor.bluetoothEnabled.value = (bluetoothAdapter != null && bluetoothAdapter.isEnabled)
        }

        // ServiceRegistry
        if (ServiceRegistry.instance == null) {
            val registry = ServiceRegistry()
            ServiceRegistry.instance = registry
            publicationManager.publish(registry.listener)
        }

        // The listener is added only when the repository exposes a non-null list.
        val infoRepository = TwsDeviceInformationRepository.instance
        if (infoRepository != null) {
            val listener = deviceInfoListener
            if (infoRepository.listeners != null) {
                LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository",
                    "### addRepositoryDeviceInfoListener / + $listener ###")
                infoRepository.listeners.add(listener)
            }
        }
        ZenvoTiaConnectionRepository.instance?.addRepositoryListener(connectionListener)
        TwsUpgradeRepository.instance?.addListener(upgradeListener)
        registerBluetoothReceiver()
        val ambientFilter = IntentFilter()
        ambientFilter.addAction(ambientAction)
        // Registered as not exported, so only this app's broadcasts, such as the notification's
        // package-scoped intent, reach it.
        registerReceiver(ambientReceiver, ambientFilter, Context.RECEIVER_NOT_EXPORTED)

        // Create the channel with Android O
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### createNotificationChannel ###")
        // The channel uses low importance and is named after the class. It sets an empty vibration
        // pattern with vibration enabled.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                channelId,
                ZenvoTiaService::class.java.simpleName,
                NotificationManager.IMPORTANCE_LOW)
            channel.vibrationPattern = LongArray(0)
            channel.enableVibration(true)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
        }

        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### startConnect() ###")
        // Without the connect permission, or without a paired, connected earbud, there is nothing
        // to connect to.
        val pairedDevice: BluetoothDevice = (if (hasBluetoothConnectPermission()) BluetoothUtil.getPairedBluetoothDevice() else null) ?: return
        LogSwitch.l(true, "ZenvoTiaBluetoothUtil", "#### getPairedConnectionTryInternal ####")
        LogSwitch.l(true, "ZenvoTiaBluetoothUtil", "### paried DEVICE NAME =${pairedDevice.name} ###")
        val pairedName: String? = pairedDevice.name
        val pairedAddress: String? = pairedDevice.address
        // A null name or address becomes an empty string in the model passed to connect.
        val pairedDeviceModel = Device(
            pairedName ?: "", pairedAddress ?: ""
        )

        // The current value is only logged. It does not change whether a connect is attempted.
        val currentDevice = ZenvoTiaConnectionRepository.instance.connectionState.value

        if (currentDevice != null) {
            // The cast throws if the current result has no data.
            val device = currentDevice.data as Device
            LogSwitch.l(true, "ZenvoTiaBluetoothUtil", "#### getPairedConnectionTryInternal #### currentDevice.getName() : " + device.name)
            if (currentDevice.error != null) {
                LogSwitch.j(true, "ZenvoTiaBluetoothUtil", "#### getPairedConnectionTryInternal #### Try Connection currentDevice.getError() : " + currentDevice.error)
            }
        }

        if (hasBluetoothConnectPermission()) {
            LogSwitch.i(true, ZenvoTiaService::class.java.simpleName,
                "### startConnect() / connect=${pairedDevice.name}" +
                        " / pairedDevice=$pairedDeviceModel ###")
        }

        val connectionRepository = ZenvoTiaConnectionRepository.instance
        if (connectionRepository != null) {
            LogSwitch.i(true, "ZenvoTiaConnectionRepository", "connect() / device=$pairedDeviceModel")
            // A fresh LiveData is created for each connect, and nothing in this class observes it.
            val liveData = MutableLiveData<Result<Device, ConnectionStatus>>()
            // The connect runs on the repository's handler, and its outcome reaches this service
            // through connectionListener.
            connectionRepository.handler.post { connectionRepository.connect(this, pairedDeviceModel, liveData) }
        }
    }

    /**
     * Every bind returns the same LocalBinder.
     */
    override fun onBind(intent: Intent): IBinder {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### onBind() ###")
        return binder
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Only logs the new orientation.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "ORIENTATION_LANDSCAPE") else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "ORIENTATION_PORTRAIT")
    }

    /**
     * Each start request redraws the notification, and the first successful draw calls
     * startForeground.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### onStartCommand() / intent.action=" + intent?.action)
        startNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Dismisses any open dialog, then cancels and clears the timeout controller. The service
     * itself keeps running.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        MessageDialog.instance?.dismiss()
        val timeoutController = TimeoutController.instance
        if (timeoutController != null) {
            timeoutController.cancel()
            TimeoutController.instance = null
        }
        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "### onTaskRemoved() ###")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogSwitch.i(true, ZenvoTiaService::class.java.simpleName, "### onUnbind() ###")
        return super.onUnbind(intent)
    }

    /**
     * Skips all cleanup unless stopSelfService set selfDestroy. In order, it stops timers,
     * unregisters receivers, detaches listeners, cancels the notification, then unsubscribes and
     * clears every singleton before releasing the client service.
     */
    override fun onDestroy() {
        LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "onDestroy() / mSelfDestroy=$selfDestroy")
        if (selfDestroy) {
            cancelBatteryRefresh()
            handler.removeMessages(MSG_REFRESH_BATTERY)
            // Any exception from unregistering is logged and teardown continues.
            try {
                unregisterReceiver(ambientReceiver)
                unregisterReceiver(bluetoothReceiver)
            } catch (e: IllegalArgumentException) {
                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, e.toString())
            } catch (e: Exception) {
                LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, e.toString())
            }
            val infoRepository = TwsDeviceInformationRepository.instance
            if (infoRepository != null && infoRepository.listeners != null) {
                LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository",
                    "### delRepositoryDeviceInfoListener / listener=$deviceInfoListener ###")
                LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository",
                    "### delRepositoryDeviceInfoListener / isDel=${infoRepository.listeners.remove(deviceInfoListener)} ###")
            }
            ZenvoTiaConnectionRepository.instance.removeRepositoryListener(connectionListener)
            TwsUpgradeRepository.instance.removeListener(upgradeListener)
            val mNm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mNm.cancel(notificationId)
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "### releaseRepository() Start ###")
            val publicationManager = GaiaClientService.getPublicationManager()

            // Clearing the instances makes the next onCreate build fresh ones.
            ZenvoTiaConnectionRepository.instance?.run {
                this.workerExecutor.unsubscribe(this.connectionCallback)
                ZenvoTiaConnectionRepository.instance = null
            }
            ServiceRegistry.instance?.run {
                publicationManager.unsubscribe(this.listener)
                ServiceRegistry.instance = null
            }
            TwsDeviceInformationRepository.instance?.run {
                publicationManager.unsubscribe(this@run.eventListener)
                publicationManager.unsubscribe(this@run.protocolListener)
                publicationManager.unsubscribe(this@run.subscriber)
                TwsDeviceInformationRepository.instance = null
            }
            TwsUpgradeRepository.instance?.run {
                publicationManager.unsubscribe(this@run.upgradeSubscriber)
                TwsUpgradeRepository.instance = null
            }
            BluetoothStateMonitor.instance?.run {
                publicationManager.unsubscribe(this@run.listener)
                BluetoothStateMonitor.instance = null
            }
            // The client service is released, but its instance reference is not cleared here.
            GaiaClientService.instance?.run {
                release()
            }
            LogSwitch.j(true, ZenvoTiaService::class.java.simpleName, "### releaseRepository() End ###")
            super.onDestroy()
        }
    }

    /**
     * onBind hands out this single instance; the activity reaches the service through it.
     */
    inner class LocalBinder : Binder() {
        /**
         * Lets a bound client call this service's public members directly.
         */
        val service: ZenvoTiaService get() = this@ZenvoTiaService
    }
}
