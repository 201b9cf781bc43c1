/*
 * Owns one PendingQueues, created together with the manager.
 */
package queue;

/** Attached to the task executor while an upgrade holds requests back. */
public class UpgradeTaskManager {
    public final PendingQueues queues = new PendingQueues();
}
