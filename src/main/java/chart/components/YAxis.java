/*
 * A vertical axis that pads its bounds by a percentage of the data range and measures the width
 * its labels need. Its calcMinMax ignores spaceMin and spaceMax.
 */
package chart.components;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    public boolean drawBottomYLabels;
    public boolean drawTopYLabels;
    public int zeroLineColor;
    public float zeroLineWidth;
    public float spaceTop;
    public float spaceBottom;
    public int labelPosition;
    public float maxWidth;
    public AxisDependency oppositeAxis;

    public YAxis(AxisDependency axisDependency) {
        this.drawBottomYLabels = true;
        this.drawTopYLabels = true;
        this.zeroLineColor = -7829368;
        this.zeroLineWidth = 1.0F;
        this.spaceTop = 10.0F;
        this.spaceBottom = 10.0F;
        this.labelPosition = 1;
        this.maxWidth = Float.POSITIVE_INFINITY;
        this.oppositeAxis = axisDependency;
        // This zeroes the yOffset that the base constructors set.
        this.yOffset = 0.0F;
    }

    @Override
    public void calcMinMax(float dataMin, float dataMax) {
        float min;
        float max;
        // Unlike the base class, the widening is applied to the data values, so custom bounds are
        // used unchanged.
        if (Math.abs(dataMax - dataMin) == 0.0F) {
            dataMax += 1.0F;
            dataMin -= 1.0F;
        }
        // With dataMin 0, dataMax 50 and the default spaces of 10, min is -5 and max is 55. Equal
        // values of 3 first become 2 and 4, which gives 1.8 and 4.2.
        float range = Math.abs(dataMax - dataMin);
        // Spaces are given as a percentage of the data range.
        min = this.customAxisMin ? this.axisMinimum : (dataMin -= range / 100.0F * this.spaceBottom);
        this.axisMinimum = min;
        max = this.customAxisMax ? this.axisMaximum : (dataMax += range / 100.0F * this.spaceTop);
        this.axisMaximum = max;
        this.axisRange = Math.abs(min - max);
    }

    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(this.textSize);
        String longest = this.getLongestLabel();
        // The longest label is chosen by character count before it is measured.
        float width = this.xOffset * 2.0F + (int) paint.measureText(longest);
        float minwidth = this.maxWidth;
        // maxWidth is read as dp, and infinity is left as the no-limit value.
        if (minwidth > 0.0F && minwidth != Float.POSITIVE_INFINITY) {
            minwidth = Utils.convertDpToPixel(minwidth);
        }
        // For example, a 40 px label with xOffset 5 gives 50, which is capped by a positive
        // maxWidth and never goes below 0.
        float result = Math.max(0.0F, Math.min(width, minwidth > 0.0D ? minwidth : width));
        return result;
    }

    public boolean shouldDrawLabels() {
        return this.enabled && this.drawLabels && this.labelPosition == 1;
    }

    public enum AxisDependency {
        LEFT,
        RIGHT;

        AxisDependency() {
        }
    }
}
