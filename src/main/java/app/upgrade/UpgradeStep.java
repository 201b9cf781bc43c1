/*
 * The upgrade steps, in order of a run, with the list of steps during which an upgrade counts as
 * running.
 */
package app.upgrade;

public enum UpgradeStep {
    INITIALISATION,
    UPLOAD,
    VALIDATION,
    REBOOT,
    VERIFICATION,
    COMPLETE,
    END,
    RECONNECTING,
    ABORTING,
    ABORTED
    ;

    /**
     * Six of the ten steps; COMPLETE, END, ABORTING and ABORTED are left out.
     */
    public static final UpgradeStep[] ACTIVE_STEPS = {INITIALISATION, UPLOAD, VALIDATION, REBOOT,
        VERIFICATION, RECONNECTING};
}
