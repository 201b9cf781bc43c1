/*
 * Turns a FilterViewData into the state of the seven power-off buttons. Construction maps the
 * inflated view tree into a 10-slot array, passes the cast slots to the base, links the toolbar
 * and calls invalidateAll. The shared state is mDirtyFlags, guarded by synchronized(this):
 * invalidateAll assigns 0x8 and setViewModel ORs in 0x2. executeBindings takes and clears the
 * flags, and whenever a bit in 0xa is set it reads checked, enabled and titles from the model and
 * writes them to the buttons. The toolbar's own binding is invalidated, queried and executed
 * alongside this one.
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
 * Binds the power-off screen: seven radio buttons in one group plus an included toolbar, all
 * driven by a FilterViewData. The button fields come from ZenvotiaFragmentSettingPowerOffBinding, so they keep
 * the names powerOffRadio1 to powerOffRadio7.
 */
public class ZenvotiaFragmentSettingPowerOffBindingImpl extends ZenvotiaFragmentSettingPowerOffBinding  {

    /**
     * Describes the single included toolbar layout, which is used when the view tree is mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to binding slots for views that have an id but no binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll runs in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // The 10 slots match the bindings array: 0 is the root layout, 1 to 7 the radio buttons, 8
        // the included toolbar and 9 the radio group. This count and the one passed to mapBindings
        // must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The first argument is slot 0, the root that contains the include. The layout name, the
        // target slot 8 and the layout id are parallel arrays and must stay in step.
        sIncludes.setIncludes(0
                , new String[] {"zenvotia_layout_toolbar"}
                , new int[] {8}
                , new int[] {R.layout.zenvotia_layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The radio group has an id but no binding expression, so it is found by id and placed in
        // slot 9.
        sViewsWithIds.put(R.id.zenvotia_setting_power_off_radio_group, 9);
    }

    public ZenvotiaFragmentSettingPowerOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-entry array from the tables above.
        // The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array from mapBindings. Each cast must agree with the slot numbers in the
     * static block, or construction fails with a ClassCastException.
     */
    private ZenvotiaFragmentSettingPowerOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioGroup) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (ZenvotiaLayoutToolbarBinding) bindings[8]
                );
        // Clears the layout tags that data binding used to locate these views.
        this.powerOffRadio1.setTag(null);
        this.powerOffRadio2.setTag(null);
        this.powerOffRadio3.setTag(null);
        this.powerOffRadio4.setTag(null);
        this.powerOffRadio5.setTag(null);
        this.powerOffRadio6.setTag(null);
        this.powerOffRadio7.setTag(null);
        this.rootLayout.setTag(null);
        if (this.toolbar != null) {
            // Lets the included toolbar route its rebind requests through this binding.
            setContainedBinding(this.toolbar);
        }
        // Registers this binding on the root view so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after the toolbar field is set and linked, because invalidateAll calls
        // toolbar.invalidateAll and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in setViewModel, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                // 0x8 is the full-refresh bit. executeBindings tests 0xa, so this bit and the
                // view-model bit 0x2 both trigger a complete pass. Assigning instead of OR-ing
                // drops any older bits.
                mDirtyFlags = 8L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        // Schedules a binding pass through the framework; executeBindings is not run inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the -1 start value and the 0x8 left by invalidateAll
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            // This is checked after the lock is released, so no lock is held while the toolbar is
            // asked.
            return true;
        }
        // Reached only when neither this binding nor the toolbar has dirty bits.
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterViewData viewModel) {
        // The model is stored before its dirty bit is set, so the pass that bit triggers reads the
        // new reference.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 lies inside the 0xa mask, so the next executeBindings reads the new model.
            mDirtyFlags |= 0x2L;
        }
        // field id of the bound model
        notifyPropertyChanged(35);
        // This class does not override requestRebind, so the inherited version runs, the same as a
        // plain call.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // A local copy lets the reads and view writes below run outside the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives during the
            // bind sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when no model is bound: every button unchecked and disabled, with
        // title id 0.
        boolean viewModelEnabled = false;
        boolean viewModelCheckedIndex0 = false;
        boolean viewModelCheckedIndex1 = false;
        boolean viewModelCheckedIndex2 = false;
        boolean viewModelCheckedIndex3 = false;
        boolean viewModelCheckedIndex4 = false;
        boolean viewModelCheckedIndex5 = false;
        boolean viewModelCheckedIndex6 = false;
        int viewModelTitlesIndex0 = 0;
        int viewModelTitlesIndex1 = 0;
        int viewModelTitlesIndex2 = 0;
        int viewModelTitlesIndex3 = 0;
        int viewModelTitlesIndex4 = 0;
        int viewModelTitlesIndex5 = 0;
        int viewModelTitlesIndex6 = 0;
        // The field is read once, so every value in this pass comes from one model even if
        // setViewModel runs meanwhile.
        FilterViewData viewModel = mViewModel;
        boolean[] viewModelChecked = null;
        int[] viewModelTitles = null;

        // 0xa is 0x8 | 0x2. After setViewModel alone the flags are 0x2, and 0x2 & 0xa = 0x2, so
        // the full pass runs. Once a pass has cleared the flags to 0, the test fails and only the
        // toolbar is executed.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null model the three reads are skipped and the defaults above reach the
            // views.
            if (viewModel != null) {
                // read viewModel.checked
                viewModelChecked = viewModel.getChecked();
                // read viewModel.enabled
                viewModelEnabled = viewModel.isEnabled();
                // read viewModel.titles
                viewModelTitles = viewModel.getTitles();
            }


            // Example: checked = {false, true, false} checks only button 2. Indexes 3 to 6 are
            // past the end, so buttons 4 to 7 stay unchecked.
            if((dirtyFlags & 0xaL) != 0) {
                // getFromArray returns false for an index past the end. A checked array shorter
                // than seven leaves the remaining buttons unchecked.
                if(viewModelChecked != null) {
                    // read viewModel.checked[6]
                    viewModelCheckedIndex6 = ViewDataBinding.getFromArray(viewModelChecked, 6);
                    // read viewModel.checked[4]
                    viewModelCheckedIndex4 = ViewDataBinding.getFromArray(viewModelChecked, 4);
                    // read viewModel.checked[2]
                    viewModelCheckedIndex2 = ViewDataBinding.getFromArray(viewModelChecked, 2);
                    // read viewModel.checked[0]
                    viewModelCheckedIndex0 = ViewDataBinding.getFromArray(viewModelChecked, 0);
                    // read viewModel.checked[5]
                    viewModelCheckedIndex5 = ViewDataBinding.getFromArray(viewModelChecked, 5);
                    // read viewModel.checked[3]
                    viewModelCheckedIndex3 = ViewDataBinding.getFromArray(viewModelChecked, 3);
                    // read viewModel.checked[1]
                    viewModelCheckedIndex1 = ViewDataBinding.getFromArray(viewModelChecked, 1);
                }
                // An index past the end of titles yields 0 in the same way.
                if(viewModelTitles != null) {
                    // read viewModel.titles[6]
                    viewModelTitlesIndex6 = ViewDataBinding.getFromArray(viewModelTitles, 6);
                    // read viewModel.titles[4]
                    viewModelTitlesIndex4 = ViewDataBinding.getFromArray(viewModelTitles, 4);
                    // read viewModel.titles[1]
                    viewModelTitlesIndex1 = ViewDataBinding.getFromArray(viewModelTitles, 1);
                    // read viewModel.titles[5]
                    viewModelTitlesIndex5 = ViewDataBinding.getFromArray(viewModelTitles, 5);
                    // read viewModel.titles[3]
                    viewModelTitlesIndex3 = ViewDataBinding.getFromArray(viewModelTitles, 3);
                    // read viewModel.titles[0]
                    viewModelTitlesIndex0 = ViewDataBinding.getFromArray(viewModelTitles, 0);
                    // read viewModel.titles[2]
                    viewModelTitlesIndex2 = ViewDataBinding.getFromArray(viewModelTitles, 2);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Button n shows index n-1 of checked and of titles. All seven buttons share the
            // single enabled flag.
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio1, viewModelCheckedIndex0);
            this.powerOffRadio1.setEnabled(viewModelEnabled);
            // setText with an int loads a string resource, so titles holds string resource ids,
            // not characters or list positions.
            this.powerOffRadio1.setText(viewModelTitlesIndex0);
            // CompoundButtonBindingAdapter.setChecked changes the button only when the value
            // differs, so an unchanged state fires no check listener.
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio2, viewModelCheckedIndex1);
            this.powerOffRadio2.setEnabled(viewModelEnabled);
            this.powerOffRadio2.setText(viewModelTitlesIndex1);
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio3, viewModelCheckedIndex2);
            this.powerOffRadio3.setEnabled(viewModelEnabled);
            this.powerOffRadio3.setText(viewModelTitlesIndex2);
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio4, viewModelCheckedIndex3);
            this.powerOffRadio4.setEnabled(viewModelEnabled);
            this.powerOffRadio4.setText(viewModelTitlesIndex3);
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio5, viewModelCheckedIndex4);
            this.powerOffRadio5.setEnabled(viewModelEnabled);
            this.powerOffRadio5.setText(viewModelTitlesIndex4);
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio6, viewModelCheckedIndex5);
            this.powerOffRadio6.setEnabled(viewModelEnabled);
            this.powerOffRadio6.setText(viewModelTitlesIndex5);
            CompoundButtonBindingAdapter.setChecked(this.powerOffRadio7, viewModelCheckedIndex6);
            this.powerOffRadio7.setEnabled(viewModelEnabled);
            this.powerOffRadio7.setText(viewModelTitlesIndex6);
        }
        // The toolbar binds last, after this layout's own views, even when nothing here was dirty.
        executeBindingsOn(toolbar);
    }

    /**
     * Sets layout variables by BR id; BR.viewModel is the only id this layout accepts.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.zenvotia.settings.app.BR.viewModel == variableId) {
            // An object of another type fails this cast with a ClassCastException.
            setViewModel((app.dacfilter.FilterViewData) variable);
            return true;
        }
        // Any other id is refused and leaves the binding unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so changes made inside an already bound model are not
        // seen. They appear only after setViewModel or invalidateAll marks the binding dirty.
        return false;
    }
}
