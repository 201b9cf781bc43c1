/*
 * Turns small protocol integers into display strings and logs a prefixed message.
 */
package app.upgrade;

public final class ProtocolStrings {

    public static String toIndexString(int i) {
        switch (i) {
            case 1:
                return "1";
            case 2:
                return "2";
            default:
                // Values other than 1 and 2 throw NullPointerException, while the name methods
                // below return the text "null".
                throw null;
        }
    }

    public static String toSlotString(int i) {
        switch (i) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            default:
                throw null;
        }
    }

    public static String toEventName(int i) {
        // 1 gives UPLOAD_PROGRESS, 2 STATE, 3 CONFIRMATION and 4 END, which matches
        // UpgradeProgress.Type in that order.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "END" : "CONFIRMATION" : "STATE" : "UPLOAD_PROGRESS";
    }

    public static String toDataTypeName(int i) {
        return i != 1 ? i != 2 ? "null" : "ERROR" : "DATA";
    }

    public static String toUacVersionName(int i) {
        return i != 1 ? i != 2 ? "null" : "UAC_2_0" : "UAC_1_0";
    }

    public static String toFilterName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "FILTER4" : "FILTER3" : "FILTER2" : "FILTER1";
    }

    public static String concatIndexed(String prefix, int index) {
        // For example, ("slot", 3) gives "slot3".
        return prefix + index;
    }

    public static void logWithTag(String prefix, String suffix, boolean isEnabled, String tag) {
        androidx.navigation.fragment.LogSwitch.i(isEnabled, tag, prefix + suffix);
    }
}
