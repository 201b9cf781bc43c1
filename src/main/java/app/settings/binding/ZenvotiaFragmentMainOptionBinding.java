/*
 * Holds the option screen's switch, tab row and description text, plus the tabState variable.
 * ZenvotiaFragmentMainOptionBindingImpl picks the ten views out of its mapped slots and passes
 * them in. setTabState is the only way data arrives, and the subclass uses it only to enable or
 * disable the switch.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tws.option.OptionState;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Of the ten views passed in, only titleText (the ambient description), tabLayout and toggleSwitch
 * are kept as fields.
 */
public abstract class ZenvotiaFragmentMainOptionBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final Switch toggleSwitch;
    /**
     * Written only by setTabState implementations. This base class never reads it.
     */
    public OptionState tabState;

    public ZenvotiaFragmentMainOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addcontentsAmbient
        , TabItem ambientStep01
        , TabItem ambientStep02
        , TabItem ambientStep03
        , TabItem ambientStep04
        , TabLayout tabLayout
        , ImageView subicon
        , Switch toggleSwitch
        , TextView titleAmbient
        , LinearLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText receives the addcontentsAmbient argument, while the titleAmbient view is one
        // of those dropped, so titleText is not the title view.
        this.titleText = addcontentsAmbient;
        this.tabLayout = tabLayout;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setTabState(OptionState tabState);

}
