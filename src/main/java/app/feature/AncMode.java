/*
 * Two ANC states, each carrying its integer code, 0 or 1, in value.
 */
package app.feature;

public enum AncMode {
    DISABLED(0),
    ENABLED(1);

    public static final AncMode[] VALUES = values();

    public final int value;

    AncMode(int value) {
        this.value = value;
    }
}
