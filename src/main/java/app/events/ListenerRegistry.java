/*
 * Maps each event type to a SubscriptionSet and keeps a subscription request mirrored between a
 * shared subscription list and the own subscriptions list of every registered EventDispatcher.
 * Callers look up a set with getOrCreate or getList, then pass its registrations, plus a
 * subscription list, to the add, remove and clear methods. No method here takes the lock, so
 * callers that share the map and lists must arrange any locking themselves.
 */
package app.events;

import java.util.List;

import app.collection.SubscriptionMap;
import app.publish.SubscriptionRequest;
import app.util.SubscriptionSet;
import events.EventDispatcher;

/** The publication table behind a kind-8 ServiceHandle. */
public class ListenerRegistry {

    /**
     * Not taken by any method in this class.
     */
    public final Object lock = new Object();
    public final SubscriptionMap subscriptionMap = new SubscriptionMap();

    public ListenerRegistry(int capacity) {
    }

    /**
     * Creates and stores an empty set the first time a type is used, so later lookups for that
     * type find it.
     */
    public SubscriptionSet getOrCreate(Object eventType) {
        SubscriptionSet set = subscriptionMap.get(eventType);
        if (set == null) {
            set = new SubscriptionSet();
            subscriptionMap.put(eventType, set);
        }
        return set;
    }

    public List getList(Object eventType) {
        SubscriptionSet set = subscriptionMap.get(eventType);
        // Null means no set was ever created for the type, whereas getOrCreate would make one.
        return set == null ? null : set.registrations;
    }

    public void addSubscription(List registrations, List subscriptions, SubscriptionRequest request) {
        // Both the shared list and each dispatcher list skip a request they already hold, so
        // adding the same request twice changes nothing.
        if (!subscriptions.contains(request)) {
            subscriptions.add(request);
        }
        for (Object registration : registrations) {
            // Every registration must be an EventDispatcher, or this cast throws
            // ClassCastException.
            List<Object> own = ((EventDispatcher) registration).subscriptions;
            if (!own.contains(request)) {
                own.add(request);
            }
        }
    }

    public void removeSubscription(List registrations, List subscriptions, SubscriptionRequest request) {
        // Removes the request from the shared list and from every dispatcher, which undoes
        // addSubscription.
        subscriptions.remove(request);
        for (Object registration : registrations) {
            ((EventDispatcher) registration).subscriptions.remove(request);
        }
    }

    public void clearRegistrations(List registrations) {
        for (Object registration : registrations) {
            ((EventDispatcher) registration).subscriptions.clear();
        }
        // Each dispatcher's subscriptions are emptied first, and then the registrations list
        // itself is cleared.
        registrations.clear();
    }
}
