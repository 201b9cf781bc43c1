/*
 * Keeps the connection state of the current device and publishes it in two ways: through the
 * connectionState live data and through a list of RepositoryListener objects. Link callbacks in
 * connectionCallback, disconnect and the per-request ConnectRequestListener each update the
 * device's state and then publish it. dispatchToListeners and notifyRepositoryListeners each pass
 * a ListenerEvent with its own code to every listener. connect and reconnect start a request
 * through DeferredAction, and reconnect reads the device back from the live data or from
 * currentDevice.
 */
package app.tws.connection;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.LogSwitch;

import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;
import bluetooth.Link;

import callbacks.ConnectionListener;

import plugin.ListenerEvent;

import device.model.Device;

import result.Result;
import result.StatusResult;

import app.handles.ServiceHandle;
import app.bluetooth.DeferredAction;

import java.util.ArrayList;
import java.util.List;

public final class ZenvoTiaConnectionRepository {

    public final ServiceHandle workerExecutor;
    public final ServiceHandle callbackExecutor;
    public static ZenvoTiaConnectionRepository instance;
    /**
     * Holds the device under connection; the link callbacks read it to decide whether an event
     * concerns that device.
     */
    public final MutableLiveData<Result<Device, ConnectionStatus>> connectionState = new MutableLiveData<>();



    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * repository, so that thread must have one.
     */
    public final Handler handler = new Handler();
    /**
     * Set whenever a link callback matches the live-data device, and used by disconnect and as
     * reconnect's fallback.
     */
    public Device currentDevice = null;
    public List<RepositoryListener> listeners;
    public final ConnectionListener connectionCallback = new ConnectionListener() {
        @Override
        public void onConnectionError(Link link, ConnectionStatus status) {
            final Result<Device, ConnectionStatus> statusResult = connectionState.getValue();

            Device device = null;

            if (statusResult != null) {
                device = statusResult.data;
            }

            final String address;
            // A null link gets an empty address so the comparison below always has a value to
            // compare.
            if (link != null) {
                address = link.address;
            } else {
                address = "";
            }

            // Events for any other address are dropped, and nothing happens while the live data is
            // still empty.
            if (device != null && device.bluetoothAddress.equals(address)) {

                LogSwitch.j(true, "ZenvoTiaConnectionRepository", "### onConnectionError / status=" + status + " / device.getState()=" + device.state + " => DISCONNECTED ###");
                device.state = ConnectionState.DISCONNECTED;
                connectionState.setValue(new Result<>(device, status)); // update the live data only when the callback concerns the current device

                dispatchToListeners(new Result<>(device, status));
                currentDevice = device;
            }
        }

        @Override
        public void onConnectionStateChanged(Link bluetoothLink, ConnectionState connectionState) {

            // The parameter shadows the field, hence the qualified name; setValue requires the
            // main thread, so these callbacks must arrive there.
            final Result<Device, ConnectionStatus> statusResult = ZenvoTiaConnectionRepository.this.connectionState.getValue();

            Device device = null;

            if (statusResult != null) {
                device = statusResult.data;
            }

            final String address;
            if (bluetoothLink != null) {
                address = bluetoothLink.address;
            } else {
                address = "";
            }

            // update the live data only when the callback concerns the current device

            if (device != null && device.bluetoothAddress.equals(address)) {

                LogSwitch.i(true, "ZenvoTiaConnectionRepository", "### onConnectionStateChanged ###");
                device.state = connectionState;
                // Built without a status, unlike the error path.
                ZenvoTiaConnectionRepository.this.connectionState.setValue(new Result<>(device));

                dispatchToListeners(new Result<>(device));
                ZenvoTiaConnectionRepository.this.currentDevice = device;
            }
        }
    };
    public ZenvoTiaConnectionRepository(ServiceHandle workerExecutor, ServiceHandle callbackExecutor) {
        listeners = new ArrayList<>();
        this.workerExecutor = workerExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Static so ConnectRequestListener can reach the listener list; it passes a different
     * ListenerEvent code from dispatchToListeners.
     */
    public static void notifyRepositoryListeners(ZenvoTiaConnectionRepository repository, StatusResult<Device, ConnectionStatus> status) {
        if (repository.listeners != null && repository.listeners.size() > 0) {
            repository.listeners.forEach(new ListenerEvent(status, 11));
        }
    }
    public void disconnect() {

        // Runs at most once until the state changes again: with no device, or with a device
        // already DISCONNECTED, nothing is updated or dispatched.
        if (currentDevice != null  && currentDevice.state != ConnectionState.DISCONNECTED) {
            currentDevice.state = ConnectionState.DISCONNECTED;
            connectionState.setValue(new Result<>(currentDevice));

            dispatchToListeners(new Result<>(currentDevice));
        }
    }

    /**
     * Connects to the device over GAIA; results go to resultData and the repository listeners.
     */
    public void connect(Context context, Device device, MutableLiveData resultData) {
        new DeferredAction(this, context, device, resultData, 1).run();
    }

    /**
     * Connects again to the device last connected or asked for.
     */
    public void reconnect(Context context) {
        Result<Device, ConnectionStatus> current = connectionState.getValue();
        // Prefers the device held in the live data and falls back to currentDevice only when no
        // value was ever set. The live data passed on is created here and not kept, so the
        // repository does not read the outcome from it.
        Device device = current != null ? current.data : currentDevice;
        connect(context, device, new MutableLiveData<>());
    }

    public void addRepositoryListener(RepositoryListener listener) {
        if (listeners != null) {
            LogSwitch.i(true, "ZenvoTiaConnectionRepository", "### addRepositoryListener / + " + listener + " ###");
            // Duplicates are not filtered, so a listener added twice is notified twice.
            listeners.add(listener);
        }
    }

    public void removeRepositoryListener(RepositoryListener listener) {
        if (listeners != null) {
            LogSwitch.j(true, "ZenvoTiaConnectionRepository", "### delRepositoryListener / listener=" + listener + " ###");
            // ArrayList.remove drops only the first matching entry and returns false if the
            // listener was absent.
            boolean isDel = listeners.remove(listener);
            LogSwitch.j(true, "ZenvoTiaConnectionRepository", "### delRepositoryListener / isDel=" + isDel + " ###");
        }
    }

    public final void dispatchToListeners(Result<Device, ConnectionStatus> statusResult) {
        if (listeners != null && listeners.size() > 0) {
            listeners.forEach(new ListenerEvent(statusResult, 10));
        }
    }

    public interface RepositoryListener {
        void onConnectionChanged(Result<Device, ConnectionStatus> statusResult);
        void onRequestResult(StatusResult<Device, ConnectionStatus> statusResult);
    }
}
