/*
 * Collects each service reported through the listener into an ArrayList, in arrival order and with
 * duplicates kept.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import app.publish.SubscriptionRequest;

/**
 * The GAIA services (features) the earbuds report. The service creates it and publishes the
 * listener, which takes the service events published on the GAIA client.
 */
public final class ServiceRegistry {
    public static ServiceRegistry instance;

    public final List<Object> services = new ArrayList<>();

    /**
     * A method reference to services.add; the boolean it returns is discarded.
     */
    public final ServiceListener listener = services::add;

    public interface ServiceListener extends SubscriptionRequest {
        void onServiceFound(Object service);

        @Override
        default Object getEventType() {
            // Subscriptions are keyed on ServiceListener.class.
            return ServiceListener.class;
        }
    }
}
