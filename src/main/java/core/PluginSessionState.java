package core;

/**
 * The two states a plugin session can be in.
 */
public enum PluginSessionState {
    STOPPED,
    STARTED
}
