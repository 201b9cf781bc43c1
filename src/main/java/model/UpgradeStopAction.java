/*
 * Each wire value equals its ordinal, so indexing VALUES by a received value finds the action. The
 * cached array avoids a new copy per lookup.
 */
package model;

/** The stop notification of the UPGRADE feature: the device drops or holds the upgrade link. */
public enum UpgradeStopAction {
    DISCONNECT_UPGRADE(0),
    HOLD_UPGRADE(1);

    public static final UpgradeStopAction[] VALUES = values();

    public final int value;

    UpgradeStopAction(int value) {
        this.value = value;
    }
}
