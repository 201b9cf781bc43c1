/*
 * Declares typed handles for the five views of the firmware notice row and its one variable,
 * firmwareInfo. ZenvotiaFragmentMainNoticeBindingImpl passes the views in from its mapped slots.
 * setFirmwareInfo is the only entry point for data, and each call leads to a refresh of the row's
 * icon, texts and visibilities.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the firmware notice row. ZenvotiaFragmentMainNoticeBindingImpl fills them from firmwareInfo.
 */
public abstract class ZenvotiaFragmentMainNoticeBinding extends ViewDataBinding {
    public final android.widget.ImageButton actionButton;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView statusIcon;
    /**
     * Assign this through setFirmwareInfo so dirty bit 0x2 is raised. A direct write shows only on
     * a later refresh.
     */
    public app.notice.FirmwareInfo firmwareInfo;

    /**
     * Stores each view exactly as passed. The subclass decides which mapped slot goes to each
     * parameter.
     */
    public ZenvotiaFragmentMainNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton actionButton
        , android.widget.ImageView iconView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView statusIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
    }

    public abstract void setFirmwareInfo(app.notice.FirmwareInfo firmwareInfo);

}
