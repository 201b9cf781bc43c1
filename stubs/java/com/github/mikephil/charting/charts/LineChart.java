/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * a plain view that draws the LineData it is given as straight segments, scaled to the left
 * axis range when one is set, with only the members this app calls. The axes, description and
 * legend are the project's copies in chart.components.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import chart.components.Description;
import chart.components.Legend;
import chart.components.XAxis;
import chart.components.YAxis;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float yMin;
    private float yMax;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Empty here, unlike the library, where dragging, scaling and pinch zoom control how touch
     * moves the chart. This view handles no touch at all, whatever touchEnabled says.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public LineData getData() {
        return data;
    }

    /** Takes the lines and works out the y range: the left axis's, or else the data's. */
    public void setData(LineData data) {
        this.data = data;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (axisLeft.axisMaximum > axisLeft.axisMinimum) {
            min = axisLeft.axisMinimum;
            max = axisLeft.axisMaximum;
        } else if (min > max) {
            min = 0f;
            max = 0f;
        }
        yMin = min;
        yMax = max;
        invalidate();
    }

    public float getYChartMin() {
        return yMin;
    }

    public float getYChartMax() {
        return yMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
        // Unlike the library, only each set's path is drawn, as straight segments in its first
        // color. It draws no axes, grid background, legend, description, circles or value labels,
        // and it ignores the set's mode.
        for (LineDataSet set : data.getDataSets()) {
            int count = set.getEntries().size();
            if (count == 0) {
                continue;
            }
            float xMax = Math.max(1f, set.getEntries().get(count - 1).getX());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColors().isEmpty() ? 0xFF000000 : set.getColors().get(0));
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntries().get(i);
                float x = left + width * e.getX() / xMax;
                float y = top + height * (1f - (e.getY() - yMin) / yRange);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
