/*
 * Binds the battery card views with no input at all. Construction maps ten slots, clears the
 * mapping tags, registers the binding on the root and calls invalidateAll. Each executeBindings
 * pass that finds bit 4 writes the same fixed values, so repeated passes always leave the card in
 * one state. setVariable accepts no variable, so only invalidateAll marks the binding dirty.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewutil.ImageViewAdapter;

import com.zenvotia.settings.app.R;

/**
 * Battery card binding with no variables. Every pass writes the same fixed values.
 */
public class ZenvotiaFragmentMainBatteryDacBindingImpl extends ZenvotiaFragmentMainBatteryDacBinding {
    /**
     * Slots 7 to 9 are found by id. Slot 0 is the root, and 1 to 6 are tagged views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.zenvotia_main_battery_home_info_layout, 7);
        VIEW_IDS.put(R.id.zenvotia_main_battery_subtitle, 8);
        VIEW_IDS.put(R.id.zenvotia_main_battery_divider, 9);
    }

    /**
     * In this class it only ever holds -1, 4 or 0. After construction it is read and written under
     * this object's monitor.
     */
    public long dirtyFlags;

    public ZenvotiaFragmentMainBatteryDacBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no includes, so null is passed. The 10 slots cover indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ZenvotiaFragmentMainBatteryDacBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no local observable fields. Slots 7, 8 and 9 are passed, but the base class does
        // not keep them.
        super(bindingComponent, root, 0,
                (TextView) bindings[3], (View) bindings[9], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[4],
                (ImageView) bindings[1], (LinearLayout) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[8]);
        // This marks everything dirty until invalidateAll below narrows it to 4.
        dirtyFlags = -1L;
        // Clears the mapping tags on the seven stored views only.
        batteryTitle.setTag((Object) null);
        batteryIcon.setTag((Object) null);
        batteryChargeIcon.setTag((Object) null);
        batteryPercent.setTag((Object) null);
        batteryStatusIcon.setTag((Object) null);
        batteryRoot.setTag((Object) null);
        batteryValue.setTag((Object) null);
        // Stores this binding on the root view under the dataBinding key, so it can be found from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 4 and requests a rebind, so the fixed values are written on the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Zeroing under the same lock means a later pass that finds 0 here writes nothing. A
            // pass that finds 4 writes, since 4 & 6 = 4.
            this.dirtyFlags = 0;
        }
        // Mask 6 is 2 | 4. invalidateAll sets 4, and nothing in this class sets 2.
        if ((dirty & 6) != 0) {

            // Each rebind resets the card: texts to null, the icon to 0, the charge icon and
            // percent to VISIBLE (0), and the status icon to disabled.
            TextViewBindingAdapter.setText(this.batteryTitle, null);
            ImageViewAdapter.setImage(this.batteryIcon, 0);
            this.batteryChargeIcon.setVisibility(0);

            TextViewBindingAdapter.setText(this.batteryPercent, null);

            this.batteryPercent.setVisibility(0);
            // This class never enables the status icon, because no input can change this false.
            this.batteryStatusIcon.setEnabled(false);
            TextViewBindingAdapter.setText(this.batteryValue, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // True between an invalidateAll and the next executeBindings.
                return true;
            }
            // With no included bindings, only this object's flags decide the answer.
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Asks for a rebind after the lock is released, and executeBindings then reads bit 4.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never needs a rebind.
        return false;
    }
}
