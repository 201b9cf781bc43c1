package androidx.activity.result;

/** String helpers shared by many classes. */
public final class d_2 {
    private d_2() {}

    public static String e(String s, Object o) {
        return s + o;
    }

    public static StringBuilder h(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** The name of a transport's analyser type (1 = GAIA frames). */
    public static String k(int type) {
        return type == 1 ? "GAIA" : "UNKNOWN";
    }
}
