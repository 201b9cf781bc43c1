/*
 * Maps an earbud side to its numeric value and back.
 */
package earbud;

public enum EarSide {
    LEFT(0),
    RIGHT(1),
    UNKNOWN(-1);

    public final int value;

    EarSide(int value) {
        this.value = value;
    }

    public static EarSide fromValue(int value) {
        for (EarSide side : values()) {
            if (side.value == value) {
                return side;
            }
        }
        // Values that match no side, for example 5, give UNKNOWN.
        return UNKNOWN;
    }
}
