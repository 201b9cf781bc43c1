/*
 * Holds typed references to the equalizer screen's views, plus the one mutable piece of state,
 * viewData, that a subclass pushes into them on refresh. Every view field is final and set once in
 * the constructor from whatever the subclass casts out of the inflated layout. A second set of
 * fields reuses the same constructor arguments under the layout-id names, so both names always
 * refer to one view object; for example zenvotiaMainEqRadio3 and band3Radio are the same
 * RadioButton. Callers change the screen only through setEqualizerState, and the subclass decides
 * when the views are rewritten.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the equalizer screen's views. ZenvotiaFragmentMainEqBindingImpl writes them from viewData when it
 * refreshes.
 */
public abstract class ZenvotiaFragmentMainEqBinding extends ViewDataBinding {
    /**
     * The constructor also stores this FrameLayout as zenvotiaMainEqAddBtn, so enabling or
     * disabling one name changes the other.
     */
    public final android.widget.FrameLayout contentFrame;
    /**
     * leftBandRow, midBandRow and highBandRow are also exposed as zenvotiaMainEqEdit7, Edit8 and
     * Edit9, and their icons as zenvotiaMainEqEdit7Icon to Edit9Icon, in that order.
     */
    public final android.widget.LinearLayout leftBandRow;
    public final android.widget.ImageView leftBandIcon;
    public final android.widget.LinearLayout midBandRow;
    public final android.widget.ImageView midBandIcon;
    public final android.widget.LinearLayout highBandRow;
    public final android.widget.ImageView highBandIcon;
    /**
     * chart, chartBackground and graphIcon are also zenvotiaMainEqGraphChart,
     * zenvotiaMainEqGraphChartBg and zenvotiaMainEqGraphImg. The refresh in
     * ZenvotiaFragmentMainEqBindingImpl sets the enabled state of graphIcon only, never of the
     * chart or its background.
     */
    public final com.github.mikephil.charting.charts.LineChart chart;
    public final android.widget.ImageView chartBackground;
    public final android.widget.ImageView graphIcon;
    /**
     * The refresh sets only this switch's enabled state from viewData.custom. Its checked state is
     * never written by the binding.
     */
    public final android.widget.Switch enableSwitch;
    /**
     * All nine radios take their checked state from presetChecked. Only the first six also take a
     * label from presetNameResIds.
     */
    public final android.widget.RadioButton band1Radio;
    public final android.widget.RadioButton band2Radio;
    public final android.widget.RadioButton band3Radio;
    public final android.widget.RadioButton band4Radio;
    public final android.widget.RadioButton band5Radio;
    public final android.widget.RadioButton band6Radio;
    public final android.widget.RadioButton band7Radio;
    public final android.widget.RadioButton band8Radio;
    public final android.widget.RadioButton band9Radio;
    /**
     * No refresh writes to the group, so its selection comes only from the checked state of the
     * radios.
     */
    public final com.zenvotia.settings.dev.ui.custom.ZenvoTiaRadioGridGroup radioGroup;
    /**
     * These rows are also exposed as zenvotiaMainEqRow7 to zenvotiaMainEqRow9. The binding never
     * writes to them, so any visibility change has to happen elsewhere.
     */
    public final android.widget.TableRow eqRow7;
    public final android.widget.TableRow eqRow8;
    public final android.widget.TableRow eqRow9;
    /**
     * Only its enabled state is bound. Its text is never written here.
     */
    public final android.widget.TextView descriptionText;
    /**
     * Assign this through setEqualizerState, which also raises dirty bit 0x1. A plain field write
     * is not shown until some other refresh runs.
     */
    public app.eq.EqViewData viewData;

    /**
     * The names ZenvoTiaMainEqFragment and its observers use for these views (the layout's ids):
     * the radios, the user slot rows, their edit buttons and icons, the graph and the add button.
     */
    public final android.widget.RadioButton zenvotiaMainEqRadio1;
    public final android.widget.RadioButton zenvotiaMainEqRadio2;
    public final android.widget.RadioButton zenvotiaMainEqRadio3;
    public final android.widget.RadioButton zenvotiaMainEqRadio4;
    public final android.widget.RadioButton zenvotiaMainEqRadio5;
    public final android.widget.RadioButton zenvotiaMainEqRadio6;
    public final android.widget.RadioButton zenvotiaMainEqRadio7;
    public final android.widget.RadioButton zenvotiaMainEqRadio8;
    public final android.widget.RadioButton zenvotiaMainEqRadio9;
    public final android.widget.TableRow zenvotiaMainEqRow7;
    public final android.widget.TableRow zenvotiaMainEqRow8;
    public final android.widget.TableRow zenvotiaMainEqRow9;
    public final android.widget.LinearLayout zenvotiaMainEqEdit7;
    public final android.widget.LinearLayout zenvotiaMainEqEdit8;
    public final android.widget.LinearLayout zenvotiaMainEqEdit9;
    public final android.widget.ImageView zenvotiaMainEqEdit7Icon;
    public final android.widget.ImageView zenvotiaMainEqEdit8Icon;
    public final android.widget.ImageView zenvotiaMainEqEdit9Icon;
    public final com.github.mikephil.charting.charts.LineChart zenvotiaMainEqGraphChart;
    public final android.widget.ImageView zenvotiaMainEqGraphChartBg;
    public final android.widget.ImageView zenvotiaMainEqGraphImg;
    public final android.widget.FrameLayout zenvotiaMainEqAddBtn;

