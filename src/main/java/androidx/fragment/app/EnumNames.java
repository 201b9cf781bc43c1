/*
 * Maps the int-coded auto power-off times (1..7) and upgrade end types (1..3) to command values
 * and log names.
 */
package androidx.fragment.app;

/**
 * Names and values of the app's int-coded enums: the 7 auto power-off times and the upgrade end type.
 */
public final class EnumNames {
    private EnumNames() {}

    /** The value sent with command 68 for power-off time 1..7: "1".."7". Others throw, like ProtocolStrings. */
    public static String powerOffValue(int i) {
        // throw null raises a NullPointerException, so 0 or 8 fail here before any value is built.
        if (i < 1 || i > 7) throw null;
        return String.valueOf(i);
    }

    /** The power-off time's name, for the log; unknown values give "null". */
    public static String powerOffName(int i) {
        // Goes from 1 (OFF) through 2..7, which run from MIN_5 to MIN_90.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? "null" : "MIN_90" : "MIN_60" : "MIN_30" : "MIN_20" : "MIN_10" : "MIN_5" : "OFF";
    }

    /** The upgrade end type's name, for the log; unknown values give "null". */
    public static String upgradeEndTypeName(int i) {
        // Codes 1, 2 and 3 give COMPLETE, ABORTED and SILENT_COMMIT.
        return i != 1 ? i != 2 ? i != 3 ? "null" : "SILENT_COMMIT" : "ABORTED" : "COMPLETE";
    }
}
