/*
 * A text component whose default text is right-aligned and drawn at a smaller 8 dp size.
 */
package chart.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    public String text;
    public Paint.Align textAlign;

    public Description() {
        this.text = "Description Label";
        this.textAlign = Paint.Align.RIGHT;
        this.textSize = Utils.convertDpToPixel(8.0F);
    }
}
