/*
 * Implements the toolbar binding. mapBindings fills a nine-slot array using the static id table,
 * and the private constructor casts each slot and passes it to the base class, which stores it
 * under its field names. No variables are bound, so the dirty flags only track whether a rebind is
 * pending, and executeBindings just clears them.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * Binds a layout with nine slots: slot 0 is the root RelativeLayout, and slots 1 to 8 come from
 * the view ids listed below.
 */
public class ZenvotiaLayoutToolbarBindingImpl extends ZenvotiaLayoutToolbarBinding {

    /**
     * Keys are view ids and values are binding slots. The table is shared by all instances and
     * read once per construction.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set, so hasPendingBindings() reports pending work until invalidateAll() runs at the end of construction.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes toolbarLayout and btnTwsBack. Slot 3 becomes the title. Slots 5 and 6
        // feed leftButton and leftIcon, and slots 7 and 8 feed rightButton and rightIcon.
        sViewsWithIds.put(R.id.btn_tws_back, 1);
        sViewsWithIds.put(R.id.btn_tws_back_icon, 2);
        sViewsWithIds.put(R.id.text_tws_title, 3);
        // Slot 4 is passed as toolbarLayout2 and slot 2 as centerIcon, and the base keeps neither.
        sViewsWithIds.put(R.id.btn_tws_option_layout_parent, 4);
        sViewsWithIds.put(R.id.btn_tws_option_layout, 5);
        sViewsWithIds.put(R.id.btn_tws_option, 6);
        sViewsWithIds.put(R.id.btn_tws_option_layout_2, 7);
        sViewsWithIds.put(R.id.btn_tws_option_2, 8);
    }

    public ZenvotiaLayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the returned array. It must stay one above 8, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views mapped by their binding index.
    private ZenvotiaLayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the ZenvotiaLayoutToolbarBinding parameter list. Each index has to name
        // a view of the cast type, or construction fails with ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[6],
                (ImageView) bindings[8], (FrameLayout) bindings[5], (FrameLayout) bindings[7],
                (LinearLayout) bindings[4], (TextView) bindings[3]);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets this binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-bits start value with 2 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here. No view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and true again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter here marks other bits, so executeBindings() only has to clear this one.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }
}
