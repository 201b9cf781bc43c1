/*
 * Holds the welcome dialog's pager and its two side buttons, which the subclass maps and passes
 * in. The fields are final and set once.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Welcome screen: a ViewPager with left and right buttons, and no bound variables.
 */
public abstract class ZenvotiaDialogWelcomeGuideBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout leftButton;
    public final android.widget.RelativeLayout rightButton;
    public final androidx.viewpager.widget.ViewPager pager;

    /**
     * The order is left button, right button, pager; the subclass passes slots 2, 3 and 1 in that
     * order.
     */
    public ZenvotiaDialogWelcomeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout leftButton
        , android.widget.RelativeLayout rightButton
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.pager = pager;
    }
}
