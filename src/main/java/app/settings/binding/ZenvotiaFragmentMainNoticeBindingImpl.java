/*
 * Maps the notice row's views out of the inflated root. On each rebind it turns firmwareInfo.state
 * into a title, a subtitle, an icon and three visibilities. setFirmwareInfo or invalidateAll sets
 * a dirty bit and queues a pass. executeBindings takes and clears those bits under the lock, then
 * writes the views. Changes made inside a FirmwareInfo object are not watched, because no
 * observable fields are registered.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvotia.settings.app.R;

public class ZenvotiaFragmentMainNoticeBindingImpl extends ZenvotiaFragmentMainNoticeBinding {

    public ZenvotiaFragmentMainNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed. Slots 0–5 are read below, with 0 being the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ZenvotiaFragmentMainNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order: 5 is the action button, 1 the icon, 2 the title, 3
        // the subtitle and 4 the status icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all outputs come from one object even if
        // setFirmwareInfo runs mid-pass. That call sets 0x2 again and queues another pass.
        app.notice.FirmwareInfo firmwareInfo = this.firmwareInfo;
        int subtitleTextRes = 0;
        int iconRes = 0;
        int titleTextRes = 0;
        int actionButtonVisibility = 0;
        int statusIconVisibility = 0;
        int subtitleVisibility = 0;

        // 0x6 is 0x2 from setFirmwareInfo OR 0x4 from invalidateAll(). With null firmwareInfo every value
        // stays 0. Visibility 0 is View.VISIBLE, so all views show, with resource 0 for the icon
        // and both texts.
        if ((dirtyFlags & 0x6L) != 0 && firmwareInfo != null) {
            // Example: state 0 gives icon_update, the firmware message title and the option
            // subtitle, with all three views VISIBLE. State 3 gives icon_notification, the welcome
            // guide title and the disconnect subtitle, with all three views GONE.
            int firmwareInfoStatus = firmwareInfo.state;

            // status 0 shows the firmware update notice, anything else the disconnect notice
            subtitleTextRes = (firmwareInfoStatus == 0) ? R.string.main_notice_firmware_message_option : R.string.disconnect_guide_alarm_title;
            iconRes = (firmwareInfoStatus == 0) ? R.drawable.icon_update : R.drawable.icon_notification;
            titleTextRes = (firmwareInfoStatus == 0) ? R.string.main_notice_firmware_message : R.string.welcome_guide_main_title;
            // Only status 0 shows the action button, status icon and subtitle. Every other value,
            // negatives included, hides them with GONE.
            actionButtonVisibility = (firmwareInfoStatus == 0) ? View.VISIBLE : View.GONE;
            statusIconVisibility = (firmwareInfoStatus == 0) ? View.VISIBLE : View.GONE;
            subtitleVisibility = (firmwareInfoStatus == 0) ? View.VISIBLE : View.GONE;
        }

        // These writes run whenever 0x2 or 0x4 is set, including when firmwareInfo is null, in
        // which case the zero values above are applied. The subtitle text is written even while
        // the subtitle is GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            app.viewutil.ImageViewAdapter.setImageResource(this.iconView, iconRes);
            this.titleText.setText(titleTextRes);
            this.subtitleText.setText(subtitleTextRes);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After the constructor's invalidateAll, only 0x2 and
            // 0x4 are ever set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits. 0x4 still matches the 0x6 mask, so the next executeBindings() rewrites
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The field is written before bit 0x2, so the refresh it triggers reads the new info.
     */
    @Override
    public void setFirmwareInfo(app.notice.FirmwareInfo firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the firmwareInfo id is handled. Any other id returns false and changes nothing, and
        // a value of the wrong type fails the cast.
        if (com.zenvotia.settings.app.BR.firmwareInfo == variableId) {
            setFirmwareInfo((app.notice.FirmwareInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
