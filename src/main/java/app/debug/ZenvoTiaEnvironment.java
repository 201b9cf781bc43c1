/*
 * One process-wide static flag, false at start; the private constructor prevents instances.
 */
package app.debug;

/**
 * The app's debug switch: ten quick taps on the settings page turn it on (DebugClickListener), and
 * the settings page then offers the factory test screen.
 */
public final class ZenvoTiaEnvironment {
    private ZenvoTiaEnvironment() {
    }

    public static boolean debugMode = false;
}
