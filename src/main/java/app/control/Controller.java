/*
 * Keeps five independent atomic flags that can be set and read from any thread. Each flag is
 * atomic on its own, but nothing updates several of them together as one step.
 */
package app.control;

import java.util.concurrent.atomic.AtomicBoolean;

/** The flags of the upgrade in progress. */
public class Controller {
    public final AtomicBoolean upgrading = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /** Logging switch for the messages received. */
    public final AtomicBoolean logMessages = new AtomicBoolean(false);

    public boolean isUpgrading() {
        return upgrading.get();
    }

    /** Upgrading is set to the new value; the old one is given for symmetry with the callers. */
    public void applyState(boolean wasUpgrading, boolean upgrading) {
        this.upgrading.set(upgrading);
    }

    public void setRunning(boolean running) {
        this.running.set(running);
    }

    public void setPaused(boolean paused) {
        this.paused.set(paused);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled.set(cancelled);
    }

    /**
     * cancelled and logMessages keep their values across reset; only these three return to false.
     */
    public void reset() {
        upgrading.set(false);
        running.set(false);
        paused.set(false);
    }
}
