/*
 * Both are CopyOnWriteArrayList instances, so callers can iterate while others add or remove
 * without ConcurrentModificationException.
 */
package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The publishers (registrations) and subscribers (subscriptions) of one event type. */
public class SubscriptionSet {
    public final List registrations = new CopyOnWriteArrayList();
    public final List subscriptions = new CopyOnWriteArrayList();
}
