/*
 * Maps the inflated views into seven binding slots and hands them to the base class, then
 * refreshes them from a FilterViewData in deferred passes. setHandler and invalidateAll set bits
 * in dirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, reads the handler's checked states, enabled flag and title ids, and writes all four
 * buttons only if a relevant bit was set. The toolbar binding is linked as a child, so
 * invalidation, pending checks and every pass are forwarded to it.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.dacfilter.FilterViewData;
import com.zenvotia.settings.app.R;

/**
 * Binds a FilterViewData to four radio buttons and an included toolbar. Dirty bits in dirtyFlags
 * decide which views are rewritten on the next pass.
 */
public class ZenvotiaFragmentSettingDacFilterBindingImpl extends ZenvotiaFragmentSettingDacFilterBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 2 means the handler changed and bit 8 means everything is stale. Outside the
     * constructor, it is read and written only inside synchronized (this) blocks.
     */
    public long dirtyFlags;

    static {
        // Seven binding slots. The toolbar layout is included under the root (slot 0) and occupies
        // slot 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"zenvotia_layout_toolbar"}, new int[]{5}, new int[]{R.layout.zenvotia_layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // The radio group has an id but no binding expression, so it is found by id into slot 6.
        sparseIntArray.put(R.id.zenvotia_setting_filter_radio_group, 6);
    }

    /**
     * mapBindings walks the inflated tree once and returns a seven-element array indexed by slot,
     * which the private constructor casts to each field's type.
     */
    public ZenvotiaFragmentSettingDacFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // Views are looked up once and handed to the superclass by their binding index.
    private ZenvotiaFragmentSettingDacFilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order matters here: slots 1 to 4 are the radios, 6 is the group, 0 is the root and
        // 5 is the toolbar binding. A wrong index fails only at runtime with a ClassCastException,
        // or silently swaps two radios.
        super(bindingComponent, view, 1, (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[6], (ConstraintLayout) bindings[0], (ZenvotiaLayoutToolbarBinding) bindings[5]);

        // Every bit is set here, but invalidateAll below replaces this with the full-invalidation
        // bit alone.
        this.dirtyFlags = -1L;

        // Clear the tags mapBindings read, so the views keep no binding tag after mapping.
        this.radioFirst.setTag((Object) null);
        this.radioSecond.setTag((Object) null);
        this.radioThird.setTag((Object) null);
        this.radioFourth.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        ViewDataBinding viewDataBinding = this.toolbar;
        // Linking the child binding lets its rebind requests run through this binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Storing the binding on the root view lets DataBindingUtil.getBinding return this
        // instance.
        view.setTag(R.id.dataBinding, this);
        // invalidateAll runs last, once every view is mapped and tagged. It schedules the first
        // full pass, which fills the buttons from whatever handler is set by then.
        invalidateAll();
    }

    @Override 
    public void executeBindings() {
        long dirty;
        // Read and reset under the lock. A change that lands during this pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterViewData filterViewData = this.handler;
        boolean firstChecked = false;
        boolean enabled;
        boolean thirdChecked;
        boolean fourthChecked;
        int secondText;
        int fourthText;
        int thirdText;
        boolean secondChecked;
        int firstText;
        // Bit 2 marks a changed view data, bit 8 a full invalidation.
        if ((dirty & 10) != 0) {
            // For example, setHandler right after construction leaves dirty at 8 | 2 = 10, and 10
            // & 10 is non-zero, so this branch runs; with dirty at 0 it is skipped.
            boolean[] checked = null;
            int[] texts;
            if (filterViewData != null) {
                checked = filterViewData.getChecked();
                // A null handler leaves enabled false, so every button is disabled as well as
                // unchecked and given text 0.
                enabled = filterViewData.isEnabled();
                texts = filterViewData.getTitles();
            } else {
                enabled = false;
                texts = null;
            }
            // A null array leaves every button unchecked. getFromArray returns false for an index
            // past the end, so a shorter array unchecks the missing buttons.
            if (checked != null) {
                thirdChecked = ViewDataBinding.getFromArray(checked, 2);
                firstChecked = ViewDataBinding.getFromArray(checked, 0);
                fourthChecked = ViewDataBinding.getFromArray(checked, 3);
                secondChecked = ViewDataBinding.getFromArray(checked, 1);
            } else {
                secondChecked = false;
                thirdChecked = false;
                firstChecked = false;
                fourthChecked = false;
            }
            // A null array, or one shorter than four, yields text id 0 for the missing buttons.
            if (texts != null) {
                secondText = ViewDataBinding.getFromArray(texts, 1);
                fourthText = ViewDataBinding.getFromArray(texts, 3);
                firstText = ViewDataBinding.getFromArray(texts, 0);
                thirdText = ViewDataBinding.getFromArray(texts, 2);
            } else {
                secondText = 0;
                thirdText = 0;
                fourthText = 0;
                firstText = 0;
            }
        } else {
            // These defaults are never written to views, because the write block below has the
            // same condition; they exist only to satisfy Java's definite assignment.
            firstText = 0;
            enabled = false;
            secondChecked = false;
            secondText = 0;
            thirdText = 0;
            fourthText = 0;
            thirdChecked = false;
            fourthChecked = false;
        }
        // Views are written only when bit 2 or bit 8 is set. A pass without them still refreshes
        // the toolbar.
        if ((dirty & 10) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the button only when its state
            // differs, so a pass that repeats the current state does not fire the check listener
            // again.
            CompoundButtonBindingAdapter.setChecked(this.radioFirst, firstChecked);
            this.radioFirst.setEnabled(enabled);
            // The int overload of setText takes it as a string resource id, and a 0 from a short
            // or null titles array is passed through unchanged.
            this.radioFirst.setText(firstText);
            CompoundButtonBindingAdapter.setChecked(this.radioSecond, secondChecked);
            this.radioSecond.setEnabled(enabled);
            this.radioSecond.setText(secondText);
            CompoundButtonBindingAdapter.setChecked(this.radioThird, thirdChecked);
            this.radioThird.setEnabled(enabled);
            this.radioThird.setText(thirdText);
            CompoundButtonBindingAdapter.setChecked(this.radioFourth, fourthChecked);
            this.radioFourth.setEnabled(enabled);
            this.radioFourth.setText(fourthText);
        }
        // The toolbar is rebound on every pass, whatever this binding's own bits are.
        executeBindingsOn(this.toolbar);
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending while the included toolbar has work left.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the full-invalidation bit already covers every
            // field.
            this.dirtyFlags = 8L;
        }
        // The child is invalidated too, and the next pass of this binding flushes it through
        // executeBindingsOn.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override 
    public void setHandler(FilterViewData filterViewData) {
        this.handler = filterViewData;
        synchronized (this) {
            // OR keeps any invalidation bit that is still pending.
            this.dirtyFlags |= 2;
        }
        // Uses the same property id, 35, as ZenvotiaFragmentMainBatteryDacExBindingImpl.setHandler.
        notifyPropertyChanged(35);
        // requestRebind schedules a pass rather than running one, so setters called before that
        // pass share a single pass over the combined bits.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller this layout does not declare
        // it; nothing is stored.
        if (com.zenvotia.settings.app.BR.handler == variableId) {
            setHandler((app.dacfilter.FilterViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change reported on the handler never dirties this
        // binding; only setHandler and invalidateAll do.
        return false;
    }
}
