/*
 * Two static helpers: a linear interpolation and the styling of an EQ radio button.
 */
package androidx.activity;

/** Linear interpolation and the EQ radio styling, shared by several classes. */
public final class RadioStyleHelper {
    private RadioStyleHelper() {}

    /**
     * Returns base plus amount times (end - start). start is not added back, so lerp(10, 0, 0.5,
     * 2) gives 5 + 2 = 7.
     */
    public static float lerp(float end, float start, float amount, float base) {
        return (end - start) * amount + base;
    }

    /**
     * Styles an EQ radio as the fragment's styleRadioButton does: text appearance for (group,
     * role), then the typeface style and the colour.
     */
    public static void e(android.view.View view, String name, int group, int role,
                         androidx.fragment.app.Fragment fragment,
                         android.widget.RadioButton radio, int color, int typeface) {
        // Throws when view is null, with name in the message, before any styling is applied.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, name);
        radio.setTextAppearance(style.ColorStyleUtil.getTextAppearance(group, role));
        // Runs after setTextAppearance, so the style is applied to whatever typeface that call
        // left on the radio.
        radio.setTypeface(radio.getTypeface(), typeface);
        radio.setTextColor(color);
    }
}
