/*
 * Declares the battery screen's earbud and case views and the setBatteryState contract that a
 * subclass implements. The subclass maps views out of the inflated layout and hands them to the
 * constructor by position. Twelve are kept as fields, and the divider plus four RelativeLayout
 * containers are dropped. mBatteryState holds the last value given to the setter, and the subclass
 * reads it on its next rebind. Writing the field directly changes nothing on screen until
 * something else triggers a pass.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.battery.BatteryIconData;

/**
 * Holds the battery-screen views as public fields. A BatteryIconData set through setBatteryState
 * drives them.
 */
public abstract class ZenvotiaFragmentMainBatteryBinding extends ViewDataBinding {

    /**
     * Read once per executeBindings pass in the subclass. When that pass runs with this set to
     * null, every bound view gets its default value.
     */
    public BatteryIconData mBatteryState;

    public final ImageView caseIcon;

    public final ImageView leftEarbudIcon;

    /**
     * Holds the earbudChargingIcon argument. The subclass changes only its enabled state.
     */
    public final ImageView chargingCase;

    public final TextView leftEarbudPercent;

    public final ImageView rightEarbudIcon;

    public final ImageView leftEarbudChargingIcon;

    public final ImageView rightEarbudChargingIcon;

    public final TextView rightEarbudPercent;

    public final ImageView chargingLeftEarbud;

    public final ConstraintLayout rootLayout;

    public final TextView caseTitleText;

    /**
     * The battery subtitle (slot 11), the last constructor argument.
     */
    public final TextView subtitleText;

    /**
     * Fields take parameters by position, not by matching name: caseIcon receives batteryIcon, and
     * caseTitleText receives caseSubtitleText. The third argument goes to the super constructor as
     * the local field count. Any reordering here must be matched in the subclass cast list.
     */
    public ZenvotiaFragmentMainBatteryBinding(Object bindingComponent, View aView, int baseLayout, View divider, ImageView batteryIcon, ImageView earbudIcon, ImageView earbudChargingIcon, RelativeLayout earbudSubBottom, RelativeLayout earbudSubTop, TextView percent, ImageView rightEarbudIcon, ImageView rightEarbudChargingIcon, ImageView caseIcon, RelativeLayout rightEarbudSubBottom, RelativeLayout rightEarbudSubTop, TextView leftEarbudPercent, ImageView caseChargingIcon, ConstraintLayout rootLayout, TextView caseSubtitleText, TextView caseTitleText) {
        super(bindingComponent, aView, baseLayout);
        this.caseIcon = batteryIcon;
        this.leftEarbudIcon = earbudIcon;
        this.chargingCase = earbudChargingIcon;
        this.leftEarbudPercent = percent;
        this.rightEarbudIcon = rightEarbudIcon;
        this.leftEarbudChargingIcon = rightEarbudChargingIcon;
        // Receives the constructor's caseIcon argument, which the subclass casts from slot 4.
        this.rightEarbudChargingIcon = caseIcon;
        this.rightEarbudPercent = leftEarbudPercent;
        this.chargingLeftEarbud = caseChargingIcon;
        this.rootLayout = rootLayout;
        this.caseTitleText = caseSubtitleText;
        this.subtitleText = caseTitleText;
    }

    public abstract void setBatteryState(BatteryIconData batteryState);
}
