/*
 * Builds the app-info binding around an included toolbar. mapBindings fills twelve slots, using
 * sIncludes to put the toolbar's binding in slot 2 and sViewsWithIds for slots 3 to 11. The
 * private constructor casts them into the base's parameter order, registers the toolbar with
 * setContainedBinding and stores itself on the root. executeBindings, hasPendingBindings and
 * invalidateAll each handle this binding's mDirtyFlags under the lock and then delegate to the
 * toolbar outside it.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentMainAppInfoBindingImpl extends ZenvotiaFragmentMainAppInfoBinding {

    /**
     * Describes the toolbar layout included inside slot 1. The included binding itself occupies
     * slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers slots 3 to 11. Slots 0, 1 and 2 are the root, the LinearLayout that holds the
     * include, and the toolbar binding.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until invalidateAll() runs at the end of construction.
     */
    public long mDirtyFlags = -1;

    static {
        // The size 12 matches the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1 includes zenvotia_layout_toolbar. Its binding fills slot 2 and is cast to
        // ZenvotiaLayoutToolbarBinding in the constructor.
        sIncludes.setIncludes(1, new String[]{"zenvotia_layout_toolbar"}, new int[]{2}, new int[]{R.layout.zenvotia_layout_toolbar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zenvotia_main_app_opensource, 3);
        sViewsWithIds.put(R.id.zenvotia_main_app_opensource_text, 4);
        sViewsWithIds.put(R.id.zenvotia_main_app_terms, 5);
        sViewsWithIds.put(R.id.zenvotia_main_app_terms_text, 6);
        sViewsWithIds.put(R.id.dummy_view, 7);
        sViewsWithIds.put(R.id.zenvotia_main_app_info, 8);
        sViewsWithIds.put(R.id.zenvotia_main_app_info_text, 9);
        sViewsWithIds.put(R.id.zenvotia_main_app_info_comment, 10);
        sViewsWithIds.put(R.id.zenvotia_main_app_info_debug, 11);
    }

    public ZenvotiaFragmentMainAppInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: R.id.zenvotia_main_app_terms_text maps to slot 6, which the private constructor
        // passes as termsText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped by their binding index.
    private ZenvotiaFragmentMainAppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is used, as in the other binding with an included toolbar. Slot
        // 8 goes to infoLayout and slot 7 to dummyView, and the base drops both.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[9], (RelativeLayout) bindings[3], (TextView) bindings[4],
                (RelativeLayout) bindings[5], (TextView) bindings[6], (View) bindings[7], (ConstraintLayout) bindings[0], (ZenvotiaLayoutToolbarBinding) bindings[2]);

        // rootLayout is slot 0, the root. Its plain tag is cleared, which is separate from the
        // keyed tag set below.
        rootLayout.setTag(null);
        // Registers this binding as the container of the included toolbar binding.
        if (toolbarBinding != null) { setContainedBinding(toolbarBinding); }
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() here also calls into toolbarBinding, which super has already assigned by this point.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the lock, while the toolbar call that follows runs outside it.
            mDirtyFlags = 0;
        }
        // This binding's own flags are cleared before the toolbar is handled.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also makes this binding dirty.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit set here; any nonzero value counts as pending.
            mDirtyFlags = 4;
        }
        // The included toolbar is reset together with this binding, so neither is left behind the
        // other.
        toolbarBinding.invalidateAll();
        // Scheduled last, after both this binding and the toolbar are invalidated.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }
}
