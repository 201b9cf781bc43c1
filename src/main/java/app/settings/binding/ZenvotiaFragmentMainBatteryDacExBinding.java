/*
 * Declares a settings card with a title, a value, three icons, a seek bar row with a label and an
 * icon, a summary, three radio buttons and a footer text. It also declares the setHandler contract
 * that feeds the card a BatteryViewData. Implementations map the layout and hand 21 views to the
 * constructor by position. Fourteen become fields, and the container layouts are dropped. handler
 * holds the last value for the implementation's next rebind.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.battery.BatteryViewData;

/**
 * A seek bar setting card with three radio buttons. BatteryViewData is supplied through
 * setHandler.
 */
public abstract class ZenvotiaFragmentMainBatteryDacExBinding extends ViewDataBinding {

    /**
     * The implementation casts it from slot 9 and writes the model name into it.
     */
    public final TextView titleText;
    /**
     * Only its visibility is bound, from the data's rightVisibility.
     */
    public final ImageView iconLeft;
    /**
     * Gets its image from the data's volumeIcon.
     */
    public final ImageView iconRight;
    public final TextView valueText;
    public final ImageView iconCenter;
    /**
     * Holds slot 22, which is mapped by id. No pass in the implementation writes the seek bar.
     */
    public final SeekBar seekBar;
    /**
     * Shows the volume level as text on each pass.
     */
    public final TextView seekBarLabel;
    /**
     * Only its enabled state is bound, from bothConnected.
     */
    public final ImageView seekBarIcon;
    /**
     * Receives the codec name.
     */
    public final TextView summaryText;
    /**
     * There is no RadioGroup field here; the parent of these three buttons is passed only as a
     * LinearLayout and is not stored.
     */
    public final RadioButton radioOn;
    public final RadioButton radioOff;
    public final RadioButton radioAuto;
    /**
     * Receives slot 19, which is mapped from the battery subtitle id. The implementation never
     * writes it.
     */
    public final TextView footerText;
    /**
     * Holds the layout root from slot 0.
     */
    public final ConstraintLayout contentLayout;

    /**
     * This field is public and writable. Assigning it directly neither marks the binding dirty nor
     * requests a rebind.
     */
    public BatteryViewData handler;

    /**
     * Of the 21 view arguments, 14 are kept. seekBarLayout, seekBarIconLayout, contentHeadLayout,
     * contentLeftLayout, radioGroupLayout, separateHeadLayout and layoutB are dropped.
     * Implementations pass views by position, so this order must match their casts. index is the
     * local observable field count handed to ViewDataBinding.
     */
    public ZenvotiaFragmentMainBatteryDacExBinding(Object bindingComponent,
                                 View root,
                                 int index,
                                 TextView titleText,
                                 ImageView iconLeft,
                                 ImageView iconRight,
                                 TextView valueText,
                                 ImageView iconCenter,
                                 FrameLayout seekBarLayout,
                                 SeekBar seekBar,
                                 TextView seekBarLabel,
                                 FrameLayout seekBarIconLayout,
                                 ImageView seekBarIcon,
                                 ConstraintLayout contentHeadLayout,
                                 LinearLayout contentLeftLayout,
                                 ConstraintLayout contentLayout,
                                 TextView summaryText,
                                 LinearLayout radioGroupLayout,
                                 RadioButton radioOn,
                                 RadioButton radioOff,
                                 RadioButton radioAuto,
                                 TextView footerText,
                                 ConstraintLayout separateHeadLayout,
                                 ConstraintLayout layoutB) {

        // The implementation passes 0 here.
        super(bindingComponent, root, index);
        this.titleText = titleText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.valueText = valueText;
        this.iconCenter = iconCenter;
        this.seekBar = seekBar;
        this.seekBarLabel = seekBarLabel;
        this.seekBarIcon = seekBarIcon;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.radioOn = radioOn;
        this.radioOff = radioOff;
        this.radioAuto = radioAuto;
        this.footerText = footerText;
    }

  /**
   * Implementations decide how the BatteryViewData is stored and which views it refreshes.
   */
  public abstract void setHandler( BatteryViewData viewData);
}
