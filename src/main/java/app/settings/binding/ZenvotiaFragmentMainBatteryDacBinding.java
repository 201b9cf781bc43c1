/*
 * Declares the battery card's view fields for a layout that has no binding variables. The subclass
 * passes views by position, and the constructor keeps seven of them and discards the divider, the
 * info layout and the subtitle.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaFragmentMainBatteryDacBinding extends ViewDataBinding {
    public final TextView batteryTitle;
    public final ImageView batteryIcon;
    public final ImageView batteryChargeIcon;
    public final TextView batteryPercent;
    public final ImageView batteryStatusIcon;
    /**
     * Receives value, which the subclass casts from slot 2. Every pass sets its text to null.
     */
    public final TextView batteryValue;
    public final ConstraintLayout batteryRoot;

    /**
     * divider, infoLayout and subtitle are accepted but not stored. The order must match the
     * positional casts in ZenvotiaFragmentMainBatteryDacBindingImpl, where title comes from slot 3 and root from slot 0.
     */
    public ZenvotiaFragmentMainBatteryDacBinding(Object obj, View view, int i, TextView title, View divider, ImageView icon, ImageView chargeIcon, TextView percent, ImageView statusIcon, LinearLayout infoLayout, ConstraintLayout root, TextView value, TextView subtitle) {
        // i is the local observable field count for ViewDataBinding, and the subclass passes 0.
        super(obj, view, i);
        this.batteryTitle = title;
        this.batteryIcon = icon;
        this.batteryChargeIcon = chargeIcon;
        this.batteryPercent = percent;
        this.batteryStatusIcon = statusIcon;
        this.batteryRoot = root;
        this.batteryValue = value;
    }
}
