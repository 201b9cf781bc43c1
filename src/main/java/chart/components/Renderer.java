/*
 * Declares renderer callbacks for computing an axis from an entry and for drawing labels.
 */
package chart.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface Renderer {
    void computeAxis(Entry entry, Highlight highlight);

    void drawLabel(Canvas canvas, float x, float y);
}
