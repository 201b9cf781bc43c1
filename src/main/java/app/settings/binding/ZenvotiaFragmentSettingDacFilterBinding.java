/*
 * Declares the view fields a DAC filter settings screen binds and the FilterViewData they are
 * bound from. A generated implementation maps the views and supplies setHandler. The constructor
 * only stores the references it is handed, so which view lands in which field depends entirely on
 * the argument order the implementation passes.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dacfilter.FilterViewData;

/**
 * Four radio buttons under one RadioGroup field, plus a root layout and the included toolbar
 * binding.
 */
public abstract class ZenvotiaFragmentSettingDacFilterBinding extends ViewDataBinding {
    /**
     * The four buttons are kept in order from first to fourth, and the implementation pairs them
     * with indexes 0 to 3 of the handler's checked and title arrays.
     */
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioButton radioFourth;
    public final RadioGroup radioGroup;

    public final ConstraintLayout rootLayout;

    public final ZenvotiaLayoutToolbarBinding toolbar;

    /**
     * This field is public and writable. Assigning it directly neither marks the binding dirty nor
     * requests a rebind.
     */
    public FilterViewData handler;




    /**
     * The int is the local field count, passed straight to ViewDataBinding; the implementation
     * passes 1.
     */
    public ZenvotiaFragmentSettingDacFilterBinding(Object obj, View view, int i,
                               RadioButton radioButton,
                               RadioButton radioButton2,
                               RadioButton radioButton3,
                               RadioButton radioButton4,
                               RadioGroup radioGroup,
                               ConstraintLayout constraintLayout,
                               ZenvotiaLayoutToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.radioFirst = radioButton;
        this.radioSecond = radioButton2;
        this.radioThird = radioButton3;
        this.radioFourth = radioButton4;
        this.radioGroup = radioGroup;
        this.rootLayout = constraintLayout;
        this.toolbar = toolbarBinding;
    }

    /**
     * Implementations decide how the handler is stored and when the views are rebound.
     */
    public abstract void setHandler(FilterViewData viewData);

}