    /**
     * Arguments are positional, so this order must match the casts in ZenvotiaFragmentMainEqBindingImpl. Swapping
     * two parameters of the same type still compiles but binds the wrong view.
     */
    public ZenvotiaFragmentMainEqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , android.widget.LinearLayout leftBandRow
        , android.widget.ImageView leftBandIcon
        , android.widget.LinearLayout midBandRow
        , android.widget.ImageView midBandIcon
        , android.widget.LinearLayout highBandRow
        , android.widget.ImageView highBandIcon
        , com.github.mikephil.charting.charts.LineChart chart
        , android.widget.ImageView chartBackground
        , android.widget.ImageView graphIcon
        , android.widget.ImageView modeIcon
        , android.widget.Switch enableSwitch
        , android.widget.RadioButton band1Radio
        , android.widget.RadioButton band2Radio
        , android.widget.RadioButton band3Radio
        , android.widget.RadioButton band4Radio
        , android.widget.RadioButton band5Radio
        , android.widget.RadioButton band6Radio
        , android.widget.RadioButton band7Radio
        , android.widget.RadioButton band8Radio
        , android.widget.RadioButton band9Radio
        , com.zenvotia.settings.dev.ui.custom.ZenvoTiaRadioGridGroup radioGroup
        , android.widget.TableRow eqRow7
        , android.widget.TableRow eqRow8
        , android.widget.TableRow eqRow9
        , android.widget.TextView descriptionText
    ) {
        // The local field count is stored by the base class. ZenvotiaFragmentMainEqBindingImpl
        // passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.leftBandRow = leftBandRow;
        this.leftBandIcon = leftBandIcon;
        this.midBandRow = midBandRow;
        this.midBandIcon = midBandIcon;
        this.highBandRow = highBandRow;
        this.highBandIcon = highBandIcon;
        this.chart = chart;
        this.chartBackground = chartBackground;
        this.graphIcon = graphIcon;
        this.enableSwitch = enableSwitch;
        this.band1Radio = band1Radio;
        this.band2Radio = band2Radio;
        this.band3Radio = band3Radio;
        this.band4Radio = band4Radio;
        this.band5Radio = band5Radio;
        this.band6Radio = band6Radio;
        this.band7Radio = band7Radio;
        this.band8Radio = band8Radio;
        this.band9Radio = band9Radio;
        this.radioGroup = radioGroup;
        this.eqRow7 = eqRow7;
        this.eqRow8 = eqRow8;
        this.eqRow9 = eqRow9;
        this.descriptionText = descriptionText;
        // Aliases are assigned from the same parameters as the fields above, so the two names
        // cannot diverge. Because both are final, neither can be repointed later.
        this.zenvotiaMainEqRadio1 = band1Radio;
        this.zenvotiaMainEqRadio2 = band2Radio;
        this.zenvotiaMainEqRadio3 = band3Radio;
        this.zenvotiaMainEqRadio4 = band4Radio;
        this.zenvotiaMainEqRadio5 = band5Radio;
        this.zenvotiaMainEqRadio6 = band6Radio;
        this.zenvotiaMainEqRadio7 = band7Radio;
        this.zenvotiaMainEqRadio8 = band8Radio;
        this.zenvotiaMainEqRadio9 = band9Radio;
        this.zenvotiaMainEqRow7 = eqRow7;
        this.zenvotiaMainEqRow8 = eqRow8;
        this.zenvotiaMainEqRow9 = eqRow9;
        // The edit buttons are the left, mid and high band rows, in that order: 7 is left, 8 is
        // mid and 9 is high.
        this.zenvotiaMainEqEdit7 = leftBandRow;
        this.zenvotiaMainEqEdit8 = midBandRow;
        this.zenvotiaMainEqEdit9 = highBandRow;
        this.zenvotiaMainEqEdit7Icon = leftBandIcon;
        this.zenvotiaMainEqEdit8Icon = midBandIcon;
        this.zenvotiaMainEqEdit9Icon = highBandIcon;
        this.zenvotiaMainEqGraphChart = chart;
        this.zenvotiaMainEqGraphChartBg = chartBackground;
        this.zenvotiaMainEqGraphImg = graphIcon;
        // The add button and contentFrame are one view, so the refresh's setEnabled(custom) on
        // contentFrame also gates the add button.
        this.zenvotiaMainEqAddBtn = contentFrame;
    }

    /**
     * Implementations store viewData and mark it dirty before asking for a refresh.
     */
    public abstract void setEqualizerState(app.eq.EqViewData viewData);

    /**
     * Returns the field as it stands. It is null until something assigns it, and it reflects a
     * plain field write even when no refresh has shown that value yet.
     */
    public app.eq.EqViewData getEqualizerState() {
        return viewData;
    }

}
