package core;

/**
 * A session state that is either ON_HOLD or STARTED.
 */
public enum SessionState {
    ON_HOLD,
    STARTED
}
