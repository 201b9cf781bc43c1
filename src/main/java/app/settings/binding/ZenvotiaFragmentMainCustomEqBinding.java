package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.dev.ui.custom.ZenvoTiaVerticalSeekBar;

import app.eq.EqGainFormatter;

/**
 * Base for the custom equalizer screen. It holds ten bands, each with a vertical seek bar, a gain
 * label and a frequency label, plus an edit field, clear and save buttons and an included toolbar.
 * Subclasses fill the views from an EqGainFormatter.
 */
public abstract class ZenvotiaFragmentMainCustomEqBinding extends ViewDataBinding{

    /**
     * Holds the model last passed to setEqualizerModel. It is null until one is set.
     */
    public EqGainFormatter equalizerModel;

    public final ImageButton clearButton;

    public final EditText valueEdit;

    /**
     * Band fields are numbered by their position in this class, not by the order of the bindings
     * array. The subclass decides which view and which data index each field gets.
     */
    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar0;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar1;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar2;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar3;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar4;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar5;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar6;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar7;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar8;

    @NonNull
    public final ZenvoTiaVerticalSeekBar bandSeekBar9;

    @NonNull
    public final TextView bandGainLabel0;

    @NonNull
    public final TextView bandGainLabel1;

    @NonNull
    public final TextView bandGainLabel2;

    @NonNull
    public final TextView bandGainLabel3;

    @NonNull
    public final TextView bandGainLabel4;

    @NonNull
    public final TextView bandGainLabel5;

    @NonNull
    public final TextView bandGainLabel6;

    @NonNull
    public final TextView bandGainLabel7;

    @NonNull
    public final TextView bandGainLabel8;

    @NonNull
    public final TextView bandGainLabel9;

    @NonNull
    public final TextView bandFrequencyLabel0;

    @NonNull
    public final TextView bandFrequencyLabel1;

    @NonNull
    public final TextView bandFrequencyLabel2;

    @NonNull
    public final TextView bandFrequencyLabel3;

    @NonNull
    public final TextView bandFrequencyLabel4;

    @NonNull
    public final TextView bandFrequencyLabel5;

    @NonNull
    public final TextView bandFrequencyLabel6;

    @NonNull
    public final TextView bandFrequencyLabel7;

    @NonNull
    public final TextView bandFrequencyLabel8;

    @NonNull
    public final TextView bandFrequencyLabel9;

    @NonNull
    public final ZenvotiaLayoutToolbarBinding toolbar;

    /**
     * The names CustomEqFragment uses for these views, by band frequency: the seek bars, the
     * band name labels (Text) and the gain value labels (Value).
     */
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar32;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar64;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar125;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar250;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar500;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar1k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar2k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar4k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar8k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar16k;
    public final TextView zenvotiaMainCustomEqText32;
    public final TextView zenvotiaMainCustomEqText64;
    public final TextView zenvotiaMainCustomEqText125;
    public final TextView zenvotiaMainCustomEqText250;
    public final TextView zenvotiaMainCustomEqText500;
    public final TextView zenvotiaMainCustomEqText1k;
    public final TextView zenvotiaMainCustomEqText2k;
    public final TextView zenvotiaMainCustomEqText4k;
    public final TextView zenvotiaMainCustomEqText8k;
    public final TextView zenvotiaMainCustomEqText16k;
    public final TextView zenvotiaMainCustomEqValue32;
    public final TextView zenvotiaMainCustomEqValue64;
    public final TextView zenvotiaMainCustomEqValue125;
    public final TextView zenvotiaMainCustomEqValue250;
    public final TextView zenvotiaMainCustomEqValue500;
    public final TextView zenvotiaMainCustomEqValue1k;
    public final TextView zenvotiaMainCustomEqValue2k;
    public final TextView zenvotiaMainCustomEqValue4k;
    public final TextView zenvotiaMainCustomEqValue8k;
    public final TextView zenvotiaMainCustomEqValue16k;
    public final EditText zenvotiaMainCustomEqEditText;
    public final ImageButton zenvotiaMainCustomEqClearButton;
    public final Button zenvotiaMainCustomEqSaveButton;
    public final ZenvotiaLayoutToolbarBinding zenvotiaToolbar;

    public final ConstraintLayout rootLayout;
    public final Button saveButton;

    public ZenvotiaFragmentMainCustomEqBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull LinearLayout bandSeekBarBgLayout,
            @NonNull LinearLayout bandSeekBarLayout,
            @NonNull LinearLayout bandTextLayout,

