/*
 * Starts a connection request to the device at a given address and reports the outcome through the
 * SessionConfig callbacks. execute builds the request and, if a device was resolved, hands a
 * StartTask to the task executor's thread pool; otherwise it fails with DEVICE_NOT_FOUND. The
 * embedded connection listener turns state changes and results for the matching link into
 * progress, completion or failure. onEnd unsubscribes that listener.
 */
package bluetooth.request;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

import app.handles.ServiceHandle;
import app.bluetooth.ConnectionRequest;
import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;
import bluetooth.Transport;
import app.executor.TaskExecutor;
import job.StartTask;
import listener.ConnectionListener;
import service.GaiaClientService;
import task.SessionConfig;
import task.TaskCallback;

/**
 * Asks the GAIA endpoints advertised by the target device.
 * The link address is provided to identify the target device and complete the result.
 */
public class UuidFetcher extends SessionConfig<Void, Void, ConnectionStatus> {
    /** Target device address to fetch the endpoint(s). */
    @NonNull
    public final String address;

    /**
     * A listener event counts for this fetch only if the event's link has this exact transport as
     * well as the target address.
     */
    @Nullable
    public Transport transport;

    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onStateChanged(@NonNull Link link, @NonNull ConnectionState state) {
            // Events for other addresses or transports are ignored. CONNECTING keeps the request
            // in progress, CONNECTED completes it, and DISCONNECTED or DISCONNECTING change
            // nothing.
            if (link != null && link.address.equals(address) && link.transport == transport) {
                switch (state) {
                    case CONNECTING:
                        markInProgress(null);
                        break;
                    case CONNECTED:
                        complete(null);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onConnectionResult(@Nullable Link link, @NonNull ConnectionStatus result) {
            // Any connection result for the matching link, whatever its status, ends the fetch as
            // a failure that carries that status.
            if (link != null && link.address.equals(address) && link.transport == transport) {
                fail(result);
            }
        }

        @Override
        public int getPriority() {
            return 2;
        }
    };

    /**
     * Provides the address of the remote device to fetch the transports from.
     *
     * @param address  remote device address to fetch the endpoint(s)
     * @param callback result/progression callback
     */
    public UuidFetcher(@NonNull String address,
                       @Nullable TaskCallback<Void, Void, ConnectionStatus> callback) {
        super(callback);
        this.address = address;
    }

    @Override
    public void onEnd() {
        GaiaClientService.getHandle().unsubscribe(this.connectionListener);
    }

    @Override
    public void execute(@NonNull Context context) {
        // status stays IN_PROGRESS unless no device is resolved. The check below then chooses
        // between failing now and marking progress while the started task runs.
        ConnectionStatus status = ConnectionStatus.IN_PROGRESS;
        FetchCallback callback = new FetchCallback(this, context);

        ConnectionRequest connectionRequest = new ConnectionRequest(callback, context, address);
        if (connectionRequest.device == null) {
            Log.w("UuidFetcher", "[fetch] Bluetooth Device is null.");
            status = ConnectionStatus.DEVICE_NOT_FOUND;
        } else {
            ServiceHandle serviceHandle = GaiaClientService.getTaskHandle();
            Runnable task = new StartTask(connectionRequest, context, 2);
            ((ThreadPoolExecutor) ((TaskExecutor) serviceHandle.target).executor).execute(task);
        }

        if (status != ConnectionStatus.IN_PROGRESS) {
            fail(status);
        } else {
            markInProgress(null);
        }

    }
}
