/*
 * Writes a FilterViewData into the UAC screen's two radio options. It follows the same cycle as
 * the power-off binding on a smaller array: five slots are mapped from the view tree and the
 * toolbar is linked. mDirtyFlags, guarded by synchronized(this), decides whether executeBindings
 * rewrites the options: invalidateAll assigns 0x8 and setUacState ORs in 0x2. The pass does its
 * reads and writes when either bit is set, and it always ends by executing the toolbar.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.zenvotia.settings.app.R;

import app.dacfilter.FilterViewData;

/**
 * Binds the UAC screen's two radio options and the included toolbar from a FilterViewData.
 */
public class ZenvotiaFragmentSettingUsbAudioClassBindingImpl extends ZenvotiaFragmentSettingUsbAudioClassBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as dirty before invalidateAll runs in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // The five slots are: 0 root, 1 and 2 the options, 3 the toolbar, 4 the radio group found
        // by id. This count and the one passed to mapBindings must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, contains the include. The toolbar binding is stored in slot 3, which
        // the constructor casts to ZenvotiaLayoutToolbarBinding.
        sIncludes.setIncludes(0
                , new String[] {"zenvotia_layout_toolbar"}
                , new int[] {3}
                , new int[] {R.layout.zenvotia_layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The group has an id but no expression, so it is found by id and put in slot 4.
        sViewsWithIds.put(R.id.zenvotia_setting_uac_radio_group, 4);
    }

    public ZenvotiaFragmentSettingUsbAudioClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZenvotiaFragmentSettingUsbAudioClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 2, 4, 0, 3 to match the base constructor's order: two buttons,
        // group, root, toolbar.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioGroup) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ZenvotiaLayoutToolbarBinding) bindings[3]
                );
        // Once mapping is done, the tags used to locate the bound views are cleared.
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.rootLayout.setTag(null);
        if (this.toolbar != null) {
            // Lets the included toolbar route its rebind requests through this binding.
            setContainedBinding(this.toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        // This is the last step, so the toolbar is assigned before invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit inside the 0xa mask. Assignment discards older bits.
                mDirtyFlags = 8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setUacState(@Nullable FilterViewData state) {
        // Stored in the base field state, which executeBindings copies at the start of the next
        // pass.
        this.state = state;
        synchronized(this) {
            // 0x2 lies inside the 0xa mask, so the next pass reads the new state.
            mDirtyFlags |= 0x2L;
        }
        // field id of the bound model
        notifyPropertyChanged(35);
        // Schedules the pass that applies the new state.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change during the bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateEnabled = false;
        boolean stateCheckedIndex1 = false;
        int stateTitlesIndex1 = 0;
        int stateTitlesIndex0 = 0;
        // The field is read once, so the whole pass works on a single state object.
        FilterViewData state = this.state;
        boolean stateCheckedIndex0 = false;
        boolean[] stateChecked = null;
        int[] stateTitles = null;

        // Example: right after construction the flags are 0x8, and 0x8 & 0xa is non-zero, so both
        // options are written. Once the pass clears the flags to 0, this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            if (state != null) {
                // read state.enabled
                stateEnabled = state.isEnabled();
                // read state.checked
                stateChecked = state.getChecked();
                // read state.titles
                stateTitles = state.getTitles();
            }


            if((dirtyFlags & 0xaL) != 0) {
                // An index past the end yields false or 0, so short arrays leave option two
                // unchecked with title id 0.
                if(stateChecked != null) {
                    // read state.checked[0]
                    stateCheckedIndex0 = ViewDataBinding.getFromArray(stateChecked, 0);
                    // read state.checked[1]
                    stateCheckedIndex1 = ViewDataBinding.getFromArray(stateChecked, 1);
                }
                if(stateTitles != null) {
                    // read state.titles[0]
                    stateTitlesIndex0 = ViewDataBinding.getFromArray(stateTitles, 0);
                    // read state.titles[1]
                    stateTitlesIndex1 = ViewDataBinding.getFromArray(stateTitles, 1);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Option one shows index 0 and option two index 1. A single enabled flag covers both.
            CompoundButtonBindingAdapter.setChecked(this.optionOne, stateCheckedIndex0);
            this.optionOne.setEnabled(stateEnabled);
            // The title value is a string resource id, since setText receives an int.
            this.optionOne.setText(stateTitlesIndex0);
            CompoundButtonBindingAdapter.setChecked(this.optionTwo, stateCheckedIndex1);
            this.optionTwo.setEnabled(stateEnabled);
            this.optionTwo.setText(stateTitlesIndex1);
        }
        // The toolbar binds last, after this layout's own views.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.uacState is accepted. A value of another type fails the cast, and any other id
        // returns false.
        if (com.zenvotia.settings.app.BR.uacState == variableId) {
            setUacState((app.dacfilter.FilterViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the state is observed, so changes show only after setUacState or
        // invalidateAll.
        return false;
    }
}
