/*
 * A plain mutable holder of a dialog's state. reset brings it back to no text and nothing visible.
 */
package app.dialog;

import com.zenvotia.settings.app.R;

/**
 * What the message dialog shows: text resources (0 = none), which parts are visible, and the
 * images the five loading dots cycle through. MessageDialogBinding reads it.
 */
public class DialogViewData {
    public int titleRes;
    public int messageRes;
    public int negativeRes;
    public int positiveRes;
    public int neutralRes;
    public boolean titleVisible;
    public boolean messageVisible;
    public boolean buttonsVisible;
    public boolean negativeVisible;
    public boolean positiveVisible;
    public boolean neutralVisible;
    public boolean progressVisible;
    public boolean loadingVisible;
    /**
     * The array reference is final, but its entries can change. It starts with the first of five
     * dots on and the other four off.
     */
    public final int[] loadingImages = {R.drawable.zenvotia_dot_on, R.drawable.zenvotia_dot_off,
            R.drawable.zenvotia_dot_off, R.drawable.zenvotia_dot_off, R.drawable.zenvotia_dot_off};

    /**
     * loadingImages is left alone, so the dot images keep whatever a caller last set.
     */
    public void reset() {
        titleRes = messageRes = negativeRes = positiveRes = neutralRes = 0;
        titleVisible = messageVisible = buttonsVisible = negativeVisible = positiveVisible = neutralVisible = false;
        progressVisible = loadingVisible = false;
    }
}
