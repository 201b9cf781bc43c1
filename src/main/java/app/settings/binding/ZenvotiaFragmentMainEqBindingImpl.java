/*
 * Builds the equalizer screen's binding from an inflated root view and keeps its views in step
 * with an EqViewData. The public constructor has mapBindings collect 28 views into a slot array.
 * The private constructor casts those slots into the base class, clears their tags, registers
 * itself on the root and schedules a full refresh. setEqualizerState and invalidateAll set bits in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings later takes and
 * clears those bits, then copies custom, presetNameResIds and presetChecked into the views. All
 * fields must be assigned before the first invalidateAll, because the refresh it schedules reads
 * every one of them.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * Callers can set data either directly through setEqualizerState or generically through
 * setVariable with the equalizerState id.
 */
public class ZenvotiaFragmentMainEqBindingImpl extends ZenvotiaFragmentMainEqBinding {

    /**
     * Maps ids to slots 21–27. Slots 0–20 hold the other views read in the constructor, so the
     * count passed to mapBindings() is 28.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without an entry here reach slots 0 to 20 through mapBindings reading the layout's
        // binding tags. That is why the constructor later clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 21 is passed to the base constructor as its modeIcon argument.
        sViewsWithIds.put(R.id.zenvotia_main_eq_mode_icon, 21);
        sViewsWithIds.put(R.id.zenvotia_main_eq_graph_chart_bg, 22);
        sViewsWithIds.put(R.id.zenvotia_main_eq_graph_chart, 23);
        sViewsWithIds.put(R.id.zenvotia_main_eq_radio_group, 24);
        sViewsWithIds.put(R.id.zenvotia_main_eq_row_7, 25);
        sViewsWithIds.put(R.id.zenvotia_main_eq_row_8, 26);
        sViewsWithIds.put(R.id.zenvotia_main_eq_row_9, 27);
    }
    /**
     * Filled from slot 20. The base class has no field for this view.
     */
    public final android.widget.ImageView boundImageView;

    public ZenvotiaFragmentMainEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 28 must cover the highest slot used, 27. A smaller array would make the cast
        // of bindings[27] in the private constructor throw ArrayIndexOutOfBoundsException. No
        // include layouts are passed, hence null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private ZenvotiaFragmentMainEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are ever registered, which is why
        // onFieldChange below has nothing to handle. Slot 0, the root LinearLayout, is not a
        // base-class argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.github.mikephil.charting.charts.LineChart) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.Switch) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[16]
            , (com.zenvotia.settings.dev.ui.custom.ZenvoTiaRadioGridGroup) bindings[24]
            , (android.widget.TableRow) bindings[25]
            , (android.widget.TableRow) bindings[26]
            , (android.widget.TableRow) bindings[27]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on each view that executeBindings() writes, and on the root LinearLayout in slot 0.
        this.contentFrame.setTag(null);
        this.leftBandRow.setTag(null);
        this.leftBandIcon.setTag(null);
        this.midBandRow.setTag(null);
        this.midBandIcon.setTag(null);
        this.highBandRow.setTag(null);
        this.highBandIcon.setTag(null);
        this.graphIcon.setTag(null);
        this.enableSwitch.setTag(null);
        this.band1Radio.setTag(null);
        this.band2Radio.setTag(null);
        this.band3Radio.setTag(null);
        this.band4Radio.setTag(null);
        this.band5Radio.setTag(null);
        this.band6Radio.setTag(null);
        this.band7Radio.setTag(null);
        this.band8Radio.setTag(null);
        this.band9Radio.setTag(null);
        this.descriptionText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Assigned here rather than in super because the base constructor has no parameter for
        // slot 20. As a final field it must still be set inside this constructor.
        this.boundImageView = (android.widget.ImageView) bindings[20];
        this.boundImageView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data binding library can
        // find the existing binding from the root view instead of creating a second one.
        root.setTag(R.id.dataBinding, this);
        // Called after all fields are set, because the refresh it requests reads them.
        invalidateAll();
    }

    /**
     * Copies and clears the dirty bits under the lock. A setter that runs while the views are
     * being written sets its bit again and gets another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewData is read once into a local, so one pass uses a single object even if
        // setEqualizerState swaps the field while the views are being written.
        app.eq.EqViewData viewData = this.viewData;
        // These defaults are what the views receive when viewData or its arrays are null: false
        // for enabled and checked, and 0 for no text change.
        boolean viewDataCustom = false;
        int band1TextRes = 0;
        int band2TextRes = 0;
        int band3TextRes = 0;
        int band4TextRes = 0;
        int band5TextRes = 0;
        int band6TextRes = 0;
        boolean band1Checked = false;
        boolean band2Checked = false;
        boolean band3Checked = false;
        boolean band4Checked = false;
        boolean band5Checked = false;
        boolean band6Checked = false;
        boolean band7Checked = false;
        boolean band8Checked = false;
        boolean band9Checked = false;

        // 0x5 covers 0x1 from setEqualizerState and 0x4 from invalidateAll(). Example: after only
        // setEqualizerState the flags are 0x1, and 0x1 & 0x5 = 0x1, so every view is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            int[] presetNameResIds = null;
            boolean[] presetChecked = null;

            // With null viewData, every control ends up disabled and unchecked, and a radio
            // without a name resource (0) keeps its text.
            if (viewData != null) {
                viewDataCustom = viewData.custom;
                presetNameResIds = viewData.presetNameResIds;
                presetChecked = viewData.presetChecked;
            }

            // Indices 0–5 feed band1Radio to band6Radio in order.
            if (presetNameResIds != null) {
                // getFromArray returns 0 for an index past the end instead of throwing. Example:
                // with a 4-element presetNameResIds, band5TextRes and band6TextRes stay 0, and
                // those radios keep their current text.
                band1TextRes = ViewDataBinding.getFromArray(presetNameResIds, 0);
                band2TextRes = ViewDataBinding.getFromArray(presetNameResIds, 1);
                band3TextRes = ViewDataBinding.getFromArray(presetNameResIds, 2);
                band4TextRes = ViewDataBinding.getFromArray(presetNameResIds, 3);
                band5TextRes = ViewDataBinding.getFromArray(presetNameResIds, 4);
                band6TextRes = ViewDataBinding.getFromArray(presetNameResIds, 5);
            }

            // Indices 0–8 feed band1Radio to band9Radio in order.
            if (presetChecked != null) {
                // Short arrays give false for the missing indices. Example: a 6-element
                // presetChecked leaves band7Radio to band9Radio unchecked.
                band1Checked = ViewDataBinding.getFromArray(presetChecked, 0);
                band2Checked = ViewDataBinding.getFromArray(presetChecked, 1);
                band3Checked = ViewDataBinding.getFromArray(presetChecked, 2);
                band4Checked = ViewDataBinding.getFromArray(presetChecked, 3);
                band5Checked = ViewDataBinding.getFromArray(presetChecked, 4);
                band6Checked = ViewDataBinding.getFromArray(presetChecked, 5);
                band7Checked = ViewDataBinding.getFromArray(presetChecked, 6);
                band8Checked = ViewDataBinding.getFromArray(presetChecked, 7);
                band9Checked = ViewDataBinding.getFromArray(presetChecked, 8);
            }
        }

        // Uses the same mask as the read block above, so views are written only in a pass where
        // the values were also computed.
        if ((dirtyFlags & 0x5L) != 0) {
            // custom gates the whole panel. When it is false, the switch, the rows, the icons, the
            // radios and the description are all disabled.
            this.contentFrame.setEnabled(viewDataCustom);
            this.leftBandRow.setEnabled(viewDataCustom);
            this.leftBandIcon.setEnabled(viewDataCustom);
            this.midBandRow.setEnabled(viewDataCustom);
            this.midBandIcon.setEnabled(viewDataCustom);
            this.highBandRow.setEnabled(viewDataCustom);
            this.highBandIcon.setEnabled(viewDataCustom);
            this.graphIcon.setEnabled(viewDataCustom);
            this.enableSwitch.setEnabled(viewDataCustom);
            // The adapter calls setChecked only when the value differs from the current state, so
            // an unchanged preset does not fire the radio's change listeners again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band1Radio, band1Checked);
            this.band1Radio.setEnabled(viewDataCustom);
            // A 0 resource leaves the text as it was. Example: a name set by an earlier pass stays
            // on screen if a later array has 0 at that index.
            if (band1TextRes != 0) this.band1Radio.setText(band1TextRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band2Radio, band2Checked);
            this.band2Radio.setEnabled(viewDataCustom);
            if (band2TextRes != 0) this.band2Radio.setText(band2TextRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band3Radio, band3Checked);
            this.band3Radio.setEnabled(viewDataCustom);
            if (band3TextRes != 0) this.band3Radio.setText(band3TextRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band4Radio, band4Checked);
            this.band4Radio.setEnabled(viewDataCustom);
            if (band4TextRes != 0) this.band4Radio.setText(band4TextRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band5Radio, band5Checked);
            this.band5Radio.setEnabled(viewDataCustom);
            if (band5TextRes != 0) this.band5Radio.setText(band5TextRes);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band6Radio, band6Checked);
            this.band6Radio.setEnabled(viewDataCustom);
            if (band6TextRes != 0) this.band6Radio.setText(band6TextRes);
            // Bands 7–9 get checked and enabled state here but no text.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band7Radio, band7Checked);
            this.band7Radio.setEnabled(viewDataCustom);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band8Radio, band8Checked);
            this.band8Radio.setEnabled(viewDataCustom);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.band9Radio, band9Checked);
            this.band9Radio.setEnabled(viewDataCustom);
            this.descriptionText.setEnabled(viewDataCustom);
            // boundImageView, slot 20, follows the same custom flag as the rest of the panel.
            this.boundImageView.setEnabled(viewDataCustom);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setters and executeBindings use, so the check never sees
        // a half-updated value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing, so a pending 0x1 is dropped. 0x4 alone still passes the
            // 0x5 check, so the next executeBindings() rewrites every view anyway.
            mDirtyFlags = 0x4L;
        }
        // Asks for a pass rather than running executeBindings directly. Several invalidations
        // before that pass therefore collapse into one.
        requestRebind();
    }

    /**
     * The field is written before the bit is raised, so a refresh that sees 0x1 reads the new
     * viewData.
     */
    @Override
    public void setEqualizerState(app.eq.EqViewData viewData) {
        this.viewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that the value changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the equalizerState id is accepted; any other id returns false and leaves state
        // unchanged. A non-EqViewData object throws ClassCastException on the cast, while null
        // passes through and later renders the disabled, unchecked state.
        if (com.zenvotia.settings.app.BR.equalizerState == variableId) {
            setEqualizerState((app.eq.EqViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because the binding was built with 0 local fields, so no
        // observed field can trigger a refresh.
        return false;
    }
}
