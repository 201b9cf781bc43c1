/*
 * Holds static text appearance defaults and an instance upgrade message code. getTextAppearance
 * ignores both arguments and always returns the Material body style. colorStyle copies
 * defaultStyle once, at class initialisation, so later changes to defaultStyle do not reach it.
 */
package style;

/**
 * Maps the app's numeric text codes (a group such as 100-109 and a role such as 200-210) to a
 * text appearance style. The app has no style per code, so every code gets the platform's body
 * text appearance; the callers set colour and typeface themselves afterwards.
 */
public final class ColorStyleUtil {
    /**
     * Leaves code at 0.
     */
    public ColorStyleUtil() {
    }

    /** A UI message code of the upgrade (8 install progress end, 9 done, 10 error); 0 for others. */
    public int code;

    public ColorStyleUtil(int code) {
        this.code = code;
    }

    public static int getTextAppearance(int group, int role) {
        return android.R.style.TextAppearance_Material_Body1;
    }

    /** The app's colour theme; 2 and 3 make the welcome guide use the default dialog theme. */
    public static int appTheme = 0;

    /** The appearance a screen falls back to when it has no code of its own. */
    public static int defaultStyle = android.R.style.TextAppearance_Material_Body1;

    /** The appearance the toasts read; the same default. */
    public static int colorStyle = defaultStyle;
}
