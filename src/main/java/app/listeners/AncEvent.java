/*
 * Wraps an ANC value in a ListenerEvent, adding 12 to the kind with no check: kind 2 would give
 * 14.
 */
package app.listeners;

import plugin.ListenerEvent;

/** ANC count (kind 0) or mode (kind 1), sent as ListenerEvent kinds 12 and 13. */
public class AncEvent extends ListenerEvent {
    public AncEvent(int value, int kind) {
        super(value, 12 + kind);
    }
}
