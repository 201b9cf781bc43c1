/*
 * Binds an EqGainFormatter to the custom equalizer screen through the data binding cycle. The
 * static tables tell mapBindings where each of the 39 slots lives. The private constructor casts
 * them into the base fields, clears the bound views' tags, attaches the toolbar binding, registers
 * on the root and invalidates. mDirtyFlags, guarded by synchronized(this), is set to 0x8 by
 * invalidateAll and gains 0x2 from setEqualizerModel. executeBindings takes and clears it, and
 * when either bit is set it reads the model's gains, eqNameResIds, formatGain texts and changed
 * flag and writes them into the ten bars and twenty labels. The toolbar is flushed after that on
 * every pass, and setVariable routes the equalizerModel id to the setter.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.custom.ZenvoTiaVerticalSeekBar;

import app.eq.EqGainFormatter;

/**
 * Fills the custom equalizer screen from an EqGainFormatter. The toolbar is an included child
 * binding.
 */
public class ZenvotiaFragmentMainCustomEqBindingImpl extends ZenvotiaFragmentMainCustomEqBinding  {

    /**
     * Tells mapBindings which slot receives the included toolbar's binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots for views that are found only by id, filled in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as dirty before invalidateAll runs in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // The 39 slots are laid out as follows: 0 root, 1 value edit, 2 to 11 gain value labels, 12
        // to 21 seek bars, 22 to 31 band name labels, 32 save button, 33 toolbar, 34 to 38 id-only
        // views. This count and the one passed to mapBindings must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The first argument, 0, says the include sits under the root view. The three arrays then
        // give its layout name, slot 33 and layout resource.
        sIncludes.setIncludes(0, new String[] {"zenvotia_layout_toolbar"}, new int[] {33},
            new int[] {R.layout.zenvotia_layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, so they occupy the slots after the bound ones.
        sViewsWithIds.put(R.id.zenvotia_main_custom_eq_edit_clear, 34);
        sViewsWithIds.put(R.id.zenvotia_main_custom_eq_value_layout, 35);
        sViewsWithIds.put(R.id.zenvotia_main_custom_eq_band_seekbar_layout, 36);
        sViewsWithIds.put(R.id.zenvotia_main_custom_eq_band_text_layout, 37);
        sViewsWithIds.put(R.id.zenvotia_main_custom_eq_band_seekbar_bg_layout, 38);
    }

    /**
     * Public entry for an inflated root, and bindingComponent may be null. It only builds the slot
     * array, and all casting and setup happen in the private constructor.
     */
    public ZenvotiaFragmentMainCustomEqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view type found at that slot, or construction stops with a
     * ClassCastException.
     */
    private ZenvotiaFragmentMainCustomEqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the band number. For example, bandSeekBar0 is slot 14
        // and bandSeekBar5 is slot 12. Reordering this list or the layout changes which view each
        // band field refers to.
        super(bindingComponent, root, 1,
            (LinearLayout) bindings[38],
            (LinearLayout) bindings[36],
            (LinearLayout) bindings[37],

            (ImageButton) bindings[34],
            (EditText) bindings[1],
            (Button) bindings[32],

            (ZenvoTiaVerticalSeekBar) bindings[14],
            (ZenvoTiaVerticalSeekBar) bindings[21],
            (ZenvoTiaVerticalSeekBar) bindings[17],
            (ZenvoTiaVerticalSeekBar) bindings[15],
            (ZenvoTiaVerticalSeekBar) bindings[18],
            (ZenvoTiaVerticalSeekBar) bindings[12],
            (ZenvoTiaVerticalSeekBar) bindings[19],
            (ZenvoTiaVerticalSeekBar) bindings[16],
            (ZenvoTiaVerticalSeekBar) bindings[13],
            (ZenvoTiaVerticalSeekBar) bindings[20],

            (TextView) bindings[24],
            (TextView) bindings[31],
            (TextView) bindings[27],
            (TextView) bindings[25],
            (TextView) bindings[28],
            (TextView) bindings[22],
            (TextView) bindings[29],
            (TextView) bindings[26],
            (TextView) bindings[23],
            (TextView) bindings[30],

            (TextView) bindings[4],
            (TextView) bindings[11],
            (TextView) bindings[7],
            (TextView) bindings[5],
            (TextView) bindings[8],
            (TextView) bindings[2],
            (TextView) bindings[9],
            (TextView) bindings[6],
            (TextView) bindings[3],
            (TextView) bindings[10],

            (LinearLayout) bindings[35],
            (ConstraintLayout) bindings[0],
            (ZenvotiaLayoutToolbarBinding) bindings[33]);
        // Only views that carry expressions have their tags cleared, plus the root. The clear
        // button and the id-only layouts are left alone.
        this.valueEdit.setTag(null);
        this.saveButton.setTag(null);
        this.bandSeekBar0.setTag(null);
        this.bandSeekBar1.setTag(null);
        this.bandSeekBar2.setTag(null);
        this.bandSeekBar3.setTag(null);
        this.bandSeekBar4.setTag(null);
        this.bandSeekBar5.setTag(null);
        this.bandSeekBar6.setTag(null);
        this.bandSeekBar7.setTag(null);
        this.bandSeekBar8.setTag(null);
        this.bandSeekBar9.setTag(null);
        this.bandNameLabel0.setTag(null);
        this.bandNameLabel1.setTag(null);
        this.bandNameLabel2.setTag(null);
        this.bandNameLabel3.setTag(null);
        this.bandNameLabel4.setTag(null);
        this.bandNameLabel5.setTag(null);
        this.bandNameLabel6.setTag(null);
        this.bandNameLabel7.setTag(null);
        this.bandNameLabel8.setTag(null);
        this.bandNameLabel9.setTag(null);
        this.bandValueLabel0.setTag(null);
        this.bandValueLabel1.setTag(null);
        this.bandValueLabel2.setTag(null);
        this.bandValueLabel3.setTag(null);
        this.bandValueLabel4.setTag(null);
        this.bandValueLabel5.setTag(null);
        this.bandValueLabel6.setTag(null);
        this.bandValueLabel7.setTag(null);
        this.bandValueLabel8.setTag(null);
        this.bandValueLabel9.setTag(null);
        // Clearing the plain tag leaves the keyed tag set on the root just below untouched.
        this.rootLayout.setTag(null);
        // The toolbar is the only slot that holds a binding; every other slot holds a plain view.
        if (this.toolbar != null) {
            // Lets the included toolbar route its rebind requests through this binding.
            setContainedBinding(this.toolbar);
        }
        // Registers this binding on the root view so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);
        // Runs after the toolbar is attached, since invalidateAll also invalidates the toolbar and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside the 0xa mask tested by
                // executeBindings. Assignment discards older bits.
                mDirtyFlags = 8L;
        }
        // The toolbar has its own dirty state and must be invalidated separately.
        toolbar.invalidateAll();
        // A single request covers the toolbar as well, because executeBindings flushes it before
        // returning.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because every writer of mDirtyFlags also holds it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts null. The next pass then writes max 0, progress 0, resource id 0 and empty text to
     * every band, and disables the editable views.
     */
    @Override
    public void setEqualizerModel(@Nullable EqGainFormatter equalizerModel) {
        // Stored before the bit is set, so any pass that sees the 0x2 bit also sees this model.
        this.equalizerModel = equalizerModel;
        synchronized(this) {
            // 0x2 lies inside the 0xa mask, so the next pass reads the new model.
            mDirtyFlags |= 0x2L;
        }
        // field id of the bound model
        notifyPropertyChanged(35);
        // The base requestRebind merges repeated requests, so several setter calls before the pass
        // runs yield one pass.
        super.requestRebind();
    }

    /**
     * Reached through the base class's pending-binding run after requestRebind or
     * executePendingBindings. When neither 0x2 nor 0x8 is set it writes nothing to this layout's
     * views, but it still flushes the toolbar.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A model set during the bind leaves
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each band needs three values from one index i: eqNameResIds[i], gains[i] and
        // formatGain(i), held in the Index i and FormatGain i locals. These defaults stay when no
        // model is bound.
        int equalizerModelEqNameResIdsIndex0 = 0;
        int equalizerModelEqNameResIdsIndex1 = 0;
        int equalizerModelEqNameResIdsIndex2 = 0;
        int equalizerModelEqNameResIdsIndex3 = 0;
        int equalizerModelEqNameResIdsIndex4 = 0;
        int equalizerModelEqNameResIdsIndex5 = 0;
        int equalizerModelEqNameResIdsIndex6 = 0;
        int equalizerModelEqNameResIdsIndex7 = 0;
        int equalizerModelEqNameResIdsIndex8 = 0;
        int equalizerModelEqNameResIdsIndex9 = 0;
        // Gains default to 0, so with no model every bar gets progress 0 against max 0.
        int equalizerModelGainsIndex0 = 0;
        int equalizerModelGainsIndex1 = 0;
        int equalizerModelGainsIndex2 = 0;
        int equalizerModelGainsIndex3 = 0;
        int equalizerModelGainsIndex4 = 0;
        int equalizerModelGainsIndex5 = 0;
        int equalizerModelGainsIndex6 = 0;
        int equalizerModelGainsIndex7 = 0;
        int equalizerModelGainsIndex8 = 0;
        int equalizerModelGainsIndex9 = 0;
        // formatGain is called once for each index from 0 to 9, and only when a model is bound.
        java.lang.String equalizerModelFormatGain0 = null;
        java.lang.String equalizerModelFormatGain1 = null;
        java.lang.String equalizerModelFormatGain2 = null;
        java.lang.String equalizerModelFormatGain3 = null;
        java.lang.String equalizerModelFormatGain4 = null;
        java.lang.String equalizerModelFormatGain5 = null;
        java.lang.String equalizerModelFormatGain6 = null;
        java.lang.String equalizerModelFormatGain7 = null;
        java.lang.String equalizerModelFormatGain8 = null;
        java.lang.String equalizerModelFormatGain9 = null;
        // equalizerModel.changed is copied as it is, so the model alone decides when editing is
        // switched on.
        boolean equalizerModelChanged = false;
        // the seek bars only get a range while a model is bound
        int bandSeekBarMax = 0;
        // Read once into a local, so a model set during this pass cannot mix two models in one
        // write-out.
        EqGainFormatter equalizerModel = this.equalizerModel;
        // Only the array references are copied from the model, and their entries are read once per
        // pass below.
        int[] equalizerModelGains = null;
        int[] equalizerModelEqNameResIds = null;

        // 0xa is 0x8 | 0x2, so either invalidateAll or setEqualizerModel triggers a full read. For
        // example, flags of 0x2 give 0x2 & 0xa = 0x2, which is non-zero.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null model every value below keeps its default: bars disabled with max 0 and
            // progress 0, resource ids 0, and null texts.
            if (equalizerModel != null) {
                // read equalizerModel.formatGain(3)
                equalizerModelFormatGain3 = equalizerModel.formatGain(3);
                // read equalizerModel.formatGain(2)
                equalizerModelFormatGain2 = equalizerModel.formatGain(2);
                // read equalizerModel.eqNameResIds
                equalizerModelEqNameResIds = equalizerModel.eqNameResIds;
                // read equalizerModel.formatGain(5)
                equalizerModelFormatGain5 = equalizerModel.formatGain(5);
                // read equalizerModel.changed
                equalizerModelChanged = equalizerModel.changed;
                // read equalizerModel.formatGain(4)
                equalizerModelFormatGain4 = equalizerModel.formatGain(4);
                // read equalizerModel.formatGain(9)
                equalizerModelFormatGain9 = equalizerModel.formatGain(9);
                // This is the only place the bar range is set. With a model bound the bars run
                // from 0 to 10.
                bandSeekBarMax = 10;
                // read equalizerModel.gains
                equalizerModelGains = equalizerModel.gains;
                // read equalizerModel.formatGain(6)
                equalizerModelFormatGain6 = equalizerModel.formatGain(6);
                // read equalizerModel.formatGain(1)
                equalizerModelFormatGain1 = equalizerModel.formatGain(1);
                // read equalizerModel.formatGain(7)
                equalizerModelFormatGain7 = equalizerModel.formatGain(7);
                // read equalizerModel.formatGain(0)
                equalizerModelFormatGain0 = equalizerModel.formatGain(0);
                // read equalizerModel.formatGain(8)
                equalizerModelFormatGain8 = equalizerModel.formatGain(8);
            }


            // Both arrays come from the model read above. With a null model they stay null and
            // every index local keeps 0.
            if((dirtyFlags & 0xaL) != 0) {
                // getFromArray yields 0 for a missing index. An array shorter than ten leaves the
                // later bands at 0.
                if(equalizerModelEqNameResIds != null) {
                    // read equalizerModel.eqNameResIds[3]
                    equalizerModelEqNameResIdsIndex3 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 3);
                    // read equalizerModel.eqNameResIds[7]
                    equalizerModelEqNameResIdsIndex7 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 7);
                    // read equalizerModel.eqNameResIds[2]
                    equalizerModelEqNameResIdsIndex2 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 2);
                    // read equalizerModel.eqNameResIds[6]
                    equalizerModelEqNameResIdsIndex6 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 6);
                    // read equalizerModel.eqNameResIds[1]
                    equalizerModelEqNameResIdsIndex1 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 1);
                    // read equalizerModel.eqNameResIds[9]
                    equalizerModelEqNameResIdsIndex9 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 9);
                    // read equalizerModel.eqNameResIds[5]
                    equalizerModelEqNameResIdsIndex5 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 5);
                    // read equalizerModel.eqNameResIds[0]
                    equalizerModelEqNameResIdsIndex0 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 0);
                    // read equalizerModel.eqNameResIds[8]
                    equalizerModelEqNameResIdsIndex8 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 8);
                    // read equalizerModel.eqNameResIds[4]
                    equalizerModelEqNameResIdsIndex4 = ViewDataBinding.getFromArray(equalizerModelEqNameResIds, 4);
                }
                // gains[i] feeds the progress of the bar that reads index i. A five-element gains
                // array leaves indices 5 to 9 at 0, and those are the bars of bands 2, 4, 6, 9 and
                // 1.
                if(equalizerModelGains != null) {
                    // read equalizerModel.gains[5]
                    equalizerModelGainsIndex5 = ViewDataBinding.getFromArray(equalizerModelGains, 5);
                    // read equalizerModel.gains[9]
                    equalizerModelGainsIndex9 = ViewDataBinding.getFromArray(equalizerModelGains, 9);
                    // read equalizerModel.gains[2]
                    equalizerModelGainsIndex2 = ViewDataBinding.getFromArray(equalizerModelGains, 2);
                    // read equalizerModel.gains[4]
                    equalizerModelGainsIndex4 = ViewDataBinding.getFromArray(equalizerModelGains, 4);
                    // read equalizerModel.gains[8]
                    equalizerModelGainsIndex8 = ViewDataBinding.getFromArray(equalizerModelGains, 8);
                    // read equalizerModel.gains[1]
                    equalizerModelGainsIndex1 = ViewDataBinding.getFromArray(equalizerModelGains, 1);
                    // read equalizerModel.gains[7]
                    equalizerModelGainsIndex7 = ViewDataBinding.getFromArray(equalizerModelGains, 7);
                    // read equalizerModel.gains[0]
                    equalizerModelGainsIndex0 = ViewDataBinding.getFromArray(equalizerModelGains, 0);
                    // read equalizerModel.gains[6]
                    equalizerModelGainsIndex6 = ViewDataBinding.getFromArray(equalizerModelGains, 6);
                    // read equalizerModel.gains[3]
                    equalizerModelGainsIndex3 = ViewDataBinding.getFromArray(equalizerModelGains, 3);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // The edit field, the save button and every bar are enabled by the model's changed
            // flag, not merely by a model being present.
            this.valueEdit.setEnabled(equalizerModelChanged);
            this.saveButton.setEnabled(equalizerModelChanged);
            // For example, gains {4, 7, 9} sets bandSeekBar0 to 9, bandSeekBar5 to 4 and
            // bandSeekBar8 to 7, and every other bar to 0.
            this.bandSeekBar0.setEnabled(equalizerModelChanged);
            // setMax runs before setProgress, so the progress is clamped to the new range and not
            // the old one.
            this.bandSeekBar0.setMax(bandSeekBarMax);
            // Band n does not read index n. Bands 0 to 9 read indices 2, 9, 5, 3, 6, 0, 7, 4, 1,
            // 8. The bar, name label and value label of one band always share the same index.
            SeekBarBindingAdapter.setProgress(this.bandSeekBar0, equalizerModelGainsIndex2);
            // bandSeekBar1 reads the last index, 9, so it is the first bar left at 0 when gains is
            // shorter than ten.
            this.bandSeekBar1.setEnabled(equalizerModelChanged);
            this.bandSeekBar1.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar1, equalizerModelGainsIndex9);
            this.bandSeekBar2.setEnabled(equalizerModelChanged);
            this.bandSeekBar2.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar2, equalizerModelGainsIndex5);
            // bandSeekBar3 is the one bar whose band number equals its data index, 3.
            this.bandSeekBar3.setEnabled(equalizerModelChanged);
            this.bandSeekBar3.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar3, equalizerModelGainsIndex3);
            this.bandSeekBar4.setEnabled(equalizerModelChanged);
            this.bandSeekBar4.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar4, equalizerModelGainsIndex6);
            this.bandSeekBar5.setEnabled(equalizerModelChanged);
            this.bandSeekBar5.setMax(bandSeekBarMax);
            // bandSeekBar5 reads index 0, so it is the only bar that still gets a value when gains
            // has a single entry.
            SeekBarBindingAdapter.setProgress(this.bandSeekBar5, equalizerModelGainsIndex0);
            this.bandSeekBar6.setEnabled(equalizerModelChanged);
            this.bandSeekBar6.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar6, equalizerModelGainsIndex7);
            this.bandSeekBar7.setEnabled(equalizerModelChanged);
            this.bandSeekBar7.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar7, equalizerModelGainsIndex4);
            this.bandSeekBar8.setEnabled(equalizerModelChanged);
            this.bandSeekBar8.setMax(bandSeekBarMax);
            // bandSeekBar8 reads index 1, which comes second in frequency order after
            // bandSeekBar5.
            SeekBarBindingAdapter.setProgress(this.bandSeekBar8, equalizerModelGainsIndex1);
            this.bandSeekBar9.setEnabled(equalizerModelChanged);
            this.bandSeekBar9.setMax(bandSeekBarMax);
            SeekBarBindingAdapter.setProgress(this.bandSeekBar9, equalizerModelGainsIndex8);
            // Band name labels take string resource ids from eqNameResIds.
            this.bandNameLabel0.setText(equalizerModelEqNameResIdsIndex2);
            this.bandNameLabel1.setText(equalizerModelEqNameResIdsIndex9);
            this.bandNameLabel2.setText(equalizerModelEqNameResIdsIndex5);
            this.bandNameLabel3.setText(equalizerModelEqNameResIdsIndex3);
            this.bandNameLabel4.setText(equalizerModelEqNameResIdsIndex6);
            this.bandNameLabel5.setText(equalizerModelEqNameResIdsIndex0);
            this.bandNameLabel6.setText(equalizerModelEqNameResIdsIndex7);
            this.bandNameLabel7.setText(equalizerModelEqNameResIdsIndex4);
            this.bandNameLabel8.setText(equalizerModelEqNameResIdsIndex1);
            // bandNameLabel9 takes index 8, like bandSeekBar9. A nine-entry eqNameResIds therefore
            // still gives it an id, while bandNameLabel1 gets 0.
            this.bandNameLabel9.setText(equalizerModelEqNameResIdsIndex8);
            // Gain value labels take the strings from formatGain. The adapter skips unchanged text,
            // and null shows as empty.
            TextViewBindingAdapter.setText(this.bandValueLabel0, equalizerModelFormatGain2);
            // Each value label uses the same index as its bar: bandValueLabel1 shows
            // formatGain(9), and bandSeekBar1 reads gains[9].
            TextViewBindingAdapter.setText(this.bandValueLabel1, equalizerModelFormatGain9);
            TextViewBindingAdapter.setText(this.bandValueLabel2, equalizerModelFormatGain5);
            TextViewBindingAdapter.setText(this.bandValueLabel3, equalizerModelFormatGain3);
            TextViewBindingAdapter.setText(this.bandValueLabel4, equalizerModelFormatGain6);
            // bandValueLabel5 shows formatGain(0), the first entry, matching bandSeekBar5 and the
            // 32 alias in the base class.
            TextViewBindingAdapter.setText(this.bandValueLabel5, equalizerModelFormatGain0);
            TextViewBindingAdapter.setText(this.bandValueLabel6, equalizerModelFormatGain7);
            TextViewBindingAdapter.setText(this.bandValueLabel7, equalizerModelFormatGain4);
            TextViewBindingAdapter.setText(this.bandValueLabel8, equalizerModelFormatGain1);
            TextViewBindingAdapter.setText(this.bandValueLabel9, equalizerModelFormatGain8);
        }
        // The toolbar binds last, even when nothing in this layout was dirty.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the equalizerModel id is accepted. Any other id returns false and leaves the model
        // as it was.
        if (com.zenvotia.settings.app.BR.equalizerModel == variableId) {
            setEqualizerModel((app.eq.EqGainFormatter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is handled, so a field change never asks for a rebind from here.
        return false;
    }
}
