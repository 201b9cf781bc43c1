/*
 * Finds the permission button by id, hands it to the base binding and tracks one dirty flag;
 * binding passes only clear that flag, because nothing is bound.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenvotia.settings.app.R;

/**
 * Binding for the permission screen: one request button and no bound variables, so no data is
 * copied into views.
 */
public class ZenvotiaActivityPrepareBindingImpl extends ZenvotiaActivityPrepareBinding  {

    /**
     * Marked nullable, but the static block always fills it with the button's slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until invalidateAll sets 2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_tws_request_permission, 1);
    }

    public ZenvotiaActivityPrepareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the request button, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ZenvotiaActivityPrepareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no variables, so this single bit only marks the first pass as pending.
                mDirtyFlags = 2L;
        }
        // Called after the lock is released; it only schedules a pass, and the flag stays set
        // until executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until the first executeBindings, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flags. With no expressions, no view needs updating.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
