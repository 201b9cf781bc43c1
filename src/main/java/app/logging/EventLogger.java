/*
 * Joins an event name and key=value pairs into one debug log line, doing nothing when disabled.
 */
package app.logging;

import android.util.Log;
import android.util.Pair;

/** Logs an event of a GAIA component with its named values, when logging is on. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(boolean enabled, String tag, String event, Pair<?, ?>... values) {
        if (!enabled) {
            return;
        }
        // Event start with pairs (a,1) and (b,2) logs start, a=1, b=2.
        StringBuilder text = new StringBuilder(event);
        for (Pair<?, ?> value : values) {
            text.append(", ").append(value.first).append('=').append(value.second);
        }
        Log.d(tag, text.toString());
    }
}
