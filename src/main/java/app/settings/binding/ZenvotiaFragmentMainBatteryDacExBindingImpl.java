/*
 * Binds one BatteryViewData to a settings card of texts, icons, a seek bar label and three radio
 * buttons with their own icons. The constructor maps 24 slots and keeps slots 2 to 4 in this
 * class, since the base class has no parameters for them. It then clears the mapping tags and
 * calls invalidateAll. setHandler stores the data, sets bit 2 and requests a rebind.
 * executeBindings takes and clears the bits under the lock and copies the data into locals, or
 * uses defaults when the data is null. It then rewrites every bound view in one go.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewutil.ImageViewAdapter;
import app.battery.BatteryViewData;
import com.zenvotia.settings.app.R;

/**
 * Binds a BatteryViewData to title and value texts, icons, a seek bar label and three radio
 * buttons with icons. There are no included layouts, so mapBindings gets null includes.
 */
public class ZenvotiaFragmentMainBatteryDacExBindingImpl extends ZenvotiaFragmentMainBatteryDacExBinding {
    /**
     * Gives the slot of each layout id whose view has no binding tag. All instances share it.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * setHandler sets bit 2 and invalidateAll sets bit 4. Any other bit appears only in the
     * initial -1. Outside the constructor it is guarded by this object's monitor.
     */
    public long dirtyFlags;
    /**
     * These three icons are held here rather than in the base class. Only their enabled state is
     * bound, from the same flag as the radio buttons.
     */
    public final ImageView radioIconOne;
    public final ImageView radioIconThree;
    public final ImageView radioIconTwo;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slots 15 to 23 hold views found only by id. Together with the expression views in 0 to
        // 14, they make the 24 slots mapped below.
        sparseIntArray.put(R.id.zenvotia_main_priority_layout, 15);
        sparseIntArray.put(R.id.zenvotia_main_priority_device_layout, 16);
        sparseIntArray.put(R.id.zenvotia_main_battery_priority_connect_img_layout, 17);
        sparseIntArray.put(R.id.zenvotia_main_battery_home_info_layout, 18);
        sparseIntArray.put(R.id.zenvotia_main_battery_subtitle, 19);
        sparseIntArray.put(R.id.zenvotia_main_battery_home_dac_volume_layout, 20);
        sparseIntArray.put(R.id.zenvotia_main_battery_dac_volume_icon_layout, 21);
        sparseIntArray.put(R.id.zenvotia_main_battery_dac_volume_seekbar, 22);
        sparseIntArray.put(R.id.zenvotia_main_battery_dac_volume_text_layout, 23);
    }

    public ZenvotiaFragmentMainBatteryDacExBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 24 is one past the highest slot in the id table, which is 23.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, VIEWS_WITH_IDS));
    }

    // Views are looked up once and handed to the superclass by their binding index.
    private ZenvotiaFragmentMainBatteryDacExBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes 21 views. Slots 2 to 4 are not passed and are kept in fields of
        // this class.
        super(bindingComponent, view, 0, (TextView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[12], (TextView) bindings[10], (ImageView) bindings[13], (FrameLayout) bindings[21], (SeekBar) bindings[22], (TextView) bindings[14], (FrameLayout) bindings[23], (ImageView) bindings[1], (ConstraintLayout) bindings[20], (LinearLayout) bindings[18], (ConstraintLayout) bindings[0], (TextView) bindings[8], (LinearLayout) bindings[17], (RadioButton) bindings[5], (RadioButton) bindings[6], (RadioButton) bindings[7], (TextView) bindings[19], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[15]);
        // Overwritten at once by invalidateAll, which sets only bit 4.
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.iconLeft.setTag((Object) null);
        this.iconRight.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.iconCenter.setTag((Object) null);
        this.seekBarLabel.setTag((Object) null);
        this.seekBarIcon.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.radioOn.setTag((Object) null);
        this.radioOff.setTag((Object) null);
        this.radioAuto.setTag((Object) null);
        // Slot 2 goes to radioIconOne, slot 3 to radioIconTwo and slot 4 to radioIconThree. The
        // field names do not follow declaration order.
        ImageView imageView = (ImageView) bindings[2];
        this.radioIconOne = imageView;
        imageView.setTag((Object) null);
        ImageView imageView2 = (ImageView) bindings[3];
        this.radioIconTwo = imageView2;
        imageView2.setTag((Object) null);
        ImageView imageView3 = (ImageView) bindings[4];
        this.radioIconThree = imageView3;
        imageView3.setTag((Object) null);
        // Stores this binding on the root under the dataBinding key, so it can be looked up from
        // the root view.
        view.setTag(R.id.dataBinding, this);
        // Requests the first pass with bit 4, which writes the defaults if no handler has been set
        // by then.
        invalidateAll();
    }

    @Override 
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once after the flags are taken. A setHandler that arrives during this pass sets bit
        // 2 again and is applied on the next pass.
        BatteryViewData batteryViewData = this.handler;
        // title and leftIconVisibility get their defaults here, because the else branch below does
        // not assign them.
        String title = null;
        int leftIconVisibility = 0;
        int valueVisibility;
        String volumeText;
        int thirdText;
        int centerIcon;
        boolean enabled;
        int secondText;
        String value;
        String summary;
        int rightIcon;
        int firstText;
        // Bit 2 marks a changed view data, bit 4 a full invalidation.
        if ((dirty & 6) != 0 && batteryViewData != null) {
            // The left icon's visibility comes from rightVisibility. On the next line, the value
            // text's visibility comes from leftVisibility.
            leftIconVisibility = batteryViewData.rightVisibility;
            valueVisibility = batteryViewData.leftVisibility;
            // The volume is shown as plain String.valueOf output, with no unit or formatting.
            volumeText = String.valueOf(batteryViewData.volumeLevel);
            // Radio text indices 0, 1 and 2 go to radioOn, radioOff and radioAuto respectively.
            thirdText = batteryViewData.priorityTextRes(2);
            centerIcon = batteryViewData.batteryIcon;
            // bothConnected becomes the single enabled flag for seven views.
            enabled = batteryViewData.bothConnected;
            secondText = batteryViewData.priorityTextRes(1);
            value = batteryViewData.batteryText;
            title = batteryViewData.modelName;
            summary = batteryViewData.codecName;
            rightIcon = batteryViewData.volumeIcon;
            firstText = batteryViewData.priorityTextRes(0);
        } else {
            volumeText = null;
            value = null;
            summary = null;
            valueVisibility = 0;
            firstText = 0;
            thirdText = 0;
            centerIcon = 0;
            enabled = false;
            secondText = 0;
            rightIcon = 0;
        }

        // Views are written only when bit 2 or bit 4 is set.
        if ((dirty & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.iconLeft.setVisibility(leftIconVisibility);
            // volumeIcon and batteryIcon are resource ints handed to ImageViewAdapter.setImage.
            // With no handler, both are 0.
            ImageViewAdapter.setImage(this.iconRight, rightIcon);
            TextViewBindingAdapter.setText(this.valueText, value);
            this.valueText.setVisibility(valueVisibility);
            ImageViewAdapter.setImage(this.iconCenter, centerIcon);
            TextViewBindingAdapter.setText(this.seekBarLabel, volumeText);
            // One enabled flag drives the seek bar icon, all three radio buttons and their three
            // icons together.
            this.seekBarIcon.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.summaryText, summary);
            this.radioOn.setEnabled(enabled);
            // TextView.setText with an int treats the value as a string resource id, so the value
            // from priorityTextRes is looked up as a string resource.
            this.radioOn.setText(firstText);
            this.radioOff.setEnabled(enabled);
            this.radioOff.setText(secondText);
            this.radioAuto.setEnabled(enabled);
            this.radioAuto.setText(thirdText);
            this.radioIconOne.setEnabled(enabled);
            this.radioIconTwo.setEnabled(enabled);
            this.radioIconThree.setEnabled(enabled);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included layouts, only this binding's own bits count.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This layout uses bit 4 for a full invalidation, where ZenvotiaFragmentSettingDacFilterBindingImpl uses bit 8.
            // Bits are numbered per binding class.
            this.dirtyFlags = 4L;
        }
        // Called after the lock is released. The next pass sees bit 4 and rewrites all views.
        requestRebind();
    }

    @Override 
    public void setHandler(BatteryViewData batteryViewData) {
        // Written before bit 2 is set, so the pass that clears that bit reads this value.
        this.handler = batteryViewData;
        synchronized (this) {
            // OR keeps any invalidation bit that is still pending.
            this.dirtyFlags |= 2;
        }
        // Notifies property-change listeners with id 35 before the rebind is requested.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.handler is accepted, and other ids return false. The cast below throws
        // ClassCastException for a value of another type.
        if (com.zenvotia.settings.app.BR.handler == variableId) {
            setHandler((app.battery.BatteryViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base constructor got 0, so nothing here
        // triggers a rebind.
        return false;
    }
}
