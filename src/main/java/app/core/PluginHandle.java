/*
 * A single-method interface: whoever holds a handle calls cancel on it.
 */
package app.core;

public interface PluginHandle {
    void cancel();
}
