/*
 * Abstract binding for the custom equalizer screen. It keeps every band view, the edit field, the
 * clear and save buttons, the root and the included toolbar as final fields, and holds the
 * EqGainFormatter the subclass binds. Each band view is stored twice: under a positional field
 * such as bandSeekBar5 and under a frequency alias such as zenvotiaMainCustomEqSeekbar32, both
 * pointing to the same object. The edit field, buttons and toolbar are aliased the same way.
 * Callers may set the model through setEqualizerModel or setViewData. Both end in the subclass's
 * setter, which stores the model and schedules one rebind.
 */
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
 * Base for the custom equalizer screen. It holds ten bands, each with a vertical seek bar, a band
 * name label and a gain value label, plus an edit field, clear and save buttons and an included toolbar.
 * Subclasses fill the views from an EqGainFormatter.
 */
public abstract class ZenvotiaFragmentMainCustomEqBinding extends ViewDataBinding{

    /**
     * Holds the model last passed to setEqualizerModel. It is null until one is set.
     */
    public EqGainFormatter equalizerModel;

    /**
     * Same object as zenvotiaMainCustomEqClearButton. The subclass takes it from an id-only slot,
     * and no binding pass changes it.
     */
    public final ImageButton clearButton;

    /**
     * Same object as zenvotiaMainCustomEqEditText. Each pass only turns it on or off from the
     * model's changed flag.
     */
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

    /**
     * Name labels use the bar numbering. bandNameLabel5 and bandSeekBar5 both take data index 0 in
     * the subclass, and both are aliased as the 32 band.
     */
    @NonNull
    public final TextView bandNameLabel0;

    @NonNull
    public final TextView bandNameLabel1;

    @NonNull
    public final TextView bandNameLabel2;

    @NonNull
    public final TextView bandNameLabel3;

    @NonNull
    public final TextView bandNameLabel4;

    @NonNull
    public final TextView bandNameLabel5;

    @NonNull
    public final TextView bandNameLabel6;

    @NonNull
    public final TextView bandNameLabel7;

    @NonNull
    public final TextView bandNameLabel8;

    @NonNull
    public final TextView bandNameLabel9;

    /**
     * Value labels follow the same numbering, so bandValueLabel8 goes with bandSeekBar8. Both read
     * data index 1 and both are aliased as the 64 band.
     */
    @NonNull
    public final TextView bandValueLabel0;

    @NonNull
    public final TextView bandValueLabel1;

    @NonNull
    public final TextView bandValueLabel2;

    @NonNull
    public final TextView bandValueLabel3;

    @NonNull
    public final TextView bandValueLabel4;

    @NonNull
    public final TextView bandValueLabel5;

    @NonNull
    public final TextView bandValueLabel6;

    @NonNull
    public final TextView bandValueLabel7;

    @NonNull
    public final TextView bandValueLabel8;

    @NonNull
    public final TextView bandValueLabel9;

    /**
     * The subclass registers this as a child binding and flushes it at the end of every pass,
     * whether or not anything here was dirty.
     */
    @NonNull
    public final ZenvotiaLayoutToolbarBinding toolbar;

    /**
     * The names CustomEqFragment uses for these views, by band frequency: the seek bars, the
     * band name labels (Text) and the gain value labels (Value).
     */
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar32;
    /**
     * Each alias is filled in the constructor from a positional parameter, not from a slot
     * directly, so the subclass's slot order decides both names at once.
     */
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar64;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar125;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar250;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar500;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar1k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar2k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar4k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar8k;
    public final ZenvoTiaVerticalSeekBar zenvotiaMainCustomEqSeekbar16k;
    /**
     * Text aliases name the band name labels, which show resource text, not gain values.
     */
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
    /**
     * Value aliases name the labels that show the formatted gain strings.
     */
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
    /**
     * Layout-style names for the edit field, clear button, save button and toolbar. Each holds the
     * same reference as valueEdit, clearButton, saveButton and toolbar.
     */
    public final EditText zenvotiaMainCustomEqEditText;
    public final ImageButton zenvotiaMainCustomEqClearButton;
    public final Button zenvotiaMainCustomEqSaveButton;
    /**
     * Same binding as toolbar, since the screen has one included toolbar.
     */
    public final ZenvotiaLayoutToolbarBinding zenvotiaToolbar;

    /**
     * Comes from slot 0 in the subclass, the layout's root view.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Same object as zenvotiaMainCustomEqSaveButton. It is enabled only while the model reports
     * changed.
     */
    public final Button saveButton;

