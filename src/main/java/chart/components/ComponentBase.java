/*
 * Base for chart components, holding the enabled flag, offsets and text style, which subclass
 * constructors overwrite after this one runs.
 */
package chart.components;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    public boolean enabled;
    public float xOffset;
    public float yOffset;
    public float textSize;
    public int textColor;

    public ComponentBase() {
        this.enabled = true;
        this.xOffset = 5.0F;
        this.yOffset = 5.0F;
        this.textSize = Utils.convertDpToPixel(10.0F);
        this.textColor = -16777216;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
