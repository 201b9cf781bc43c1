/*
 * Static helpers for string building, the ten EQ bands and where they sit in an EQ string, text
 * colour from a resource, and analyser type names.
 */
package androidx.activity.result;

/** String, EQ band and text colour helpers shared by many classes. */
public final class TextHelper {
    private TextHelper() {}

    public static StringBuilder h(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** The ten EQ bands, 1 (32 Hz) to 10 (16 kHz). */
    public static int[] eqBands() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    /** Where a band's two-digit gain starts in an EQ string (after the slot digit): 1, 3 ... 19. */
    public static int gainOffset(int band) {
        // Each band takes two characters after the one-digit slot. Band 1 starts at 1 and band 10
        // at 2 * 9 + 1 = 19; band 0 would give -1.
        return 2 * (band - 1) + 1;
    }

    /** A band's name, e.g. "32" or "16k". */
    public static String bandName(int band) {
        // Indexes with band - 1, so a band outside 1..10 throws ArrayIndexOutOfBoundsException.
        return new String[]{"32", "64", "125", "250", "500", "1k", "2k", "4k", "8k", "16k"}[band - 1];
    }

    /** The single-band command: slot, band letter and gain joined. */
    public static String bandCommand(String slot, String band, String gain) {
        // Joins the three parts as given, with no separator or padding added.
        return slot + band + gain;
    }

    /** Sets the view's text colour from a colour resource. */
    public static void i(androidx.fragment.app.Fragment fragment, int colorRes, android.widget.TextView view) {
        view.setTextColor(fragment.requireContext().getColor(colorRes));
    }

    /** The name of a transport's analyser type (1 = GAIA frames). */
    public static String analyserTypeName(int type) {
        // Every type other than 1 maps to UNKNOWN.
        return type == 1 ? "GAIA" : "UNKNOWN";
    }
}
