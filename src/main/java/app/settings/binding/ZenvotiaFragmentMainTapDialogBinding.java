/*
 * Holds the tap dialog's views and its TapState variable for a data-binding subclass. The
 * constructor receives every view of the layout in a fixed positional order and keeps only the
 * ones later code reads. It stores most of them twice, once under a zenvotiaTapDialog-prefixed
 * name and once under a shorter alias, so both names refer to the same view object. mState is read
 * through getState and written only by the subclass's setState, which also drives the binding pass
 * that pushes the state onto the radio buttons.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tap.TapState;

/**
 * Holds the tap-dialog views as public fields. Subclasses supply them by position and bind mState
 * onto the four radio buttons.
 */
public abstract class ZenvotiaFragmentMainTapDialogBinding extends ViewDataBinding {

    /**
     * Read by subclasses during executeBindings(). When it is null, the buttons receive default values.
     */
    public TapState mState;

    /**
     * Every field from here down to the radio groups has an alias in the block further down, and
     * each pair holds the same object; the title and rootLayout have no alias.
     */
    public final FrameLayout zenvotiaTapDialogBtnCancel;

    public final TextView zenvotiaTapDialogDeviceLeftText;

    public final TextView zenvotiaTapDialogDeviceRightText;

    public final ImageView zenvotiaTapDialogIcon;

    public final RadioButton zenvotiaTapDialogFirstRadio;

    public final RadioButton zenvotiaTapDialogSecondRadio;

    public final RadioButton zenvotiaTapDialogThirdRadio;

    public final RadioButton zenvotiaTapDialogFourthRadio;

    public final RadioGroup zenvotiaTapDialogRadiogroupLeft;

    public final RadioGroup zenvotiaTapDialogRadiogroupRight;

    public final TextView zenvotiaTapDialogTitle;

    /**
     * Takes the last constructor argument, which the subclass fills from slot 0 of its mapped
     * bindings, the layout's root.
     */
    public final ConstraintLayout rootLayout;

    // The names TapDialogFragment uses for the same views.
    public final FrameLayout cancelButton;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final RadioButton thirdRadioButton;
    public final RadioButton fourthRadioButton;
    public final ImageView icon;
    public final TextView leftDeviceText;
    public final TextView rightDeviceText;
    public final RadioGroup radioGroupLeft;
    public final RadioGroup radioGroupRight;

    /**
     * Parameters are matched by position, so this order must match the cast list in every subclass
     * constructor. Layout parameters such as contentsLayout and settingLayout only hold their
     * place in that order and are not stored.
     */
    public ZenvotiaFragmentMainTapDialogBinding(
            Object bindingComponent,
            View aView,
            int localFieldCount,
            FrameLayout btnCancel,
            ConstraintLayout contentsLayout,
            LinearLayout deviceImgLayout,
            ImageView deviceLeftImg,
            TextView deviceLeftText,
            ImageView deviceRightImg,
            TextView deviceRightText,
            ImageView icon,
            LinearLayout radioLayout,
            RadioButton firstRadio,
            RadioButton secondRadio,
            RadioButton thirdRadio,
            RadioButton fourthRadio,
            RadioGroup radiogroupLeft,
            RadioGroup radiogroupRight,
            ConstraintLayout settingLayout,
            TextView title,
            LinearLayout titleLayout,
            ConstraintLayout rootLayout
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
        // tracking from it; the dialog subclass passes 0.
        super(bindingComponent, aView, localFieldCount);
        // Java requires each final field to be assigned exactly once in this constructor, so
        // adding a view field means adding an assignment here as well.
        this.zenvotiaTapDialogBtnCancel = btnCancel;
        this.zenvotiaTapDialogDeviceLeftText = deviceLeftText;
        this.zenvotiaTapDialogDeviceRightText = deviceRightText;
        this.zenvotiaTapDialogIcon = icon;
        this.zenvotiaTapDialogFirstRadio = firstRadio;
        this.zenvotiaTapDialogSecondRadio = secondRadio;
        this.zenvotiaTapDialogThirdRadio = thirdRadio;
        this.zenvotiaTapDialogFourthRadio = fourthRadio;
        this.zenvotiaTapDialogRadiogroupLeft = radiogroupLeft;
        this.zenvotiaTapDialogRadiogroupRight = radiogroupRight;
        this.zenvotiaTapDialogTitle = title;
        this.rootLayout = rootLayout;
        // The aliases get the same references as the prefixed fields, so a change made through
        // cancelButton shows through zenvotiaTapDialogBtnCancel, and the other way round.
        this.cancelButton = btnCancel;
        this.firstRadioButton = firstRadio;
        this.secondRadioButton = secondRadio;
        this.thirdRadioButton = thirdRadio;
        this.fourthRadioButton = fourthRadio;
        this.icon = icon;
        this.leftDeviceText = deviceLeftText;
        this.rightDeviceText = deviceRightText;
        this.radioGroupLeft = radiogroupLeft;
        this.radioGroupRight = radiogroupRight;
    }

    /**
     * Returns whatever the last setState stored, or null before any call; nothing in this class
     * writes mState.
     */
    public TapState getState() {
        return mState;
    }

    /**
     * Implementations store the state and mark it changed, so the next binding pass rereads it.
     */
    public abstract void setState(TapState state);
}
