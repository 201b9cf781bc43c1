/*
 * Maps the update screen's view tree into seven slots and binds only the included toolbar. The
 * constructor casts the slots into the base fields, links the toolbar and calls invalidateAll.
 * mDirtyFlags serves only hasPendingBindings: invalidateAll sets it, and executeBindings clears it
 * without reading it before running the toolbar's pass.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * Only the included toolbar has bound state. executeBindings() writes none of this binding's own views.
 */
public class ZenvotiaFragmentUpdateBindingImpl extends ZenvotiaFragmentUpdateBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the toolbar binding (see the cast below). The listed ids take slots 2–6 and
        // the root takes slot 0, giving 7 in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"zenvotia_layout_toolbar"}, new int[] {1}, new int[] {com.zenvotia.settings.app.R.layout.zenvotia_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_bg, 2);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_device_img, 3);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_current_version, 4);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_update_latest_version, 5);
        // Each id's slot must agree with the cast used for it in the private constructor.
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.btn_tws_update, 6);
    }

    public ZenvotiaFragmentUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 must equal the size given to IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ZenvotiaFragmentUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out as 2, 4, 3, 5, 6, 0, 1 to match the parameter order: background, current
        // version, device image, latest version, button, root, toolbar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ZenvotiaLayoutToolbarBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // link the included toolbar binding to this one
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs after the toolbar is linked, because invalidateAll() also resets the toolbar binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No view here depends on the bits, so they are cleared without being read.
                mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Reports pending work if either this binding's bits or the toolbar's are set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value would do, because the bits are only tested against 0 in
            // hasPendingBindings.
            mDirtyFlags = 0x4L;
        }
        // Resets the toolbar as well, so both bindings start dirty together.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
