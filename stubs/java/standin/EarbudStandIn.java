// Stand-in for the earbud: a GAIA device at the other end of Robolectric's RFCOMM socket (tests and the start runner).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A bonded, connected "AK UW100MKII" that speaks GAIA over the RFCOMM socket: GAIA v3 (version
 * 0x0300 on vendor 0x000A), features BASIC, EARBUD and ANC on vendor 0x001D, and the earbud's own
 * commands (32 and up) as text. values holds its state by command id.
 */
public class EarbudStandIn {

    public static final String NAME = "AK UW100MKII";
    public static final String ADDRESS = "88:E6:03:00:10:01";
    public static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");

    /** Set command -> the get command that reads the same setting. */
    private static final int[][] PAIRS = {{40, 39}, {42, 41}, {44, 43}, {47, 46}, {49, 48}, {51, 50},
            {54, 53}, {56, 55}, {64, 63}, {66, 65}, {68, 67}, {70, 71}, {36, 35}};

    public final BluetoothDevice device;
    public final BluetoothSocket socket;
    public final Map<Integer, String> values = new ConcurrentHashMap<>();
    public volatile int left = 80;
    public volatile int right = 75;
    public volatile boolean connected;
    /** Takes a firmware upgrade (feature UPGRADE). */
    public final UpgradeStandIn upgrade = new UpgradeStandIn(this);
    private volatile boolean running = true;
    private final Thread thread;

