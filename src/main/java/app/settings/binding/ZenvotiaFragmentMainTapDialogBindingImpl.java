/*
 * Turns a TapState into the checked, enabled and text values of four radio buttons. Construction
 * maps the inflated layout into a 19-slot array, casts each slot into the base constructor,
 * registers itself on the root and calls invalidateAll, so the first pass runs with dirty bit 4.
 * setState and invalidateAll change mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later swaps the flags to zero, computes every value from mState, and writes the
 * values to the buttons only when bit 1 or bit 4 was set.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tap.TapState;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.zenvotia.settings.app.R;

/**
 * Binds a TapState to four radio buttons in two groups. The first group drives the first and
 * second buttons; the second group drives the third and fourth.
 */
public class ZenvotiaFragmentMainTapDialogBindingImpl extends ZenvotiaFragmentMainTapDialogBinding {
    /**
     * Maps layout ids to slots in the bindings array: slot 0 is the root, slots 1 to 4 are the
     * radio buttons, and slots 5 to 18 are the views listed in the static block.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until invalidateAll() runs at the end of construction.
     */
    public long mDirtyFlags = -1;

    static {
        // Filled once when the class loads, before any constructor can read it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_btn_cancel, 5);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_contents_layout, 6);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_title_layout, 7);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_icon, 8);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_title, 9);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_setting_layout, 10);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_device_img_layout, 11);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_device_left_img, 12);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_device_left_text, 13);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_device_right_img, 14);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_device_right_text, 15);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_radio_layout, 16);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_radiogroup_left, 17);
        sViewsWithIds.put(R.id.zenvotia_tap_dialog_radiogroup_right, 18);
    }

    public ZenvotiaFragmentMainTapDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 sizes the array. Slots 1 to 4 are not in sViewsWithIds, so those radio buttons are
        // found through their layout binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // Receives the views mapped by their binding index.
    private ZenvotiaFragmentMainTapDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter type at the same position in the base constructor;
        // for example slot 5 becomes btnCancel and slot 0 becomes rootLayout. The 0 tells the base
        // that no observable fields are tracked.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ConstraintLayout) bindings[6], (LinearLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (ImageView) bindings[14], (TextView) bindings[15],
                (ImageView) bindings[8], (LinearLayout) bindings[16], (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[17],
                (RadioGroup) bindings[18], (ConstraintLayout) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[7], (ConstraintLayout) bindings[0]);

        // Clears the binding tags read during mapping, which frees the views' tags again.
        zenvotiaTapDialogFirstRadio.setTag(null);
        zenvotiaTapDialogSecondRadio.setTag(null);
        zenvotiaTapDialogThirdRadio.setTag(null);
        zenvotiaTapDialogFourthRadio.setTag(null);
        rootLayout.setTag(null);

        // Stores this binding on the root under the dataBinding id, so a later lookup on the root
        // view finds this instance.
        root.setTag(R.id.dataBinding, this);
        // Overwrites the initial -1 with 4, so the first pass sees only bit 4, which still passes
        // the mask 5.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock. A setState arriving afterwards
            // sets bit 1 again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read after the synchronized block, so it sees any state written before the flag that was
        // just consumed.
        final TapState state = mState;

