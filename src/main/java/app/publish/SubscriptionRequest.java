/*
 * Single method returning the untyped key that subscribers are grouped by.
 */
package app.publish;

/** A subscriber published on the publication handle; it receives the events of its event type. */
public interface SubscriptionRequest {
    Object getEventType();
}
