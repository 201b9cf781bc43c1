package chart.components;

import android.graphics.Canvas;

import data.DataEntry;
import highlight.Highlight;

public interface Renderer {
    void computeAxis(DataEntry entry, Highlight highlight);

    /**
     * x and y are positions on the given canvas.
     */
    void drawLabel(Canvas canvas, float x, float y);
}
