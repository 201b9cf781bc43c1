/*
 * The kinds of answer that can be given to an upgrade confirmation.
 */
package confirmation;

/** The answers to an upgrade confirmation (UpgradeEvent). */
public enum ConfirmationType {
    CONFIRM,
    CANCEL,
    INTERACTIVE_COMMIT,
    SILENT_COMMIT
}
