/*
 * Static helpers that start a StringBuilder, set a view's background from a drawable resource, and
 * log a prefix joined to a value.
 */
package androidx.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/** String and view helpers shared by many classes. */
public final class ViewHelper {
    private ViewHelper() {}

    public static StringBuilder c(String s) {
        return new StringBuilder(s);
    }

    /** Sets the drawable as the view's background. */
    public static void d(View view, String name, Fragment fragment, int drawableRes) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        // requireContext throws when the fragment is not attached to a context, so call this only
        // while it is attached.
        view.setBackground(fragment.requireContext().getDrawable(drawableRes));
    }

    /** Logs prefix + value. */
    public static void logValue(String prefix, Object value, boolean enabled, String tag) {
        // The message string is built before LogSwitch.i checks enabled, so the concatenation runs
        // even when logging is off.
        androidx.navigation.fragment.LogSwitch.i(enabled, tag, prefix + value);
    }
}
