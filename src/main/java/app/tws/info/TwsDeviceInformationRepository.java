/*
 * Collects earbud and version information reported through the GAIA client and exposes it as
 * LiveData. Three inner listeners receive info, data, notification, protocol-version and earbud
 * callbacks. Each handler takes the shared TwsDeviceInfo or a VersionInfo, changes a field and
 * reposts it with postValue, while setZenvoTiaData also pushes the value to a per-setting LiveData
 * with setValue and then calls every DataListener. Requests go out through fetchData and
 * fetchDataWithPayload, and RefreshTask re-requests data after connection notifications. Both
 * switches key on DeviceCommand ordinals, so the enum order decides which case each command
 * reaches.
 */
package app.tws.info;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.protocol.DeviceCommand;
import app.protocol.EarbudInfoType;
import app.protocol.ProtocolError;
import app.settings.ui.Language;
import bluetooth.request.DeviceInfoRequest;
import earbud.EarSide;
import events.EarbudSubscriber;
import events.InfoEventListener;
import events.ProtocolListener;
import service.GaiaClientService;
import util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public final class TwsDeviceInformationRepository {
    public static TwsDeviceInformationRepository instance;
    /**
     * Holds api, protocol and firmware versions; filled by onInfo and onProtocolVersion and always
     * updated with postValue.
     */
    public final MutableLiveData<VersionInfo> versionInfoLive = new MutableLiveData<>();

    /**
     * Handles info events from the client: errors are logged, notifications and data become device
     * state, and info updates version and identity fields.
     */
    public class DeviceInfoEventListener implements InfoEventListener {
        @Override
        public void onError(DeviceCommand deviceCommand, ProtocolError protocolError) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onError / + " + deviceCommand + " ###");
            androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository", "### setZenvoTiaError info=" + deviceCommand + " / reason=" + protocolError);
        }

        /**
         * obj must be a String, or the cast throws ClassCastException. Ambient level and gain are
         * stored and pushed to their LiveData with setValue, so this must run on the main thread;
         * connection and plain notifications schedule a RefreshTask. Every notification, including
         * any other command, reposts the device info and calls the DataListeners.
         */
        @Override
        public void onNotification(DeviceCommand deviceCommand, Object obj) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onNoti / + " + deviceCommand + " / update=" + obj + " ###");
            TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.this;
            String str = (String) obj;
            androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaDeviceInformationRepository", "### setZenvoTiaNoti info=" + deviceCommand + " / update=" + obj + " / data=" + str);
            TwsDeviceInfo orCreateDeviceInfo = twsDeviceInformationRepository.getOrCreateDeviceInfo();
            if (deviceCommand == DeviceCommand.NOTIFICATION_AMBIENT) {
                orCreateDeviceInfo.ambientLevel = str;
                twsDeviceInformationRepository.ambientLive.setValue(str);
            } else if (deviceCommand == DeviceCommand.NOTIFICATION_AMBIENT_GAIN) {
                orCreateDeviceInfo.ambientGain = str;
                twsDeviceInformationRepository.ambientGainLive.setValue(str);
            } else if (deviceCommand == DeviceCommand.NOTIFICATION_DEVICE_CONNECTED || deviceCommand == DeviceCommand.NOTIFICATION) {
                // new Handler() uses the calling thread's Looper, so this thread must have one;
                // the refresh runs 100 ms later on that same thread.
                new Handler().postDelayed(new RefreshTask(twsDeviceInformationRepository), 100L);
            }
            twsDeviceInformationRepository.deviceInfoLive.postValue(orCreateDeviceInfo);
            twsDeviceInformationRepository.notifyListeners(orCreateDeviceInfo);
        }

        /**
         * Data replies share setZenvoTiaData's handling, so its String cast and ordinal mapping
         * apply here.
         */
        @Override
        public void onData(DeviceCommand deviceCommand, Object obj) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onData / + " + deviceCommand + " / update=" + obj + " ###");
            TwsDeviceInformationRepository.this.setZenvoTiaData(deviceCommand, obj);
        }

        /**
         * Updates only the holders. Unlike setZenvoTiaData, it never calls notifyListeners.
         * Reordering DeviceCommand constants would change which field each case fills.
         */
        @Override
        public void onInfo(DeviceCommand deviceCommand, Object obj) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onInfo / + " + deviceCommand + " ###");
            TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.this;
            // Cases are DeviceCommand ordinals
            switch (deviceCommand.ordinal()) {
                // Case 0 expects an Integer; a null obj fails when it is unboxed into intValue.
                case 0: {
                    int intValue = (Integer) obj;
                    // Each version case reads the current VersionInfo, changes one field and posts
                    // it back, keeping the other fields of the current value.
                    VersionInfo versionInfo = twsDeviceInformationRepository.getOrCreateVersionInfo();
                    versionInfo.apiVersion = intValue;
                    twsDeviceInformationRepository.versionInfoLive.postValue(versionInfo);
                    break;
                }
                case 1: {
                    String str = (String) obj;
                    VersionInfo versionInfo = twsDeviceInformationRepository.getOrCreateVersionInfo();
                    versionInfo.firmwareVersion = str;
                    twsDeviceInformationRepository.versionInfoLive.postValue(versionInfo);
                    break;
                }
                case 2: {
                    String str = (String) obj;
                    androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "updateVariantName / variantName=" + str);
                    TwsDeviceInfo deviceInfo = twsDeviceInformationRepository.getOrCreateDeviceInfo();
                    deviceInfo.variantName = str;
                    twsDeviceInformationRepository.deviceInfoLive.postValue(deviceInfo);
                    break;
                }
                case 3: {
                    String str = (String) obj;
                    androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "updateSerialNumber / serialNumber=" + str);
                    TwsDeviceInfo deviceInfo = twsDeviceInformationRepository.getOrCreateDeviceInfo();
                    deviceInfo.serialNumber = str;
                    twsDeviceInformationRepository.deviceInfoLive.postValue(deviceInfo);
                    break;
                }
                // Ordinals above 3 are ignored, and nothing is posted for them.
                default:
                    break;
            }
        }
    }

    /**
     * Receives the protocol version and stores it as a Long in the current VersionInfo; errors are
     * only logged.
     */
    public class ProtocolVersionListener implements ProtocolListener {
        public ProtocolVersionListener() {
        }

        @Override
        public void onProtocolVersion(long j) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onProtocolVersion / + " + j + " ###");
            TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.this;
            VersionInfo orCreateVersionInfo = twsDeviceInformationRepository.getOrCreateVersionInfo();
            orCreateVersionInfo.protocolVersion = j;
            twsDeviceInformationRepository.versionInfoLive.postValue(orCreateVersionInfo);
        }

        @Override
        public void onError(Object obj, ProtocolError protocolError) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### onError / + " + obj + " ###");
        }
    }

    public class EarbudInfoSubscriber implements EarbudSubscriber {
        public EarbudInfoSubscriber() {
        }

        /**
         * Ordinal 0 carries an EarSide position and ordinal 1 a String serial number for the other
         * earbud; any other type is ignored. mustRefreshData is only logged, and neither case
         * calls the DataListeners.
         */
        @Override
        public void onInfo(EarbudInfoType earbudInfoType, Object obj, boolean z) {
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "EarbudSubscriber / onInfo=" + earbudInfoType + " / update=" + obj + " / mustRefreshData=" + z);
            TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.this;
            int ordinal = earbudInfoType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    return;
                }
                String str = (String) obj;
                androidx.activity.ViewHelper.logValue("EarbudSubscriber / serialNumber=", str, true, "ZenvoTiaDeviceInformationRepository");
                androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "updateSecondarySerialNumber / serialNumber=" + str);
                TwsDeviceInfo deviceInfo = twsDeviceInformationRepository.getOrCreateDeviceInfo();
                deviceInfo.secondarySerialNumber = str;
                twsDeviceInformationRepository.deviceInfoLive.postValue(deviceInfo);
                return;
            }
            EarSide earSide = (EarSide) obj;
            androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaDeviceInformationRepository", "EarbudSubscriber / position=" + earSide);
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "updateEarbudPosition / EarbudPosition=" + earSide);
            TwsDeviceInfo deviceInfo = twsDeviceInformationRepository.getOrCreateDeviceInfo();
            deviceInfo.earbudPosition = earSide;
            twsDeviceInformationRepository.deviceInfoLive.postValue(deviceInfo);
        }

        /**
         * Earbud info errors are dropped without logging.
         */
        @Override
        public void onError(EarbudInfoType earbudInfoType, ProtocolError protocolError) {
        }
    }

    /**
     * Called synchronously from notifyListeners with the shared TwsDeviceInfo itself, so a
     * listener also sees later changes to that object.
     */
    public interface DataListener {
        void onDeviceInfo(TwsDeviceInfo deviceInfo);
    }

    /**
     * The default made before the first posted value lands is kept, so every update until then
     * fills the same object (a fresh one each time lost the battery levels).
     */
    private TwsDeviceInfo pendingDeviceInfo;

    /**
     * Every caller posts back the object it got here, so the value applied later is that same
     * instance, and changes are made on it directly before each post.
     */
    public final TwsDeviceInfo getOrCreateDeviceInfo() {
        TwsDeviceInfo deviceInfo = this.deviceInfoLive.getValue();
        if (deviceInfo == null) {
            if (pendingDeviceInfo == null) {
                pendingDeviceInfo = new TwsDeviceInfo();
            }
            deviceInfo = pendingDeviceInfo;
        }
        return deviceInfo;
    }

    /**
     * May return null before the first posted value is applied, unlike getOrCreateDeviceInfo.
     */
    public TwsDeviceInfo getDeviceInfo() {
        return this.deviceInfoLive.getValue();
    }

    public final VersionInfo getOrCreateVersionInfo() {
        VersionInfo versionInfo = this.versionInfoLive.getValue();
        // The new VersionInfo is not kept; it becomes the current value only when the caller posts
        // it.
        return versionInfo == null ? new VersionInfo() : versionInfo;
    }

    /**
     * obj must be a String; null is accepted except where a case calls equals on it. The case
     * chosen by ordinal copies the text into a TwsDeviceInfo field, a per-setting LiveData, or
     * both, and setValue requires the main thread. Afterwards the device info is always reposted
     * and the DataListeners called, even for ordinals with no case.
     */
    public final void setZenvoTiaData(DeviceCommand deviceCommand, Object obj) {
        String str = (String) obj;
        androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaDeviceInformationRepository", "### setZenvoTiaData info=" + deviceCommand + " / data=" + str);
        TwsDeviceInfo orCreateDeviceInfo = getOrCreateDeviceInfo();
        // Cases are DeviceCommand ordinals
        switch (deviceCommand.ordinal()) {
            // Battery text has the form "L45R80": rightIndex is 3, so leftPart is substring(1, 3)
            // = "45" and rightPart is "80", giving leftBattery 45 and rightBattery 80. Text
            // without 'R' makes rightIndex -1, and substring throws
            // StringIndexOutOfBoundsException.
            case 10:
                orCreateDeviceInfo.batteryData = str;
                if (str != null) {
                    int rightIndex = str.indexOf("R");
                    int length = str.length();
                    String leftPart = str.substring(1, rightIndex);
                    String rightPart = str.substring(rightIndex + 1, length);
                    orCreateDeviceInfo.leftBattery = SystemUtil.toIntOrZero(leftPart);
                    orCreateDeviceInfo.rightBattery = SystemUtil.toIntOrZero(rightPart);
                    // batteryLive receives a new BatteryLevelParser built from the same text,
                    // which skips parsing when the text is shorter than 6 characters.
                    this.batteryLive.setValue(new BatteryLevelParser(str));
                }
                break;
            case 23:
            case 24:
                // Ambient state updates also reach eqPresetLive through the fall-through below.
                orCreateDeviceInfo.ambientState = str;
                // falls through
            case 11:
            // Values for 11 and 12 go only to eqPresetLive and are not kept in the device info.
            case 12:
                this.eqPresetLive.setValue(str);
                break;
            // Likewise, values for 13 and 14 reach only touchDataLive.
            case 13:
            case 14:
                this.touchDataLive.setValue(str);
                break;
            // Ordinals 15 and 25 update a field only, with no LiveData of their own.
            case 15:
                orCreateDeviceInfo.featureFlagB = str;
                break;
            case 16:
                orCreateDeviceInfo.earbudVersion = str;
                this.modelNameLive.setValue(str);
                break;
            case 21:
            case 22: {
                // Maps "1" to KO, "2" to EN, "3" to JA and "4" to ZH by overwriting language as
                // each check fails: "3" fails the first two checks, sets JA and stops there. Any
                // other text logs and leaves languageLive unchanged, and a null str throws
                // NullPointerException at equals.
                Language language = Language.KO;
                if (!str.equals("1")) {
                    language = Language.EN;
                    if (!str.equals("2")) {
                        language = Language.JA;
                        if (!str.equals("3")) {
                            language = Language.ZH;
                            if (!str.equals("4")) {
                                androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository", "updateLanguage Data Fail !! / data=" + str);
                                language = null;
                            }
                        }
                    }
                }
                if (language != null) {
                    this.languageLive.setValue(language);
                }
                break;
            }
            case 25:
                orCreateDeviceInfo.featureFlagC = str;
                break;
            case 26:
            case 27:
                orCreateDeviceInfo.ambientLevel = str;
                this.ambientLive.setValue(str);
                break;
            case 28:
            case 29:
                orCreateDeviceInfo.ambientGain = str;
                this.ambientGainLive.setValue(str);
                break;
            case 30:
            case 31:
                orCreateDeviceInfo.featureFlagD = str;
                this.earbudDataLive.setValue(str);
                break;
            case 33:
            case 34:
                orCreateDeviceInfo.featureFlagE = str;
                this.dacFilterLive.setValue(str);
                break;
            case 35:
            case 36:
                orCreateDeviceInfo.featureFlagF = str;
                this.proximitySensorLive.setValue(str);
                break;
            case 39:
            case 40:
                orCreateDeviceInfo.featureFlagG = str;
                this.carModeLive.setValue(str);
                break;
            case 41:
            case 42:
                orCreateDeviceInfo.featureFlagH = str;
                this.uacModeLive.setValue(str);
                break;
            case 43:
            case 44:
                orCreateDeviceInfo.featureFlagI = str;
                this.powerOffLive.setValue(str);
                break;
            case 45:
                orCreateDeviceInfo.extraData = str;
                this.codecNameLive.setValue(str);
                break;
            case 46:
            case 47:
                orCreateDeviceInfo.featureFlagJ = str;
                this.chargingModeLive.setValue(str);
                break;
            case 48:
                orCreateDeviceInfo.featureFlagK = str;
                this.batteryVoltageLive.setValue(str);
                break;
            // The text for ordinal 50 is stored in batteryLevels and also pushed to
            // touchCountLive.
            case 50:
                orCreateDeviceInfo.batteryLevels = str;
                this.touchCountLive.setValue(str);
                break;
            default:
                break;
        }
        // postValue is applied later on the main thread while the listeners run now, so they see
        // the changed object before deviceInfoLive observers do.
        this.deviceInfoLive.postValue(orCreateDeviceInfo);
        notifyListeners(orCreateDeviceInfo);
    }

    /**
     * notifyListeners iterates this list with forEach, so adding or removing a listener from
     * inside onDeviceInfo throws ConcurrentModificationException.
     */
    public List<DataListener> listeners = new ArrayList<>();
    public final MutableLiveData<TwsDeviceInfo> deviceInfoLive = new MutableLiveData<>();
    /**
     * One instance of each inner listener, each writing into this repository.
     */
    public final InfoEventListener eventListener = new DeviceInfoEventListener();
    public final ProtocolListener protocolListener = new ProtocolVersionListener();
    public final EarbudSubscriber subscriber = new EarbudInfoSubscriber();
    /**
     * These per-setting LiveData are set with setValue from setZenvoTiaData or onNotification, so
     * they change at once on the main thread, unlike deviceInfoLive.
     */
    public final MutableLiveData<BatteryLevelParser> batteryLive = new MutableLiveData<>();
    public final MutableLiveData<Language> languageLive = new MutableLiveData<>();
    public final MutableLiveData<String> eqPresetLive = new MutableLiveData<>();
    public final MutableLiveData<String> touchDataLive = new MutableLiveData<>();
    public final MutableLiveData<String> modelNameLive = new MutableLiveData<>();
    public final MutableLiveData<String> ambientLive = new MutableLiveData<>();
    public final MutableLiveData<String> ambientGainLive = new MutableLiveData<>();
    public final MutableLiveData<String> earbudDataLive = new MutableLiveData<>();
    public final MutableLiveData<String> dacFilterLive = new MutableLiveData<>();
    public final MutableLiveData<String> proximitySensorLive = new MutableLiveData<>();
    public final MutableLiveData<String> carModeLive = new MutableLiveData<>();
    public final MutableLiveData<String> uacModeLive = new MutableLiveData<>();
    public final MutableLiveData<String> powerOffLive = new MutableLiveData<>();
    public final MutableLiveData<String> codecNameLive = new MutableLiveData<>();
    public final MutableLiveData<String> chargingModeLive = new MutableLiveData<>();
    public final MutableLiveData<String> batteryVoltageLive = new MutableLiveData<>();
    public final MutableLiveData<String> touchCountLive = new MutableLiveData<>();

    /**
     * Logs the command in hex (32 appears as 20) and sends a DeviceInfoRequest for it; context may
     * be null, as RefreshTask passes.
     */
    public void fetchData(Context context, int i) {
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### fetchDataExtended / Command=" + Integer.toHexString(i) + " ###");
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(i);
        GaiaClientService.getInstance().send(context, deviceInfoRequest);
    }

    /**
     * Sends the command with a text payload. For command 40 the local state is also updated at
     * once, with USER_GET_AUDIO_PATH set to "3", without waiting for a reply.
     */
    public void fetchDataWithPayload(Context context, int i, String str) {
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### fetchDataExtended / Command=" + Integer.toHexString(i) + " / payload=" + str + " ###");
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(i, str);
        GaiaClientService.getInstance().send(context, deviceInfoRequest);
        if (i == 40) {
            // This runs setZenvoTiaData on the caller's thread, so the main-thread rule for
            // setValue applies to fetchDataWithPayload as well.
            setZenvoTiaData(DeviceCommand.USER_GET_AUDIO_PATH, "3");
        }
    }

    /** Sends a command with its value (for example 47 with the ambient state). */
    public void setData(Context context, int i, String str) {
        fetchDataWithPayload(context, i, str);
    }

    public final void notifyListeners(TwsDeviceInfo deviceInfo) {
        List<DataListener> listeners = this.listeners;
        // A null or empty list skips notification; otherwise each listener runs on the calling
        // thread in list order.
        if (listeners != null && listeners.size() > 0) {
            this.listeners.forEach(listener -> listener.onDeviceInfo(deviceInfo));
        }
    }
}
