package chart.components;

import utils.ChartUtils;

public class XAxis extends AxisBase {
    public int labelPosition;
    public int labelAlignment;

    public XAxis() {
        this.labelPosition = 1;
        this.labelAlignment = 1;
        // 4dp replaces the 5dp yOffset set by AxisBase.
        this.yOffset = ChartUtils.dpToPx(4.0F);
    }
}
