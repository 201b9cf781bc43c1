/*
 * Receives device info, data, notifications and errors, keyed by DeviceCommand.
 */
package events;

import app.protocol.DeviceCommand;
import app.protocol.ProtocolError;
import app.publish.SubscriptionRequest;

/** Device information from the BASIC feature (and the GAIA version). */
public interface InfoEventListener extends SubscriptionRequest {
    void onError(DeviceCommand deviceCommand, ProtocolError protocolError);

    void onNotification(DeviceCommand deviceCommand, Object obj);

    void onData(DeviceCommand deviceCommand, Object obj);

    void onInfo(DeviceCommand deviceCommand, Object obj);

    @Override
    default Object getEventType() {
        // This type matches the event type InfoPublisher registers, so implementers receive its
        // onInfo calls.
        return InfoEventListener.class;
    }
}
