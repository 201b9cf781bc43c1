/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * axis labels with a fixed number of decimal digits.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultAxisValueFormatter extends ValueFormatter {
    private final int digits;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;
    }

    public int getDecimalDigits() {
        return digits;
    }

    @Override
    public String getFormattedValue(float value) {
        // Unlike the library's DecimalFormat pattern, this adds no thousands separators: 12345.6
        // with one digit gives "12345.6", not "12,345.6".
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
