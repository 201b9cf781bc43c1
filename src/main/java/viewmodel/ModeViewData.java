/*
 * Holder for one mode screen. kind is fixed at construction and the other fields are set later.
 * isEnabled simply returns connected, which stays false until setConnected(true).
 */
package viewmodel;

/**
 * State of one on/off mode screen: kind 0 = car mode, 1 = charging current, 2 = proximity sensor.
 * value and mode hold the setting the earbud reports; the switch is enabled while connected.
 */
public class ModeViewData {
    public final int kind;
    public Object value;
    public String mode;
    public boolean connected;

    public ModeViewData(int kind) {
        this.kind = kind;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isEnabled() {
        return connected;
    }
}
