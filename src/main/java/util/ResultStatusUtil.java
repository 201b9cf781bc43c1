/*
 * Both methods subtract one, so 1 maps to 0. An input of 0 gives -1, which is not a valid ordinal.
 */
package util;

/** Helpers for enums carried as 1-based ints. */
public final class ResultStatusUtil {

    private ResultStatusUtil() {
    }

    /** The 0-based ordinal of a 1-based enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The same, for a 1-based status or type code. */
    public static int typeOf(int value) {
        return value - 1;
    }
}
