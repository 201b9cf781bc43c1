/*
 * Concrete binding for the setting-guide layout. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root and fill a nine-slot array keyed by sViewsWithIds.
 * The private constructor then casts each slot and hands it to the base class. After construction
 * the root carries this binding under R.id.dataBinding. The only per-instance state is
 * mDirtyFlags, which every method reads or writes inside synchronized(this).
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * Binding with no variables. Its only dirty bit is 0x2, set by invalidateAll(). executeBindings() just clears that bit, so a
 * refresh changes no view.
 */
public class ZenvotiaActivitySettingGuideBindingImpl extends ZenvotiaActivitySettingGuideBinding {

    /**
     * Shared by every instance and read in this class only by the public constructor's mapBindings
     * call; each value is the slot the private constructor later casts.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slot numbers into the array that mapBindings() returns. They must stay below the count
        // 9 passed in the constructor, which covers slots 0–8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_guide_layout, 1);
        sViewsWithIds.put(R.id.text_guide_title, 2);
        sViewsWithIds.put(R.id.text_guide_contents, 3);
        sViewsWithIds.put(R.id.img_guide_connect, 4);
        sViewsWithIds.put(R.id.btn_tws_setting, 5);
        sViewsWithIds.put(R.id.text_guide_sub_contents_01, 6);
        sViewsWithIds.put(R.id.text_guide_sub_contents_02, 7);
        sViewsWithIds.put(R.id.img_guide_sub_contents_02_icon, 8);
    }

    public ZenvotiaActivitySettingGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Example: the view with id btn_tws_setting lands in slot 5, which the private constructor
        // casts to Button and passes as btnTwsSetting, so it ends up in the button field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout. Slots 1–8 follow sViewsWithIds.
     */
    private ZenvotiaActivitySettingGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException before any field is set.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // containerLayout is slot 0, the root itself. Clearing its plain tag does not touch the
        // keyed tag stored under R.id.dataBinding on the next line, because View keeps the two
        // separately.
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field is assigned and the binding is stored on the root.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Taking the lock keeps this store from interleaving with invalidateAll() and
                // makes it visible to hasPendingBindings() on another thread.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the 64-bit flag under the same lock as its writers keeps the read atomic and
            // current.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field initializer sets all bits once super() returns, before the constructor
            // body runs. This store then replaces that with 0x2, so hasPendingBindings() stays
            // true until executeBindings() clears it.
            mDirtyFlags = 0x2L;
        }
        // Scheduled after the lock is released, so the monitor is not held while the rebind is
        // requested.
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }
}
