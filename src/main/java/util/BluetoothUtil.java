/*
 * Finds the first bonded Bluetooth device that is both connected and recognised as a supported
 * model, stores its name in ZenvoTiaApplication.modelName and returns it. A null result means no
 * device qualified. A device qualifies when its name contains one of the listed model strings and
 * its hardware address contains one of the listed prefixes. The loop stops at the first match, so
 * the iteration order of the bonded set decides between several matches.
 */
package util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zenvotia.settings.dev.ui.ZenvoTiaApplication;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUtil {
    @SuppressLint("MissingPermission")
    public static BluetoothDevice getPairedBluetoothDevice() {
        BluetoothDevice device = null;

        // Precondition: the device has a Bluetooth adapter, since the result is used without a
        // null check.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice cachedDevice : bondedDevices) {
                boolean isConnected = false;

                try {
                    // isConnected() is hidden, so it is called by reflection
                    Method method = cachedDevice.getClass().getMethod("isConnected");
                    // A reflection failure is not treated as not-connected; it aborts the whole
                    // search with IllegalStateException.
                    isConnected = (boolean) method.invoke(cachedDevice);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                androidx.navigation.fragment.LogSwitch.l(
                        true,
                        "ZenvoTiaBluetoothUtil",
                        androidx.activity.ViewHelper.c("#### getPairedBluetoothDevice #### cachedDevice.getBondState() : ")
                        .append(cachedDevice.getBondState())
                        .append(", cachedDevice.getName() : ").append(cachedDevice.getName())
                        .append(", cachedDevice.toString() : ").append(cachedDevice.toString())
                        .append(", connected : ").append(isConnected)
                        .toString()
                );

                boolean isNameMatch = false;
                boolean isAddressMatch = false;

                String ZENVOTIA_DEVICE_NAME = "";
                String macAddress = "";

                // Only connected, bonded devices are checked, and any other device goes straight
                // to the next iteration.
                if (isConnected && cachedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {

                    if (
                            (cachedDevice.getName() != null) && (cachedDevice.toString() != null )
                            && (cachedDevice.getName().contains("AK UW100")
                            || cachedDevice.getName().contains("Atrone") || cachedDevice.getName().contains("AK UW100MKII") || cachedDevice.getName().contains("HB1"))
                    ) {
                        isNameMatch = true;
                        ZENVOTIA_DEVICE_NAME = cachedDevice.getName();

                        // The address must contain one of three prefixes (toString only gives an
                        // anonymized address from Android 13 on).
                        isAddressMatch = cachedDevice.getAddress().contains("88:E6:03");
                        macAddress = cachedDevice.getAddress();
                        // The prefixes are tried in turn and the first hit ends the checks. For
                        // example, an address with the second prefix fails the first test, passes
                        // the second, and the third test is skipped.
                        if (!isAddressMatch) {
                            isAddressMatch = cachedDevice.getAddress().contains("00:02:5B");
                        }
                        if (!isAddressMatch) {
                            isAddressMatch = cachedDevice.getAddress().contains("00:18:D5");
                        }
                    }

                    androidx.navigation.fragment.LogSwitch.l(
                            true, "ZenvoTiaBluetoothUtil",
                            "#### createDevicePreference / ZENVOTIA_DEVICE_NAME=" + ZENVOTIA_DEVICE_NAME
                            + " isNameMatch : " + isNameMatch
                            + " isAddressMatch : " + isAddressMatch
                            + " macAddress: " + macAddress
                    );


                    // Both checks must pass; a name match with an unknown address is logged but
                    // not returned.
                    if (isNameMatch && isAddressMatch) {
                        ZenvoTiaApplication.modelName = ZENVOTIA_DEVICE_NAME;
                        device = cachedDevice;
                        break;
                    }
                }
            }
        }

        return device;
    }
}
