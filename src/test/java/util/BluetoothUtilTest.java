/*
 * Checks BluetoothUtil.getPairedBluetoothDevice under Robolectric against a bonded set built from
 * shadow devices. The first test expects the connected "AK UW100MKII" on an 88:E6:03 address to be
 * returned ahead of a connected "Speaker" with the same prefix, and expects its name to be copied
 * into ZenvoTiaApplication.modelName. The second test expects null when the only device on the
 * 00:02:5B prefix is not connected and the connected one has another prefix.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zenvotia.settings.dev.ui.ZenvoTiaApplication;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothUtilTest {

    /**
     * Builds a shadow device that reports itself bonded, with the given name and connection state.
     * The adapter does not list it as bonded until it is passed to bond.
     */
    private static BluetoothDevice device(String name, String address, boolean connected) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(connected);
        return device;
    }

    private static void bond(BluetoothDevice... devices) {
        Set<BluetoothDevice> set = new HashSet<>();
        for (BluetoothDevice d : devices) set.add(d);
        // Replaces the adapter's whole bonded set, so devices from an earlier call are dropped. A
        // HashSet keeps no order, so a test must not depend on the order of the arguments.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(set);
    }

    @Test
    public void findsTheConnectedEarbudAndStoresItsModel() {
        BluetoothDevice earbud = device("AK UW100MKII", "88:E6:03:00:00:01", true);
        bond(device("Speaker", "88:E6:03:00:00:02", true), earbud);
        assertEquals(earbud, BluetoothUtil.getPairedBluetoothDevice());
        // modelName is static, so the value stored here stays set after this test ends.
        assertEquals("AK UW100MKII", ZenvoTiaApplication.modelName);
    }

    @Test
    public void skipsEarbudsThatAreNotConnectedOrFromAnotherMaker() {
        bond(device("HB1", "00:02:5B:00:00:01", false), device("HB1", "12:34:56:00:00:01", true));
        assertNull(BluetoothUtil.getPairedBluetoothDevice());
    }
}
