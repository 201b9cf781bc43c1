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
 * Of the ten views passed in, only titleText, tabLayout and toggleSwitch are kept as fields.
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
        , TextView titleText
        , TabItem tabOnlyTws
        , TabItem tabOnlyMono
        , TabItem tabOnlyStereo
        , TabItem tabLatencyNormal
        , TabLayout tabLayout
        , ImageView latencyBestIcon
        , Switch toggleSwitch
        , TextView contentsText
        , LinearLayout latencyBestLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setTabState(OptionState tabState);

}
