/*
 * The wire values equal the ordinals, so VALUES[value] gives the constant. VALUES is cached
 * because values() copies the array on every call.
 */
package model;

/** The start notification of the UPGRADE feature: the device opens or resumes the upgrade link. */
public enum UpgradeStartAction {
    CONNECT_UPGRADE(0),
    RESUME_UPGRADE(1);

    public static final UpgradeStartAction[] VALUES = values();

    public final int value;

    UpgradeStartAction(int value) {
        this.value = value;
    }
}
