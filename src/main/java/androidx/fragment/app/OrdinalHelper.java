/*
 * Small helpers for turning 1-based codes into ordinals, starting StringBuilders, and logging a
 * built message.
 */
package androidx.fragment.app;

/** Ordinal, string and log helpers shared by many classes. */
public final class OrdinalHelper {
    private OrdinalHelper() {}

    /** An int-coded enum value's ordinal (values start at 1). */
    public static int a(int value) {
        // Has no range check: value 1 gives ordinal 0, and 0 gives -1, which throws if it is used
        // as an array index.
        return value - 1;
    }

    public static StringBuilder b(Object value, String s) {
        return new StringBuilder().append(value).append(s);
    }

    /** Appends the value to the message and logs it. */
    public static void appendAndLog(StringBuilder sb, Object value, boolean enabled, String tag) {
        // Appends to the caller's own builder, so sb still holds value after this returns.
        androidx.navigation.fragment.LogSwitch.i(enabled, tag, sb.append(value).toString());
    }
}