    /** Puts the earbud in the adapter's bonded devices; withUuid false leaves it without SDP records. */
    public static EarbudStandIn install(boolean withUuid) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setUuids(withUuid ? new ParcelUuid[]{new ParcelUuid(GAIA_UUID)} : null);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return new EarbudStandIn(device, device.createRfcommSocketToServiceRecord(GAIA_UUID));
    }

    private EarbudStandIn(BluetoothDevice device, BluetoothSocket socket) {
        this.device = device;
        this.socket = socket;
        reset();
        thread = new Thread(this::run, "EarbudStandIn");
        thread.setDaemon(true);
        thread.start();
    }

    /** Factory settings. */
    public void reset() {
        values.clear();
        values.put(37, "1.25");
        values.put(38, NAME);
        values.put(69, "aptX Adaptive");
        values.put(39, "1");
        values.put(41, "2");
        values.put(46, "1");
        values.put(48, "3");
        values.put(43, "1");
        values.put(35, "L21L31R21R31");
        values.put(63, "1");
        values.put(71, "0");
        values.put(55, "1");
        values.put(53, "1");
        values.put(65, "1");
        values.put(67, "1");
    }

    /** The RFCOMM connection is refused from now on (a closed socket cannot connect). */
    public void refuseConnection() throws IOException {
        running = false;
        socket.close();
    }

    public void stop() {
        running = false;
        thread.interrupt();
    }

    /** Sends a BASIC notification (0 any, 1 ambient, 2 ambient gain, 3 device connected). */
    public void notify(int id, String value) {
        send(0x001D, command(0, 1, id), text(value));
    }

    private void run() {
        InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] buffer = new byte[0];
        byte[] chunk = new byte[512];
        while (running) {
            int count;
            try {
                count = in.read(chunk);
            } catch (IOException e) {
                sleep();
                continue;
            }
            if (count <= 0) {
                sleep();
                continue;
            }
            byte[] joined = new byte[buffer.length + count];
            System.arraycopy(buffer, 0, joined, 0, buffer.length);
            System.arraycopy(chunk, 0, joined, buffer.length, count);
            int start = 0;
            while (joined.length - start >= 8) {
                if ((joined[start] & 0xFF) != 0xFF) {
                    start++;
                    continue;
                }
                int length = joined[start + 3] & 0xFF;
                int total = 8 + length + ((joined[start + 2] & 1) != 0 ? 1 : 0);
                if (joined.length - start < total) {
                    break;
                }
                int vendor = u16(joined, start + 4);
                int command = u16(joined, start + 6);
                byte[] payload = new byte[length];
                System.arraycopy(joined, start + 8, payload, 0, length);
                start += total;
                connected = true;
                handle(vendor, command, payload);
            }
            buffer = new byte[joined.length - start];
            System.arraycopy(joined, start, buffer, 0, buffer.length);
        }
    }

    private void handle(int vendor, int command, byte[] payload) {
        if (vendor == 0x000A) {
            if (command == 0x0300) {
                send(0x000A, 0x8300, new byte[]{0, 1, 3, 0});
            } else if ((command & 0x8000) == 0) {
                send(0x000A, command | 0x8000, new byte[]{1});
            }
            return;
        }
        int feature = command >> 9;
        int type = (command >> 7) & 3;
        int id = command & 0x7F;
        if (vendor != 0x001D || type != 0) {
            return;
        }
        if (feature == 0) {
            basic(id, payload);
        } else if (feature == 1 && id == 0) {
            respond(feature, id, new byte[]{0});
        } else if (feature == 1 && id == 1) {
            respond(feature, id, text("UW100MKII-R-0002"));
        } else if (feature == 2 && id >= 32 && id <= 37) {
            int key = 1000 + (id | 1);
            if ((id & 1) != 0 && payload.length > 0) {
                values.put(key, String.valueOf(payload[0]));
            }
            String value = values.get(key);
            respond(feature, id, new byte[]{(byte) (value == null ? 1 : Integer.parseInt(value))});
        } else if (feature == 6) {
            respond(feature, id, new byte[0]);
            upgrade.handle(id, payload);
        } else {
            error(feature, id, 1);
        }
    }

    /** Sends an upgrade message (UPGRADE notification 0). */
    void notifyUpgrade(byte[] message) {
        send(0x001D, command(6, 1, 0), message);
    }

    private void basic(int id, byte[] payload) {
        switch (id) {
            case 1:
                respond(0, 1, new byte[]{0, 0, 1, 1, 1, 2, 1, 6, 1});
                return;
            case 3:
                respond(0, 3, text("UW100MKII-0001"));
                return;
            case 4:
                respond(0, 4, text("UW100MKII"));
                return;
            case 5:
                respond(0, 5, text(values.get(37)));
                return;
            case 7:
                respond(0, 7, payload);
                if (payload.length > 0 && payload[0] == 0) {
                    notify(3, "1");
                }
                return;
            case 32:
                respond(0, 32, text("L" + left + "R" + right));
                return;
            case 45:
                reset();
                respond(0, 45, text("1"));
                return;
            default:
                break;
        }
        if (id < 32) {
            error(0, id, 1);
            return;
        }
        if (payload.length > 0) {
            String value = new String(payload, StandardCharsets.UTF_8);
            values.put(id, value);
            for (int[] pair : PAIRS) {
                if (pair[0] == id) {
                    values.put(pair[1], value);
                }
            }
            respond(0, id, payload);
            if (id == 47) {
                notify(1, value);
            } else if (id == 49) {
                notify(2, value);
            }
            return;
        }
        String value = values.get(id);
        if (value == null) {
            error(0, id, 1);
        } else {
            respond(0, id, text(value));
        }
    }

    private void respond(int feature, int id, byte[] payload) {
        send(0x001D, command(feature, 2, id), payload);
    }

    private void error(int feature, int id, int status) {
        send(0x001D, command(feature, 3, id), new byte[]{(byte) status});
    }

    private static int command(int feature, int type, int id) {
        return (feature << 9) | (type << 7) | id;
    }

    private synchronized void send(int vendor, int command, byte[] payload) {
        byte[] frame = new byte[8 + payload.length];
        frame[0] = (byte) 0xFF;
        frame[1] = 1;
        frame[2] = 0;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        try {
            OutputStream out = shadowOf(socket).getInputStreamFeeder();
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            // the app closed the link
        }
    }

    private static byte[] text(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }

    private static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