    /**
     * Takes the views in a fixed order. The ten bars share one type and the twenty labels share
     * another, so a swapped argument still compiles and silently puts a view in the wrong field.
     */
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
            @NonNull TextView bandNameLabel0,
            @NonNull TextView bandNameLabel1,
            @NonNull TextView bandNameLabel2,
            @NonNull TextView bandNameLabel3,
            @NonNull TextView bandNameLabel4,
            @NonNull TextView bandNameLabel5,
            @NonNull TextView bandNameLabel6,
            @NonNull TextView bandNameLabel7,
            @NonNull TextView bandNameLabel8,
            @NonNull TextView bandNameLabel9,
            @NonNull TextView bandValueLabel0,
            @NonNull TextView bandValueLabel1,
            @NonNull TextView bandValueLabel2,
            @NonNull TextView bandValueLabel3,
            @NonNull TextView bandValueLabel4,
            @NonNull TextView bandValueLabel5,
            @NonNull TextView bandValueLabel6,
            @NonNull TextView bandValueLabel7,
            @NonNull TextView bandValueLabel8,
            @NonNull TextView bandValueLabel9,
            LinearLayout valueLayout, ConstraintLayout rootLayout, @NonNull ZenvotiaLayoutToolbarBinding toolbar) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as passed, with no null check, even where the parameter is not marked @NonNull.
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

        // band name labels
        this.bandNameLabel0 = bandNameLabel0;
        this.bandNameLabel1 = bandNameLabel1;
        this.bandNameLabel2 = bandNameLabel2;
        this.bandNameLabel3 = bandNameLabel3;
        this.bandNameLabel4 = bandNameLabel4;
        this.bandNameLabel5 = bandNameLabel5;
        this.bandNameLabel6 = bandNameLabel6;
        this.bandNameLabel7 = bandNameLabel7;
        this.bandNameLabel8 = bandNameLabel8;
        this.bandNameLabel9 = bandNameLabel9;

        // gain value labels
        this.bandValueLabel0 = bandValueLabel0;
        this.bandValueLabel1 = bandValueLabel1;
        this.bandValueLabel2 = bandValueLabel2;
        this.bandValueLabel3 = bandValueLabel3;
        this.bandValueLabel4 = bandValueLabel4;
        this.bandValueLabel5 = bandValueLabel5;
        this.bandValueLabel6 = bandValueLabel6;
        this.bandValueLabel7 = bandValueLabel7;
        this.bandValueLabel8 = bandValueLabel8;
        this.bandValueLabel9 = bandValueLabel9;

        // Unlike the band views, this field is not marked @NonNull.
        this.rootLayout = rootLayout;

        // included toolbar layout
        this.toolbar = toolbar;
        // Reading the aliases in frequency order from 32 to 16k gives bands 5, 8, 0, 3, 7, 2, 4,
        // 6, 9, 1, which the subclass feeds from data indices 0 to 9 in that order. Each frequency
        // alias therefore names data index i in order. For example, the 32 alias is bandSeekBar5,
        // slot 12, gains[0], and the 16k alias is bandSeekBar1, slot 21, gains[9].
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
        // The name label aliases use the same band numbers as the bar aliases above.
        // zenvotiaMainCustomEqText1k is bandNameLabel2, which the subclass fills from
        // eqNameResIds[5].
        this.zenvotiaMainCustomEqText32 = bandNameLabel5;
        this.zenvotiaMainCustomEqText64 = bandNameLabel8;
        this.zenvotiaMainCustomEqText125 = bandNameLabel0;
        this.zenvotiaMainCustomEqText250 = bandNameLabel3;
        this.zenvotiaMainCustomEqText500 = bandNameLabel7;
        this.zenvotiaMainCustomEqText1k = bandNameLabel2;
        this.zenvotiaMainCustomEqText2k = bandNameLabel4;
        this.zenvotiaMainCustomEqText4k = bandNameLabel6;
        this.zenvotiaMainCustomEqText8k = bandNameLabel9;
        this.zenvotiaMainCustomEqText16k = bandNameLabel1;
        // Value aliases repeat that mapping too. zenvotiaMainCustomEqValue125 is bandValueLabel0,
        // which shows formatGain(2).
        this.zenvotiaMainCustomEqValue32 = bandValueLabel5;
        this.zenvotiaMainCustomEqValue64 = bandValueLabel8;
        this.zenvotiaMainCustomEqValue125 = bandValueLabel0;
        this.zenvotiaMainCustomEqValue250 = bandValueLabel3;
        this.zenvotiaMainCustomEqValue500 = bandValueLabel7;
        this.zenvotiaMainCustomEqValue1k = bandValueLabel2;
        this.zenvotiaMainCustomEqValue2k = bandValueLabel4;
        this.zenvotiaMainCustomEqValue4k = bandValueLabel6;
        this.zenvotiaMainCustomEqValue8k = bandValueLabel9;
        this.zenvotiaMainCustomEqValue16k = bandValueLabel1;
        // Each of these four holds the same reference as its short-named field assigned above.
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

    /**
     * Forwards unchanged, so it behaves exactly like setEqualizerModel, null included.
     */
    public void setViewData(@Nullable EqGainFormatter viewData) {
        setEqualizerModel(viewData);
    }
}
