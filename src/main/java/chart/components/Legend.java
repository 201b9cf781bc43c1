/*
 * Legend settings with their defaults. Layout choices are stored as integer codes. entries starts
 * as an empty array. The three lists of sizes and flags start empty.
 */
package chart.components;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.FSize;

public class Legend extends ComponentBase {
    public LegendEntry[] entries;
    public int horizontalAlignment;
    public int verticalAlignment;
    public int orientation;
    public int direction;
    public int maxColumns;
    public float formSize;
    public float formLineWidth;
    public float formToTextSpace;
    public float xEntrySpace;
    public float yEntrySpace;
    public float maxSizePercent;
    public float legendXOffset;
    public float legendYOffset;
    /**
     * The initial capacity of 16 only presizes these lists, and they start with no elements.
     */
    public List<FSize> labelEntries;
    public List<Boolean> visibilityFlags;
    public List<FSize> extraEntries;

    public Legend() {
        this.entries = new LegendEntry[0];
        this.horizontalAlignment = 1;
        this.verticalAlignment = 3;
        this.orientation = 1;
        this.direction = 1;
        this.maxColumns = 4;
        // Form sizes and entry spacing are stored as given, while textSize and both offsets are
        // converted from dp to pixels.
        this.formSize = 8.0F;
        this.formLineWidth = 3.0F;
        this.formToTextSpace = 6.0F;
        this.xEntrySpace = 5.0F;
        this.yEntrySpace = 3.0F;
        this.maxSizePercent = 0.95F;
        this.legendXOffset = 0.0F;
        this.legendYOffset = 0.0F;
        this.labelEntries = new ArrayList<FSize>(16);
        this.visibilityFlags = new ArrayList<Boolean>(16);
        this.extraEntries = new ArrayList<FSize>(16);
        this.textSize = Utils.convertDpToPixel(10.0F);
        this.xOffset = Utils.convertDpToPixel(5.0F);
        this.yOffset = Utils.convertDpToPixel(3.0F);
    }
}
