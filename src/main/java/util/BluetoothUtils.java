/*
 * Looks up the Bluetooth adapter and remote devices, accepting a null context or address.
 */
package util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when there is no context or no BluetoothManager
        // service. Either way the result can be null on a device without Bluetooth.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /** Null when the address is not a valid Bluetooth address. */
    public static BluetoothDevice getRemoteDevice(BluetoothAdapter adapter, String address) {
        // Validates the address before calling getRemoteDevice, which throws on a malformed
        // address.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }
}
