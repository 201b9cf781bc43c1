/*
 * Plugin lifecycle callbacks. The default fetchEarbudInfo calls onReady directly, so an
 * EarbudSession fetch reports ready without any exchange with the device.
 */
package listener;

import session.EarbudSession;

/**
 * Lifecycle of a V3 feature plugin: attached when started, ready once the device accepted its
 * notification registration, detached when stopped.
 */
public interface PluginListener extends EarbudSession {
    void onAttach();

    void onDetach();

    void onReady();

    @Override
    default void fetchEarbudInfo() {
        onReady();
    }
}