            ImageButton clearButton,
            EditText valueEdit,
            Button saveButton,

            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar0,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar1,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar2,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar3,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar4,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar5,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar6,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar7,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar8,
            @NonNull ZenvoTiaVerticalSeekBar bandSeekBar9,
            @NonNull TextView bandGainLabel0,
            @NonNull TextView bandGainLabel1,
            @NonNull TextView bandGainLabel2,
            @NonNull TextView bandGainLabel3,
            @NonNull TextView bandGainLabel4,
            @NonNull TextView bandGainLabel5,
            @NonNull TextView bandGainLabel6,
            @NonNull TextView bandGainLabel7,
            @NonNull TextView bandGainLabel8,
            @NonNull TextView bandGainLabel9,
            @NonNull TextView bandFrequencyLabel0,
            @NonNull TextView bandFrequencyLabel1,
            @NonNull TextView bandFrequencyLabel2,
            @NonNull TextView bandFrequencyLabel3,
            @NonNull TextView bandFrequencyLabel4,
            @NonNull TextView bandFrequencyLabel5,
            @NonNull TextView bandFrequencyLabel6,
            @NonNull TextView bandFrequencyLabel7,
            @NonNull TextView bandFrequencyLabel8,
            @NonNull TextView bandFrequencyLabel9,
            LinearLayout valueLayout, ConstraintLayout rootLayout, @NonNull ZenvotiaLayoutToolbarBinding toolbar) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.valueEdit = valueEdit;
        this.saveButton = saveButton;

        // bandSeekBar
        this.bandSeekBar0 = bandSeekBar0;
        this.bandSeekBar1 = bandSeekBar1;
        this.bandSeekBar2 = bandSeekBar2;
        this.bandSeekBar3 = bandSeekBar3;
        this.bandSeekBar4 = bandSeekBar4;
        this.bandSeekBar5 = bandSeekBar5;
        this.bandSeekBar6 = bandSeekBar6;
        this.bandSeekBar7 = bandSeekBar7;
        this.bandSeekBar8 = bandSeekBar8;
        this.bandSeekBar9 = bandSeekBar9;

        // Gain Label
        this.bandGainLabel0 = bandGainLabel0;
        this.bandGainLabel1 = bandGainLabel1;
        this.bandGainLabel2 = bandGainLabel2;
        this.bandGainLabel3 = bandGainLabel3;
        this.bandGainLabel4 = bandGainLabel4;
        this.bandGainLabel5 = bandGainLabel5;
        this.bandGainLabel6 = bandGainLabel6;
        this.bandGainLabel7 = bandGainLabel7;
        this.bandGainLabel8 = bandGainLabel8;
        this.bandGainLabel9 = bandGainLabel9;

        // Frequency Label
        this.bandFrequencyLabel0 = bandFrequencyLabel0;
        this.bandFrequencyLabel1 = bandFrequencyLabel1;
        this.bandFrequencyLabel2 = bandFrequencyLabel2;
        this.bandFrequencyLabel3 = bandFrequencyLabel3;
        this.bandFrequencyLabel4 = bandFrequencyLabel4;
        this.bandFrequencyLabel5 = bandFrequencyLabel5;
        this.bandFrequencyLabel6 = bandFrequencyLabel6;
        this.bandFrequencyLabel7 = bandFrequencyLabel7;
        this.bandFrequencyLabel8 = bandFrequencyLabel8;
        this.bandFrequencyLabel9 = bandFrequencyLabel9;

        // Unlike the band views, this field is not marked @NonNull.
        this.rootLayout = rootLayout;

        // included toolbar layout
        this.toolbar = toolbar;
        this.zenvotiaMainCustomEqSeekbar32 = bandSeekBar5;
        this.zenvotiaMainCustomEqSeekbar64 = bandSeekBar8;
        this.zenvotiaMainCustomEqSeekbar125 = bandSeekBar0;
        this.zenvotiaMainCustomEqSeekbar250 = bandSeekBar3;
        this.zenvotiaMainCustomEqSeekbar500 = bandSeekBar7;
        this.zenvotiaMainCustomEqSeekbar1k = bandSeekBar2;
        this.zenvotiaMainCustomEqSeekbar2k = bandSeekBar4;
        this.zenvotiaMainCustomEqSeekbar4k = bandSeekBar6;
        this.zenvotiaMainCustomEqSeekbar8k = bandSeekBar9;
        this.zenvotiaMainCustomEqSeekbar16k = bandSeekBar1;
        this.zenvotiaMainCustomEqText32 = bandGainLabel5;
        this.zenvotiaMainCustomEqText64 = bandGainLabel8;
        this.zenvotiaMainCustomEqText125 = bandGainLabel0;
        this.zenvotiaMainCustomEqText250 = bandGainLabel3;
        this.zenvotiaMainCustomEqText500 = bandGainLabel7;
        this.zenvotiaMainCustomEqText1k = bandGainLabel2;
        this.zenvotiaMainCustomEqText2k = bandGainLabel4;
        this.zenvotiaMainCustomEqText4k = bandGainLabel6;
        this.zenvotiaMainCustomEqText8k = bandGainLabel9;
        this.zenvotiaMainCustomEqText16k = bandGainLabel1;
        this.zenvotiaMainCustomEqValue32 = bandFrequencyLabel5;
        this.zenvotiaMainCustomEqValue64 = bandFrequencyLabel8;
        this.zenvotiaMainCustomEqValue125 = bandFrequencyLabel0;
        this.zenvotiaMainCustomEqValue250 = bandFrequencyLabel3;
        this.zenvotiaMainCustomEqValue500 = bandFrequencyLabel7;
        this.zenvotiaMainCustomEqValue1k = bandFrequencyLabel2;
        this.zenvotiaMainCustomEqValue2k = bandFrequencyLabel4;
        this.zenvotiaMainCustomEqValue4k = bandFrequencyLabel6;
        this.zenvotiaMainCustomEqValue8k = bandFrequencyLabel9;
        this.zenvotiaMainCustomEqValue16k = bandFrequencyLabel1;
        this.zenvotiaMainCustomEqEditText = valueEdit;
        this.zenvotiaMainCustomEqClearButton = clearButton;
        this.zenvotiaMainCustomEqSaveButton = saveButton;
        this.zenvotiaToolbar = toolbar;
    }

    /**
     * The shown implementation stores the model, marks it dirty and requests a rebind. Passing
     * null resets every band view to its default on the next pass.
     */
    public abstract void setEqualizerModel(@Nullable EqGainFormatter equalizerModel);

    public void setViewData(@Nullable EqGainFormatter viewData) {
        setEqualizerModel(viewData);
    }
}
