/*
 * Routes each LiveData value from the connection and device-information repositories into
 * InformationViewModel. Each instance keeps a sourceId fixed at construction, and onChanged
 * switches on it. Most branches copy the value into a dedicated MutableLiveData. The connection,
 * device-info, version, language and touch-data branches instead update the shared InformationData
 * and call notifyInformationChanged, which posts the whole snapshot to informationLiveData.
 */
package information;

import android.content.Context;

import androidx.lifecycle.Observer;

import bluetooth.ConnectionState;

import com.zenvotia.settings.app.R;

import device.model.Device;

import earbud.EarSide;

import app.tws.info.BatteryLevelParser;
import app.tws.info.TwsDeviceInfo;
import app.tws.info.VersionInfo;

import java.util.Objects;

import result.Result;

import app.settings.ui.Language;

import util.SystemUtil;

/**
 * One class serves every source, and sourceId selects the branch in onChanged(). Each cast fails with
 * ClassCastException if a source delivers another type.
 */
public final class InformationObserver implements Observer {
    /**
     * Selects the onChanged branch: 0 to 18 have their own case and any other value falls to
     * earbudDataLive.
     */
    public final int sourceId;
    public final InformationViewModel viewModel;

    public InformationObserver(InformationViewModel viewModel, int sourceId) {
        this.sourceId = sourceId;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (sourceId) {
            case 0:
                InformationViewModel viewModel1 = viewModel;
                // obj must be a Result whose data is a Device. A null device gives the
                // unknown-device strings and a null state.
                Result result = (Result) obj;
                Objects.requireNonNull(viewModel1);
                Device device = (Device) result.data;
                // A null device gives a null state, which then also fails the connected test
                // below.
                ConnectionState state = device != null ? device.state : null;
                androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### updateConnectedDevice / state=" + state + " ###");
                // Only CONNECTED counts as connected, so every other state, including a null one,
                // stores false.
                boolean isDeviceConnected = state == ConnectionState.CONNECTED;
                // Despite its name, this holds the display name: the device name, or the
                // unknown-device string when there is no device.
                String bluetoothAddress = device == null ? viewModel1.c.getString(R.string.unknown_device) : device.name;
                String bluetoothAddress2 = device == null ? viewModel1.c.getString(R.string.unknown_bluetooth_address) : device.bluetoothAddress;
                String connectionStateLabel = null;
                Context context = viewModel1.c;
                // The label stays null without a context or a state; it is only logged and never
                // stored.
                if (!(context == null || state == null)) {
                    int ordinal = state.ordinal();
                    // Chooses the label by ordinal: 1 is connecting, 2 connected, 3 disconnecting,
                    // and any other ordinal gives disconnected, so reordering ConnectionState
                    // changes these labels.
                    connectionStateLabel = context.getString(ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? R.string.disconnected : R.string.disconnecting : R.string.connected : R.string.connecting);
                }
                androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaInformationViewModel", "### updateConnectedDevice / ,name=" + bluetoothAddress + ",address=" + bluetoothAddress2 + ", stateLabel=" + connectionStateLabel + ", isConnected=" + isDeviceConnected + " ###");
                InformationData information = viewModel1.information;
                information.deviceName = bluetoothAddress;
                information.deviceAddress = bluetoothAddress2;
                information.connected = isDeviceConnected;
                // The state is stored even when null, so getConnectState can return null after the
                // device disappears.
                viewModel1.information.connectionState = state;
                viewModel1.notifyInformationChanged();
                return;
            case 1:
                InformationViewModel viewModel2 = viewModel;
                TwsDeviceInfo data2 = (TwsDeviceInfo) obj;
                Objects.requireNonNull(viewModel2);
                androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### updateInformation ###");
                // A null payload leaves the snapshot untouched and posts no update.
                if (data2 != null) {
                    InformationData information1 = viewModel2.information;
                    if (data2.variantName == null) {
                        EarSide earbudPosition = data2.earbudPosition;
                        if ((earbudPosition == null ? data2.serialNumber : null) == null
                                && (earbudPosition == EarSide.LEFT ? data2.serialNumber : data2.secondarySerialNumber) == null) {
                            EarSide side = EarSide.RIGHT;
                        }
                    }
                    Objects.requireNonNull(information1);
                    Objects.requireNonNull(viewModel2.information);
                    Objects.requireNonNull(viewModel2.information);
                    InformationData information2 = viewModel2.information;
                    EarSide side2 = EarSide.LEFT;
                    Objects.requireNonNull(information2);
                    InformationData information3 = viewModel2.information;
                    EarSide side3 = EarSide.RIGHT;
                    Objects.requireNonNull(information3);
                    Objects.requireNonNull(viewModel2.information);
                    InformationData information4 = viewModel2.information;
                    // Copied as given, so a payload with no earbud position clears side to null.
                    information4.side = data2.earbudPosition;
                    String batteryData = data2.batteryData;
                    if (batteryData != null) {
                        // The left level follows the first character, the right level follows "R".
                        int rightIndex = batteryData.indexOf("R");
                        int length = batteryData.length();
                        // For "L80R75", rightIndex is 4, leftStr is "80" and rightStr is "75". A
                        // string without "R" makes indexOf return -1, and substring(1, -1) throws
                        // StringIndexOutOfBoundsException.
                        String leftStr = batteryData.substring(1, rightIndex);
                        String rightStr = batteryData.substring(rightIndex + 1, length);
                        information4.leftLevel = SystemUtil.toIntOrZero(leftStr);
                        information4.rightLevel = SystemUtil.toIntOrZero(rightStr);
                    }
                    InformationData information6 = viewModel2.information;
                    // Four fields are copied as they are, nulls included, overwriting the
                    // defaults: serialNumber from featureFlagB, productName from earbudVersion,
                    // ambient from ambientLevel and protocolVersion from ambientGain.
                    information6.serialNumber = data2.featureFlagB;
                    information6.productName = data2.earbudVersion;
                    information6.ambient = data2.ambientLevel;
                    information6.protocolVersion = data2.ambientGain;
                    Objects.requireNonNull(information6);
                    Objects.requireNonNull(viewModel2.information);
                    Objects.requireNonNull(viewModel2.information);
                    Objects.requireNonNull(viewModel2.information);
                    Objects.requireNonNull(viewModel2.information);
                    Objects.requireNonNull(viewModel2.information);
                    viewModel2.notifyInformationChanged();
                }
                return;
            case 2:
                // This case and the other pass-through cases call setValue. That is allowed
                // because LiveData delivers onChanged on the main thread; these cases leave the
                // InformationData snapshot alone.
                viewModel.dacFilterLiveData.setValue((String) obj);
                return;
            case 3:
                viewModel.proximitySensorLiveData.setValue((String) obj);
                return;
            case 4:
                viewModel.carModeLiveData.setValue((String) obj);
                return;
            case 5:
                viewModel.uacMode.setValue((String) obj);
                return;
            case 6:
                viewModel.powerOffLiveData.setValue((String) obj);
                return;
            case 7:
                viewModel.codecName.setValue((String) obj);
                return;
            case 8:
                viewModel.chargingModeLiveData.setValue((String) obj);
                return;
            case 9:
                viewModel.batteryVoltageLiveData.setValue((String) obj);
                return;
            case 10:
                viewModel.touchCountLiveData.setValue((String) obj);
                return;
            case 11:
                InformationViewModel viewModel3 = viewModel;
                // Only logs the versions and reposts the snapshot; no version value is written
                // into InformationData.
                VersionInfo versionInfo = (VersionInfo) obj;
                Objects.requireNonNull(viewModel3);
                if (versionInfo != null) {
                    Objects.requireNonNull(viewModel3.information);
                    Objects.requireNonNull(viewModel3.information);
                    InformationData information5 = viewModel3.information;
                    Long l = versionInfo.protocolVersion;
                    Objects.requireNonNull(information5);
                    if (l != null) {
                        l.longValue();
                    }
                    androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### updateVersions ### / getApplication=" + versionInfo.firmwareVersion + " / getGaia=" + versionInfo.apiVersion + " / protocol_version=" + versionInfo.protocolVersion);
                    viewModel3.notifyInformationChanged();
                    return;
                }
                return;
            case 12:
                viewModel.modelInfoLiveData.setValue((String) obj);
                return;
            case 13:
                // deviceLiveData is set first, so a null Language is still published there before
                // language.name() throws NullPointerException.
                Language language = (Language) obj;
                viewModel.deviceLiveData.setValue(language);
                InformationData information7 = viewModel.information;
                String languageName = language.name();
                Objects.requireNonNull(information7);
                viewModel.notifyInformationChanged();
                return;
            case 14:
                // The battery source delivers a BatteryLevelParser, forwarded unchanged to
                // featureLiveData.
                viewModel.featureLiveData.setValue((BatteryLevelParser) obj);
                return;
            case 15:
                // Unlike the other pass-through cases, touch data also reposts the snapshot, so
                // informationLiveData observers are told too.
                viewModel.touchDataLiveData.setValue((String) obj);
                Objects.requireNonNull(viewModel.information);
                viewModel.notifyInformationChanged();
                return;
            case 16:
                viewModel.eqPresetLiveData.setValue((String) obj);
                return;
            case 17:
                viewModel.ambientLive.setValue((String) obj);
                return;
            case 18:
                viewModel.ambientGainLive.setValue((String) obj);
                return;
            default:
                // Reached by id 19 from observeInformation and by any id the switch does not list.
                viewModel.earbudDataLive.setValue((String) obj);
                return;
        }
    }
}
