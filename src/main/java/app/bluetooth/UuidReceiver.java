/*
 * Waits for the one Bluetooth UUID broadcast that answers a pending ConnectionRequest, then hands
 * the discovered service UUIDs to that request's connect. A matching broadcast ends the wait: the
 * request stops being pending, the timeout on the shared handler is removed and the receiver
 * unregisters itself.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ParcelUuid;

/** Receives the SDP result (ACTION_UUID) for a pending ConnectionRequest. */
public class UuidReceiver extends BroadcastReceiver {
    public final ConnectionRequest request;
    public final Handler handler;
    public DeferredAction timeout;

    public UuidReceiver(ConnectionRequest request, Handler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Broadcasts for another device, or ones that arrive after the request stopped pending,
        // are dropped. Devices are matched by comparing address strings.
        if (!request.pending || device == null || !device.getAddress().equals(request.device.getAddress())) {
            return;
        }
        Parcelable[] extra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
        ParcelUuid[] uuids = null;
        if (extra != null) {
            // The extra arrives as Parcelable[], so each element is cast one at a time into a
            // ParcelUuid[]. A missing extra sends null to connect.
            uuids = new ParcelUuid[extra.length];
            for (int i = 0; i < extra.length; i++) {
                uuids[i] = (ParcelUuid) extra[i];
            }
        }
        // Clearing pending first means a later duplicate broadcast returns at the check above.
        request.pending = false;
        handler.removeCallbacks(timeout);
        context.unregisterReceiver(this);
        request.connect(uuids);
    }
}