        // These defaults are what a null state produces: every button unchecked, disabled, and
        // given text id 0.
        int bodyText_0_id = 0;
        int bodyText_1_id = 0;
        int bodyText_2_id = 0;
        int bodyText_3_id = 0;
        boolean radioButton_0_checkedValue = false;
        boolean radioButton_1_checkedValue = false;
        boolean radioButton_2_checkedValue = false;
        boolean radioButton_3_checkedValue = false;
        boolean radioButton_isEnabled = false;
        // Both arrays start as null, so a state whose arrays are null leaves the matching buttons
        // unchecked.
        boolean[] firstGroupCheckedArray = null;
        boolean[] secondGroupCheckedArray = null;
        // Flag 1 marks a changed state, flag 4 a full rebind.
        if ((dirtyFlags & 5) != 0) {
            if (state != null) {
                // Arguments (0,0), (0,1), (1,0) and (1,1) feed the first, second, third and fourth
                // buttons in that order. The calls here are listed out of that order.
                bodyText_0_id = state.getOptionTextId(0, 0);
                bodyText_2_id = state.getOptionTextId(1, 0);
                firstGroupCheckedArray = state.firstGroupChecked;
                secondGroupCheckedArray = state.secondGroupChecked;
                radioButton_isEnabled = state.enabled;
                bodyText_3_id = state.getOptionTextId(1, 1);
                bodyText_1_id = state.getOptionTextId(0, 1);
            }

            // A null array skips this step, so both buttons stay unchecked even when the state
            // itself is non-null.
            if (firstGroupCheckedArray != null) {
                // getFromArray returns false for an index past the end, so an array shorter than
                // two leaves the missing buttons unchecked.
                radioButton_0_checkedValue = ViewDataBinding.getFromArray(firstGroupCheckedArray, 0);
                radioButton_1_checkedValue = ViewDataBinding.getFromArray(firstGroupCheckedArray, 1);
            }

            if (secondGroupCheckedArray != null) {
                // Index 1 of the second group goes to the fourth button, and index 0 goes to the
                // third.
                radioButton_3_checkedValue = ViewDataBinding.getFromArray(secondGroupCheckedArray, 1);
                radioButton_2_checkedValue = ViewDataBinding.getFromArray(secondGroupCheckedArray, 0);
            }
        }

        // Uses the same mask as the compute step, so one changed state rewrites all four buttons
        // together.
        if ((dirtyFlags & 5) != 0) {
            // The adapter calls setChecked only when the button's current checked value differs,
            // so an unchanged value does not fire the button's change listener again.
            CompoundButtonBindingAdapter.setChecked(zenvotiaTapDialogFirstRadio, radioButton_0_checkedValue);
            // A single enabled value applies to all four buttons.
            zenvotiaTapDialogFirstRadio.setEnabled(radioButton_isEnabled);
            // setText(int) treats the value as a string resource id and looks it up in the
            // button's resources.
            zenvotiaTapDialogFirstRadio.setText(bodyText_0_id);
            CompoundButtonBindingAdapter.setChecked(zenvotiaTapDialogSecondRadio, radioButton_1_checkedValue);
            zenvotiaTapDialogSecondRadio.setEnabled(radioButton_isEnabled);
            zenvotiaTapDialogSecondRadio.setText(bodyText_1_id);
            CompoundButtonBindingAdapter.setChecked(zenvotiaTapDialogThirdRadio, radioButton_2_checkedValue);
            zenvotiaTapDialogThirdRadio.setEnabled(radioButton_isEnabled);
            zenvotiaTapDialogThirdRadio.setText(bodyText_2_id);
            CompoundButtonBindingAdapter.setChecked(zenvotiaTapDialogFourthRadio, radioButton_3_checkedValue);
            zenvotiaTapDialogFourthRadio.setEnabled(radioButton_isEnabled);
            zenvotiaTapDialogFourthRadio.setText(bodyText_3_id);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 held before the constructor's
        // invalidateAll runs.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 4 alone still passes
        // the mask 5, and the pass recomputes from mState, so no state change is missed.
        synchronized (this) {
            // Bit 4 makes the next executeBindings() apply the current state even if setState was never called.
            mDirtyFlags = 4;
        }
        // requestRebind schedules executeBindings for later and does not run it right away.
        requestRebind();
    }

    @Override
    public void setState(TapState state) {
        // Written before the flag is set under the lock, so the pass that consumes bit 1 reads
        // this value.
        this.mState = state;
        synchronized (this) {
            // The OR keeps a pending bit 4 from invalidateAll(). With both bits set, the flags equal 5.
            mDirtyFlags |= 1;
        }
        // Property-change listeners registered on this binding are told after the dirty bit is set
        // and before the rebind is requested.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the state variable is accepted; any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (com.zenvotia.settings.app.BR.state == variableId) {
            // A non-TapState object passed with this id fails the cast with ClassCastException;
            // null passes the cast and reaches setState.
            setState((app.tap.TapState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no field change ever marks this binding
        // dirty.
        return false;
    }
}
