/*
 * Builds the start-screen binding. mapBindings fills a two-slot array from the root, and the
 * private constructor casts the slots and passes the button to the base, which discards it. The
 * root layout's plain tag is cleared and the binding is stored on the root under R.id.dataBinding
 * before invalidateAll() runs. mDirtyFlags, guarded by the object lock, is the only per-instance
 * state.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * No variables. invalidateAll() sets 0x2, and executeBindings() clears it without touching any view.
 */
public class ZenvotiaActivitySplashBindingImpl extends ZenvotiaActivitySplashBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the start button and slot 0 the root ConstraintLayout, which is why mapBindings() is
        // given 2 slots.
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.btn_tws_start, 1);
    }

    public ZenvotiaActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ZenvotiaActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields. bindings[1] must really be a
        // Button, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Last step, once the binding is stored on the root.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Replaces the all-ones initial value. That initializer ran right after super()
            // returned, before the constructor body that calls this method.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
