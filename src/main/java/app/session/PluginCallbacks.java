/*
 * Holds the success and failure actions; the constructor stores them unchecked, so either may be
 * null.
 */
package app.session;

/** What to run when the device accepts (success) or refuses (failure) a feature's start. */
public class PluginCallbacks {
    public final Runnable success;
    public final Runnable failure;

    public PluginCallbacks(Runnable success, Runnable failure) {
        this.success = success;
        this.failure = failure;
    }
}
