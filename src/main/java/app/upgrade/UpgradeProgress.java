/*
 * An immutable snapshot of upgrade progress. index selects the Type, step the state, and percent
 * the progress. The factories build the STATE and END kinds and set their percentages from the
 * step.
 */
package app.upgrade;

import confirmation.ConfirmationType;

/**
 * Report the advancement of the upgrade process.
 */
public class UpgradeProgress {

    public UpgradeProgress(final int index, final UpgradeStep step, final double percentage,
                           final UpgradeEvent event, final ConfirmationType[] errors, final int retryCount) {
        this.step = step;
        this.percent = percentage;
        this.index = index;
        this.event = event;
        this.errors = errors;
        this.retryCount = retryCount;
    }

    public static UpgradeProgress forStepWithCount(final UpgradeStep step, final int count) {
        // Index 4 is END, reported at 100 percent with the given retry count.
        return new UpgradeProgress(4, step, 100, null, null, count);
    }

    public static UpgradeProgress forStep(final UpgradeStep step) {
        // Index 2 is STATE. UPLOAD, INITIALISATION, REBOOT and RECONNECTING start at 0 percent and
        // every other step at 100, so forStep(VALIDATION) reports 100.
        return new UpgradeProgress(2, step, step == UpgradeStep.UPLOAD ||
            step == UpgradeStep.INITIALISATION ||
            step == UpgradeStep.REBOOT ||
            step == UpgradeStep.RECONNECTING ? 0 : 100, null, null, 0);
    }

    /** The progress at the start of an upgrade. */
    public static UpgradeProgress create(final UpgradeStep step) {
        return forStep(step);
    }

    /** What a progress tells, by index 1..4. */
    public enum Type {
        UPLOAD_PROGRESS,
        STATE,
        CONFIRMATION,
        END
    }

    /** The names the service reads: state (step), type (by index), progress (percent), confirmation (event). */
    public UpgradeStep getState() {
        return step;
    }

    public Type getType() {
        // Maps index 1 to 4 onto the constants in order, so 2 gives STATE; any other index gives
        // null.
        return index >= 1 && index <= 4 ? Type.values()[index - 1] : null;
    }

    public double getProgress() {
        return percent;
    }

    public UpgradeEvent getConfirmation() {
        return event;
    }

    public final UpgradeStep step;
    public final double percent;

    public final int index;
    public final UpgradeEvent event;
    public final ConfirmationType[] errors;

    public final int retryCount;
}
