/*
 * Holds the shared settings of a chart axis and turns data extremes into the axis bounds.
 * calcMinMax sets axisMinimum, axisMaximum and axisRange from the custom bounds or the padded data
 * bounds. The label methods read labelValues through a formatter that getValueFormatter creates
 * when needed and rebuilds when digits changes.
 */
package chart.components;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    public float axisMaximum;
    public float axisMinimum;
    public boolean centerAxisLabels;
    public boolean customAxisMax;
    public boolean customAxisMin;
    public int digits;
    public boolean drawAxisLine;
    public boolean drawGridLines;
    public boolean drawLabels;
    public float granularity;
    public float[] labelValues;
    public int labelCount;
    public int minLabelCount;
    public List<LimitLine> limitLines;
    public int gridColor;
    public int axisLineColor;
    public float gridLineWidth;
    public float axisLineWidth;
    public float spaceMin;
    public float spaceMax;
    public ValueFormatter formatter;
    public float axisRange;

    /**
     * textSize and both offsets are given in dp and converted to pixels, replacing the raw offsets
     * set by ComponentBase.
     */
    public AxisBase() {
        this.gridColor = -7829368;
        this.gridLineWidth = 1.0F;
        this.axisLineColor = -7829368;
        this.axisLineWidth = 1.0F;
        this.labelValues = new float[0];
        this.labelCount = 6;
        this.granularity = 1.0F;
        this.drawLabels = true;
        this.drawGridLines = true;
        this.drawAxisLine = true;
        this.centerAxisLabels = true;
        this.spaceMin = 0.0F;
        this.spaceMax = 0.0F;
        this.customAxisMin = false;
        this.customAxisMax = false;
        this.axisMaximum = 0.0F;
        this.axisMinimum = 0.0F;
        this.textSize = Utils.convertDpToPixel(10.0F);
        this.xOffset = Utils.convertDpToPixel(5.0F);
        this.yOffset = Utils.convertDpToPixel(5.0F);
        this.limitLines = new ArrayList<>();
    }

    /**
     * With no custom bounds, dataMin 2, dataMax 8 and both spaces 1 give min 1, max 9 and
     * axisRange 8. The custom flags turn axisMinimum and axisMaximum into inputs, so those values
     * must be set before this call.
     */
    public void calcMinMax(float dataMin, float dataMax) {
        float min = this.customAxisMin ? this.axisMinimum : dataMin - this.spaceMin;
        float max = this.customAxisMax ? this.axisMaximum : dataMax + this.spaceMax;
        float range = Math.abs(max - min);
        // Keep an empty range from collapsing to zero.
        if (range == 0.0F) {
            // The widening also moves custom bounds, so equal custom bounds of 5 become 4 and 6.
            max += 1.0F;
            min -= 1.0F;
        }
        this.axisMinimum = min;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - min);
    }

    /**
     * Lengths are compared in characters, not measured widths. On a tie the earlier label is kept,
     * and with no labels the result is an empty string.
     */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < this.labelValues.length; i++) {
            String text = this.getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }
        return longest;
    }

    public String getFormattedLabel(int index) {
        // An index out of range gives an empty string instead of throwing.
        if (index >= 0 && index < this.labelValues.length) {
            return this.getValueFormatter().getFormattedValue(this.labelValues[index]);
        }
        return "";
    }

    public ValueFormatter getValueFormatter() {
        // A formatter of any type other than DefaultAxisValueFormatter is kept whatever digits
        // holds.
        if (this.formatter == null || (this.formatter instanceof DefaultAxisValueFormatter) && ((DefaultAxisValueFormatter)this.formatter).getDecimalDigits() != this.digits) {
            this.formatter = new DefaultAxisValueFormatter(this.digits);
        }
        return this.formatter;
    }
}
