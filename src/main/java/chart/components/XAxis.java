/*
 * An axis with integer position and alignment codes, both set to 1, and a 4 dp vertical offset.
 */
package chart.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public int labelPosition;
    public int labelAlignment;

    public XAxis() {
        this.labelPosition = 1;
        this.labelAlignment = 1;
        this.yOffset = Utils.convertDpToPixel(4.0F);
    }
}
