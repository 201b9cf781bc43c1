/*
 * Runs one of three jobs picked by kind. target and arg are cast to the types that kind needs, so
 * a mismatched pair throws ClassCastException when run. Service discovery connects at once when
 * the device has cached UUIDs. Otherwise it marks the request pending, listens for ACTION_UUID
 * through a UuidReceiver, and schedules a DeferredAction on the main looper as the timeout.
 */
package job;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import app.anc.FeaturePlugin;
import app.bluetooth.ConnectionRequest;
import app.bluetooth.DeferredAction;
import app.bluetooth.UuidReceiver;
import listener.PluginListener;
import task.SessionConfig;

/**
 * Kind 2: service discovery of a ConnectionRequest's device (cached UUIDs, else SDP with a
 * timeout). Kind 4: a plugin the device accepted becomes ready. Kind 6: runs a SessionConfig.
 */
public class StartTask implements Runnable {

    /** How long an SDP fetch may take. */
    public static final long SDP_TIMEOUT_MS = 5000L;

    public final Object target;
    public final Object arg;
    public final int kind;

    public StartTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                fetchUuids((ConnectionRequest) target, (Context) arg);
                break;
            case 4:
                if (arg instanceof PluginListener) {
                    ((PluginListener) arg).onReady();
                }
                break;
            // Every kind other than 2 and 4 lands here, not just 6.
            default:
                ((SessionConfig) target).execute((Context) arg);
                break;
        }
    }

    private static void fetchUuids(ConnectionRequest request, Context context) {
        BluetoothDevice device = request.device;
        ParcelUuid[] uuids = device.getUuids();
        // An empty cached array is treated like none, so SDP still runs.
        if (uuids != null && uuids.length > 0) {
            request.connect(uuids);
            return;
        }
        // The main looper is used, so the timeout runs on the main thread whatever thread run()
        // was called on.
        Handler handler = new Handler(Looper.getMainLooper());
        UuidReceiver receiver = new UuidReceiver(request, handler);
        DeferredAction timeout = new DeferredAction(request, device, context, receiver);
        // This is set before registering, so the receiver already holds the timeout by the time
        // the first broadcast can arrive.
        receiver.timeout = timeout;
        request.pending = true;
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_UUID));
        handler.postDelayed(timeout, SDP_TIMEOUT_MS);
        // When the SDP fetch cannot start, the delayed timeout is replaced by an immediate post.
        // The fallback then runs now instead of after 5000 ms.
        if (!device.fetchUuidsWithSdp()) {
            handler.removeCallbacks(timeout);
            handler.post(timeout);
        }
    }
}
