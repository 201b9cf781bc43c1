/*
 * Binds one BatteryIconData to the battery screen's earbud and case views. Construction maps views
 * from the root into an index array, passes them to the base class, clears their mapping tags and
 * calls invalidateAll. setBatteryState stores the data, sets dirty bit 2 and asks for a rebind,
 * while invalidateAll sets bit 4. executeBindings takes and clears the bits under the object lock,
 * copies the data's fields into locals and then writes all ten bound views. A change to any single
 * value therefore rewrites the whole screen.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewutil.ImageViewAdapter;
import app.battery.BatteryIconData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvotia.settings.app.R;

/**
 * Binds a BatteryIconData to the earbud and case views. Slots 1 to 10 are found through layout
 * tags, and slots 11 to 16 through the ids below.
 */
public class ZenvotiaFragmentMainBatteryBindingImpl extends ZenvotiaFragmentMainBatteryBinding {

    /**
     * Gives the slot in the bindings array for each layout id whose view carries no binding tag.
     * mapBindings uses it during construction, and all instances share it.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 with every bit set, so -1 & 6 = 6, and the constructor's invalidateAll then
     * replaces it with 4. Outside this initializer it is only read or written while holding this
     * object's monitor.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zenvotia_main_battery_subtitle, 11);
        sViewsWithIds.put(R.id.zenvotia_main_battery_divider, 12);
        sViewsWithIds.put(R.id.zenvotia_main_battery_earbud_left_sub_top, 13);
        sViewsWithIds.put(R.id.zenvotia_main_battery_earbud_left_sub_bottom, 14);
        sViewsWithIds.put(R.id.zenvotia_main_battery_earbud_right_sub_top, 15);
        sViewsWithIds.put(R.id.zenvotia_main_battery_earbud_right_sub_bottom, 16);
    }

    public ZenvotiaFragmentMainBatteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 sizes the array and must stay above 16, the highest index listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Receives the views mapped by their binding index.
    private ZenvotiaFragmentMainBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the base-class parameter list. Through it, the base field caseIcon
        // ends up holding bindings[7], and caseTitleText holds bindings[2].
        super(bindingComponent, root, 0, (View) bindings[12], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[3], (RelativeLayout) bindings[14], (RelativeLayout) bindings[13], (TextView) bindings[5],
                (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[4], (RelativeLayout) bindings[16], (RelativeLayout) bindings[15], (TextView) bindings[8], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[11]);

        // Clears the binding tags read during mapping.
        caseIcon.setTag(null);
        leftEarbudIcon.setTag(null);
        chargingCase.setTag(null);
        leftEarbudPercent.setTag(null);
        rightEarbudIcon.setTag(null);
        leftEarbudChargingIcon.setTag(null);
        rightEarbudChargingIcon.setTag(null);
        rightEarbudPercent.setTag(null);
        chargingLeftEarbud.setTag(null);
        rootLayout.setTag(null);
        caseTitleText.setTag(null);

        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from that view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 4 and requests a rebind, so the first pass writes the null-state defaults even
        // if the setter is never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a setBatteryState arriving
            // mid-pass leaves bit 2 set for the next pass instead of being lost.
            mDirtyFlags = 0;
        }

        // Read after the lock, so it sees the value written before bit 2 was set.
        final BatteryIconData batteryState = mBatteryState;

        // These defaults apply when the state is null: visibility 0, which is View.VISIBLE,
        // resource 0, enabled false and null text.
        int leftEarbudIconVisibility = 0;
        String leftEarbudPercentString = null;
        boolean rightEarbudIconValue = false;
        int leftEarbudChargingIconVisibility = 0;
        int rightEarbudIconDrawable = 0;
        String rightEarbudPercentString = null;
        int caseIconDrawable = 0;
        int leftEarbudPercentVisibility = 0;
        String caseTitleTextString = null;
        int rightEarbudPercentVisibility = 0;

        // Flag 2 marks a changed battery state, flag 4 a full rebind.
        if ((dirtyFlags & 6) != 0) {
            // A null state skips every copy. The pass then writes null to the three texts and
            // false to the three enabled views instead of leaving their old values.
            if (batteryState != null) {
                leftEarbudChargingIconVisibility = batteryState.leftEarbudChargingIconVisibility;
                leftEarbudIconVisibility = batteryState.leftEarbudIconVisibility;
                rightEarbudPercentVisibility = batteryState.rightEarbudPercentVisibility;
                leftEarbudPercentVisibility = batteryState.leftEarbudPercentVisibility;
                // caseIconResId and rightEarbudIconResId go to ImageViewAdapter.setImage as plain
                // ints. With a null state both stay 0.
                caseIconDrawable = batteryState.caseIconResId;
                // One enabled value drives chargingCase, rightEarbudChargingIcon and
                // chargingLeftEarbud together.
                rightEarbudIconValue = batteryState.enabled;
                rightEarbudPercentString = batteryState.rightEarbudPercentText;
                leftEarbudPercentString = batteryState.leftEarbudPercentText;
                caseTitleTextString = batteryState.caseTitleText;
                rightEarbudIconDrawable = batteryState.rightEarbudIconResId;
            }
        }
        // Every view is rewritten whenever either bit is set, including when the state is null.
        if ((dirtyFlags & 6) != 0) {
            ImageViewAdapter.setImage(this.caseIcon, caseIconDrawable);
            leftEarbudIcon.setVisibility(leftEarbudIconVisibility);
            chargingCase.setEnabled(rightEarbudIconValue);
            TextViewBindingAdapter.setText(leftEarbudPercent, leftEarbudPercentString);
            leftEarbudPercent.setVisibility(leftEarbudPercentVisibility);
            ImageViewAdapter.setImage(rightEarbudIcon, rightEarbudIconDrawable);
            leftEarbudChargingIcon.setVisibility(leftEarbudChargingIconVisibility);
            rightEarbudChargingIcon.setEnabled(rightEarbudIconValue);
            TextViewBindingAdapter.setText(rightEarbudPercent, rightEarbudPercentString);
            rightEarbudPercent.setVisibility(rightEarbudPercentVisibility);
            chargingLeftEarbud.setEnabled(rightEarbudIconValue);
            TextViewBindingAdapter.setText(caseTitleText, caseTitleTextString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the flags are never 0
            // before then. After that it is true whenever a setter or invalidateAll has run since
            // the last pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the next executeBindings() apply mBatteryState even if the setter was never called.
            mDirtyFlags = 4;
        }
        // Runs after the lock is released. The pass it leads to reads bit 4 under the same lock.
        requestRebind();
    }

    @Override
    public void setBatteryState(BatteryIconData batteryState) {
        // Stored before the flag is set under the lock, so the pass that consumes bit 2 reads this
        // value.
        this.mBatteryState = batteryState;
        synchronized (this) {
            // The OR keeps a pending bit 4. With both bits set, the flags equal 6.
            mDirtyFlags |= 2;
        }
        // Notifies registered property-change listeners with id 35 before the rebind is requested.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the batteryState variable id is handled. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (com.zenvotia.settings.app.BR.batteryState == variableId) {
            // The cast throws ClassCastException if the value is not a BatteryIconData. Null
            // passes the cast, and the next pass binds the defaults.
            setBatteryState((app.battery.BatteryIconData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base constructor got 0 local fields, so
        // no field change here ever needs a rebind.
        return false;
    }
}
