/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * only the dp-to-pixel conversion the chart code calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Reads the system display density directly. The library instead needs Utils.init first
        // and returns dp unchanged without it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
