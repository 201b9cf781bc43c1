/*
 * Declares the UAC screen's views and the abstract setter for its state. Each radio button and the
 * group are stored twice, once under the option names and once under the uac names, so both sets
 * of fields refer to the same view objects. setViewData is a second name for setUacState and only
 * forwards to it.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dacfilter.FilterViewData;

/**
 * Base for the UAC screen: two radio buttons in one group and an included toolbar, driven by a
 * FilterViewData.
 */
public abstract class ZenvotiaFragmentSettingUsbAudioClassBinding extends ViewDataBinding{

    /**
     * Replaced by the subclass's setUacState and read by its binding pass.
     */
    public FilterViewData state;

    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ZenvotiaLayoutToolbarBinding toolbar;

    public ZenvotiaFragmentSettingUsbAudioClassBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull RadioButton uacRadioButton1 , @NonNull RadioButton uacRadioButton2
        , @NonNull RadioGroup uacRadioGroup, @NonNull ConstraintLayout rootLayout, @NonNull ZenvotiaLayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The uacRadioButton parameters are kept under the names optionOne and optionTwo.
        this.optionOne = uacRadioButton1;
        this.optionTwo = uacRadioButton2;
        this.optionGroup = uacRadioGroup;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        // These are assigned from the same parameters as optionOne, optionTwo and optionGroup.
        // Both assignments must change together, or the two names will refer to different views.
        this.uacRadio1 = uacRadioButton1;
        this.uacRadio2 = uacRadioButton2;
        this.uacRadioGroup = uacRadioGroup;
    }

    /**
     * Accepts null; the subclass then shows both options unchecked and disabled.
     */
    public abstract void setUacState(@Nullable FilterViewData state);

    // The names UsbAudioClassFragment uses for the same views and setter.
    public final RadioButton uacRadio1;
    public final RadioButton uacRadio2;
    public final RadioGroup uacRadioGroup;

    public void setViewData(@Nullable FilterViewData state) {
        setUacState(state);
    }
}
