/*
 * Concrete factory-test binding. mapBindings walks the root and fills a 28-slot array using
 * sViewsWithIds. The private constructor casts each slot to its view class and passes them in the
 * base's parameter order, so slot numbers and field names do not line up. Afterwards the root
 * LinearLayout's plain tag is cleared, the binding is stored on the root under R.id.dataBinding,
 * and invalidateAll() marks it pending. mDirtyFlags, read and written only under
 * synchronized(this), is the whole state, and this class sets no view content.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

/**
 * Binds the factory-test layout through 28 slots: slot 0 is the root LinearLayout, and slots 1 to
 * 27 come from the ids below.
 */
public class ZenvotiaFragmentFactoryTestBindingImpl extends ZenvotiaFragmentFactoryTestBinding {

    /**
     * Maps each view id to its slot. The slot numbers here and the index list in the private
     * constructor must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set, so hasPendingBindings() reports pending work until invalidateAll() runs at the end of construction.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the TableLayout, passed as the base's last argument, table, which the base
        // does not store.
        sViewsWithIds.put(R.id.tableInfo, 1);
        sViewsWithIds.put(R.id.factory_model_name, 2);
        sViewsWithIds.put(R.id.factory_model_text, 3);
        sViewsWithIds.put(R.id.factory_mac_address, 4);
        sViewsWithIds.put(R.id.factory_mac_address_text, 5);
        sViewsWithIds.put(R.id.factory_fw_version, 6);
        sViewsWithIds.put(R.id.factory_fw_text, 7);
        sViewsWithIds.put(R.id.factory_battery_level, 8);
        sViewsWithIds.put(R.id.factory_battery_text, 9);
        sViewsWithIds.put(R.id.factory_rssi_level, 10);
        sViewsWithIds.put(R.id.factory_rssi_text, 11);
        // Slots 12 and 13 become headerText and titleText; only titleText is kept.
        sViewsWithIds.put(R.id.factory_ambient_mode, 12);
        sViewsWithIds.put(R.id.factory_ambient_mode_text, 13);
        // Slots 14 to 17 fill firstButton through fourthButton in order.
        sViewsWithIds.put(R.id.factory_ambient_setting_01, 14);
        sViewsWithIds.put(R.id.factory_ambient_setting_02, 15);
        sViewsWithIds.put(R.id.factory_ambient_setting_03, 16);
        sViewsWithIds.put(R.id.factory_ambient_setting_04, 17);
        // Slot 18 is cast to ToggleButton and becomes firstToggle, and slot 19 becomes
        // secondToggle. The layout must use ToggleButton for both, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.factory_ambient_setting_button, 18);
        sViewsWithIds.put(R.id.factory_proximity_setting_button, 19);
        sViewsWithIds.put(R.id.factory_bluetooth_setting_button, 20);
        sViewsWithIds.put(R.id.factory_l_audio_button, 21);
        sViewsWithIds.put(R.id.factory_r_audio_button, 22);
        sViewsWithIds.put(R.id.factory_lr_audio_button, 23);
        sViewsWithIds.put(R.id.factory_pink_audio_button, 24);
        sViewsWithIds.put(R.id.factory_stop_audio_button, 25);
        sViewsWithIds.put(R.id.factory_touch_button, 26);
        // Slot 27 becomes sixthButton and sits between slots 20 and 21 in the argument list.
        sViewsWithIds.put(R.id.factory_button_main_back, 27);
    }

    public ZenvotiaFragmentFactoryTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 sizes the array and must stay one above the highest index in sViewsWithIds. Adding a
        // view means raising both.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    // Receives the views mapped by their binding index.
    private ZenvotiaFragmentFactoryTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ZenvotiaFragmentFactoryTestBinding parameter order, not slot order. A view at
        // the wrong position either fails the cast or, between two views of the same type, quietly
        // fills the wrong field.
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[13], (Button) bindings[14], (Button) bindings[15], (Button) bindings[16], (Button) bindings[17], (ToggleButton) bindings[18], (TextView) bindings[8],
                (TextView) bindings[9], (Button) bindings[20], (Button) bindings[27], (TextView) bindings[7], (TextView) bindings[6], (Button) bindings[21], (Button) bindings[23], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[24], (ToggleButton) bindings[19], (Button) bindings[22], (TextView) bindings[10], (TextView) bindings[11],
                (Button) bindings[25], (Button) bindings[26], (TableLayout) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Java runs the mDirtyFlags initializer once super() returns, before this line. This call
        // therefore replaces -1 with 2 rather than being overwritten by it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No variables are bound here, so clearing the flags is the whole update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading inside the lock keeps the 64-bit value atomic against the writers.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit set by code here. hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 2;
        }
        // Requested after the lock is released, so scheduling runs without holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout binds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }
}
