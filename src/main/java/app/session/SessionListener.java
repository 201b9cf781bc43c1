/*
 * Plugin hooks driven by the session state machine: startUpgrade calls onStart, and send passes
 * each message to onPayload.
 */
package app.session;

import listener.PluginListener;

/** The plugin side of an upgrade: it opens the link (onStart), resumes it and sends the messages. */
public interface SessionListener extends PluginListener {
    void onStart();

    void onResume();

    void onPayload(byte[] buffer);
}
