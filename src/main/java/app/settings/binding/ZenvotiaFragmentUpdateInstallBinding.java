/*
 * Declares the firmware install screen's views and two abstract setters, one for a FirmwareInfo
 * and one for an update state. The constructor receives views positionally from a subclass that
 * casts them out of a mapped bindings array. All fields are final except installInfo, which a
 * setter can replace.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.firmware.FirmwareInfo;

/**
 * Views of the firmware install screen. ZenvotiaFragmentUpdateInstallBindingImpl fills the size, version and history
 * texts from installInfo.
 */
public abstract class ZenvotiaFragmentUpdateInstallBinding extends ViewDataBinding {
    public final TextView installSizeText;
    public final TextView installVersionText;
    public final TextView installHistoryText;
    public final RelativeLayout installInfoLayout;
    public final TextView installInfoText03;
    public final Button updateButton;
    public final ConstraintLayout rootLayout;
    public final ZenvotiaLayoutToolbarBinding toolbarBinding;
    public FirmwareInfo installInfo;

    /**
     * Many parameters share the TextView type, so a swapped argument still compiles and puts a
     * view under the wrong field.
     */
    public ZenvotiaFragmentUpdateInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView installSizeText, TextView installVersionText, TextView installHistoryText,
            RelativeLayout installInfoLayout, TextView installInfoText01,
            TextView installInfoText02, TextView installInfoText03, RelativeLayout versionLayout,
            TextView titleText, Button updateButton, View dummyView, ConstraintLayout rootLayout,
            ZenvotiaLayoutToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.installSizeText = installSizeText;
        this.installVersionText = installVersionText;
        this.installHistoryText = installHistoryText;
        this.installInfoLayout = installInfoLayout;
        this.installInfoText03 = installInfoText03;
        this.updateButton = updateButton;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setInstallInfo(FirmwareInfo installInfo);

    /**
     * Unlike installInfo, no field here keeps the update state.
     */
    public abstract void setUpdateState(app.update.UpdateState updateState);
}
