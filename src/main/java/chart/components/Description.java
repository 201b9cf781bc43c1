package chart.components;

import android.graphics.Paint;

import utils.ChartUtils;

public class Description extends ComponentBase {
    public String text;
    public Paint.Align textAlign;

    public Description() {
        // Shown as is unless text is replaced.
        this.text = "Description Label";
        this.textAlign = Paint.Align.RIGHT;
        // 8dp, smaller than the 10dp base text size.
        this.textSize = ChartUtils.dpToPx(8.0F);
    }
}
