/*
 * Holds whether Bluetooth is enabled in LiveData, fed by the listener's callback. Because the
 * callback uses postValue, it may be called from any thread, and observers receive the value on
 * the main thread.
 */
package monitor;

import androidx.lifecycle.MutableLiveData;

import app.publish.SubscriptionRequest;

/**
 * Whether Bluetooth is on. The service seeds bluetoothEnabled from the adapter and publishes the
 * listener, which takes the Bluetooth state events published on the GAIA client.
 */
public final class BluetoothStateMonitor {
    public static BluetoothStateMonitor instance;

    public final MutableLiveData<Boolean> bluetoothEnabled = new MutableLiveData<>();

    /**
     * postValue, not setValue, so background callbacks are allowed. Several quick changes before
     * the main thread runs may reach observers as only the last one.
     */
    public final StateListener listener = enabled -> bluetoothEnabled.postValue(enabled);

    public interface StateListener extends SubscriptionRequest {
        void onBluetoothStateChanged(boolean enabled);

        @Override
        default Object getEventType() {
            return StateListener.class;
        }
    }
}
