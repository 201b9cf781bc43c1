package app.base;

/**
 * Stands for Play Core's in-app update result callback base (package-private in play:core 1.9.0).
 */
public abstract class BaseCallback {
}
