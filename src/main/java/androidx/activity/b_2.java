package androidx.activity;

/** Float helper: (end - start) * amount + base. */
public final class b_2 {
    private b_2() {}

    public static float b(float end, float start, float amount, float base) {
        return (end - start) * amount + base;
    }
}
