package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.tap.TapState;

/**
 * Holds the device-information views and the included toolbar binding as public fields. Subclasses
 * fill them by position.
 */
public abstract class ZenvotiaFragmentMainTapSettingBinding extends ViewDataBinding {

    /**
     * Set through setState by subclasses.
     */
    public TapState mState;

    public final TextView zenvotiaDeviceInfoDeviceName;

    public final TextView zenvotiaDeviceInfoDeviceModel;

    public final TextView zenvotiaDeviceInfoEarbudVerText;

    public final TextView zenvotiaDeviceInfoCaseVerText;

    public final TextView zenvotiaDeviceInfoLeftBattText;

    public final LinearLayout zenvotiaDeviceInfoBatteryLayout;

    public final TextView zenvotiaDeviceInfoCaseBattText;

    public final TextView zenvotiaDeviceInfoRssi;

    public final TextView zenvotiaDeviceInfoAmbientMode;

    public final LinearLayout zenvotiaDeviceInfoIc;

    public final TextView zenvotiaDeviceInfoBtMode;

    public final TextView zenvotiaDeviceInfoGestureMode;

    public final TextView zenvotiaDeviceInfoIcAudio;

    public final TextView zenvotiaDeviceInfoIcTouch;

    public final TextView zenvotiaDeviceInfoBack;

    public final TextView zenvotiaDeviceInfoPsbMode;

    public final TextView zenvotiaDeviceInfoCaseModelText;

    public final ConstraintLayout rootLayout;

    public final ZenvotiaLayoutToolbarBinding toolbarBinding;

    // The names ZenvotiaFragmentMainTapSettingBindingImpl binds for the tagged slots 1 to 6.
    public final LinearLayout batteryLayout;
    public final TextView rssiText;
    public final TextView rssiLayout;
    public final LinearLayout ambientLayout;
    public final TextView proximityText;
    public final TextView bluetoothText;

    /**
     * Parameter order is the contract with the subclass cast list; names do not pick the field.
     * For example, zenvotiaDeviceInfoIcAudio receives the TextView bootIcAudio, while the ImageView
     * icAudio is not stored. Moving a parameter without updating the cast list binds the wrong
     * view or fails the cast.
     */
    public ZenvotiaFragmentMainTapSettingBinding(
            Object bindingComponent,
            View aView,
            int localFieldCount,
            LinearLayout battery,
            TextView deviceName,
            LinearLayout ambient,
            TextView deviceModel,
            TextView earbudVerText,
            TextView caseVerText,
            LinearLayout audio,
            TextView battTextLeft,
            LinearLayout batteryLayout,
            TextView caseBattText,
            TextView rssi,
            LinearLayout touch,
            TextView ambientModeText,
            LinearLayout icLayout,
            TextView btModeText,
            TextView gestureModeText,
            LinearLayout psb,
            TextView bootIcAudio,
            LinearLayout bootIc,
            TextView bootIcTouch,
            TextView back,
            ImageView icAudio,
            FrameLayout icTouch,
            LinearLayout psbLayout,
            TextView psbModeText,
            TextView cm8859ModelText,
            ConstraintLayout contentLayout,
            NestedScrollView scroll,
            ConstraintLayout rootLayout,
            ZenvotiaLayoutToolbarBinding toolbarBinding
    ) {
        super(bindingComponent, aView, localFieldCount);
        this.zenvotiaDeviceInfoDeviceName = deviceName;
        this.zenvotiaDeviceInfoDeviceModel = deviceModel;
        this.zenvotiaDeviceInfoEarbudVerText = earbudVerText;
        this.zenvotiaDeviceInfoCaseVerText = caseVerText;
        this.zenvotiaDeviceInfoLeftBattText = battTextLeft;
        this.zenvotiaDeviceInfoBatteryLayout = batteryLayout;
        this.zenvotiaDeviceInfoCaseBattText = caseBattText;
        this.zenvotiaDeviceInfoRssi = rssi;
        this.zenvotiaDeviceInfoAmbientMode = ambientModeText;
        this.zenvotiaDeviceInfoIc = icLayout;
        this.zenvotiaDeviceInfoBtMode = btModeText;
        this.zenvotiaDeviceInfoGestureMode = gestureModeText;
        this.zenvotiaDeviceInfoIcAudio = bootIcAudio;
        this.zenvotiaDeviceInfoIcTouch = bootIcTouch;
        this.zenvotiaDeviceInfoBack = back;
        this.zenvotiaDeviceInfoPsbMode = psbModeText;
        this.zenvotiaDeviceInfoCaseModelText = cm8859ModelText;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.batteryLayout = batteryLayout;
        this.rssiText = caseBattText;
        this.rssiLayout = rssi;
        this.ambientLayout = icLayout;
        this.proximityText = btModeText;
        this.bluetoothText = gestureModeText;
    }

    /**
     * Implementations keep the state for their next binding pass.
     */
    public abstract void setState(TapState state);

}
