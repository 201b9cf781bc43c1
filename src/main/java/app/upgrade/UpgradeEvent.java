/*
 * The upgrade events that can be reported alongside progress.
 */
package app.upgrade;

public enum UpgradeEvent {
    BATTERY_LOW_ON_DEVICE,
    COMMIT,
    IN_PROGRESS,
    TRANSFER_COMPLETE,
    WARNING_FILE_IS_DIFFERENT,
}
