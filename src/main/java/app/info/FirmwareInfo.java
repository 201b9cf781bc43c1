/*
 * Immutable value reported for one component; toString prints component first, then value.
 */
package app.info;

/** A value reported for one component (a gain, a mode, a file component). */
public class FirmwareInfo {
    public final int component;
    public final int value;

    /**
     * Takes value before component, the reverse of the field and toString order, so swapped
     * arguments compile silently.
     */
    public FirmwareInfo(int value, int component) {
        this.value = value;
        this.component = component;
    }

    @Override
    public String toString() {
        return "FirmwareInfo{component=" + component + ", value=" + value + '}';
    }
}
