/*
 * Event dispatcher keyed by its own class; it adds no dispatch methods.
 */
package app.listeners;

import events.EventDispatcher;

public class VoiceUiListener extends EventDispatcher {
    public VoiceUiListener() {
        super(VoiceUiListener.class);
    }
}
