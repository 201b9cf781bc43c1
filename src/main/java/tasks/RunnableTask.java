/*
 * Carries a target and a kind. Only kind 2 acts: it casts the target to UpgradeSession and resumes
 * its transfer queue. Any other kind runs as a no-op.
 */
package tasks;

import session.UpgradeSession;

/** Kind 2: resumes the upgrade of the plugin on the transfer executor. */
public class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((UpgradeSession) target).getTransferQueue().resume();
        }
    }
}
