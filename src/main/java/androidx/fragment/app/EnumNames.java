package androidx.fragment.app;

/**
 * Helpers for the app's unboxed enums: b/d for the 7 auto power-off times, f for the upgrade end type.
 */
public final class EnumNames {
    private EnumNames() {}

    /** The value sent with command 68 for power-off time 1..7: "1".."7". Others throw, like ProtocolStrings. */
    public static String b(int i) {
        if (i < 1 || i > 7) throw null;
        return String.valueOf(i);
    }

    /** The power-off time's name, for the log; unknown values give "null". */
    public static String d(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? "null" : "MIN_90" : "MIN_60" : "MIN_30" : "MIN_20" : "MIN_10" : "MIN_5" : "OFF";
    }

    /** The upgrade end type's name, for the log; unknown values give "null". */
    public static String f(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "SILENT_COMMIT" : "ABORTED" : "COMPLETE";
    }
}
