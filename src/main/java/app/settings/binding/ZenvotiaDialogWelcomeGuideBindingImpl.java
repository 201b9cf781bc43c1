/*
 * Creates the welcome-guide binding. mapBindings walks the root into four slots keyed by
 * sViewsWithIds, and the private constructor casts them and passes them to the base. Then the
 * root's plain tag is cleared and the binding is stored on the root under R.id.dataBinding.
 * mDirtyFlags, read and written only inside synchronized(this), is the only state: it holds 0x2
 * while a rebind is pending and 0 after executeBindings().
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * No variables. invalidateAll() sets 0x2, and executeBindings() clears it without touching any view.
 */
public class ZenvotiaDialogWelcomeGuideBindingImpl extends ZenvotiaDialogWelcomeGuideBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1–3 hold the pager and the two buttons and slot 0 the root, so mapBindings() is given 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_welcome_viewpager, 1);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_welcome_left_btn, 2);
        sViewsWithIds.put(com.zenvotia.settings.app.R.id.zenvotia_welcome_right_btn, 3);
    }

    public ZenvotiaDialogWelcomeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ZenvotiaDialogWelcomeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (zenvotia_welcome_viewpager) goes to pager, and slots 2 and 3 go to leftButton
        // and rightButton. A cast fails at construction if the layout's view class differs.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, once the binding is stored on the root.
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
            // This overwrites the all-ones initializer, which runs after super() returns and
            // before this class's constructor body.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
