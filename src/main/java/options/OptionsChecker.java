package options;

/** Whether the upgrade's developer options (explicit upgrade parameters) are on; off unless set. */
public final class OptionsChecker {
    /**
     * A single shared flag. It is volatile, so a write on one thread is seen by isAvailable on
     * others.
     */
    public static final OptionsChecker instance = new OptionsChecker();

    public volatile boolean available;

    public boolean isAvailable() {
        return available;
    }
}
