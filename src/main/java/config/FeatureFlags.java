/*
 * Global switches for the upgrade UI, shared through static final Flag objects.
 */
package config;

/** Switches for the upgrade UI. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Shows a toast when the device sets a chunk size other than the expected one. */
    public static final Flag toastFlag = new Flag(false);

    public static final class Flag {
        /**
         * The field is volatile, so a flag set on one thread is seen by reads on any other.
         */
        private volatile boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
