/*
 * Runnable that defers one of three actions, chosen by kind. Kind 0 handles a UUID fetch timeout
 * for a ConnectionRequest. Kind 1 starts a connection through ZenvoTiaConnectionRepository. Any
 * other kind sends an upgrade confirmation command. target, arg1 and arg2 are untyped and are cast
 * according to kind, so a mismatch between kind and argument types throws ClassCastException in
 * run.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import bluetooth.ConnectionStatus;
import device.model.Device;
import app.upgrade.UpgradeEvent;
import confirmation.ConfirmationType;
import bluetooth.request.FetchCallback;
import bluetooth.request.PluginCommandRequest;
import bluetooth.request.UuidFetcher;
import result.Result;
import result.StatusResult;
import app.tws.connection.ZenvoTiaConnectionRepository;
import app.tws.connection.ConnectRequestListener;
import app.firmware.TwsUpgradeRepository;
import app.firmware.UpgradeCallback;

public final class DeferredAction implements Runnable {
    /**
     * 0 is the timeout, 1 is the connection request, and any other value is the upgrade
     * confirmation.
     */
    public final int kind;
    public final Object target;
    public final Context context;
    /**
     * Kind 0 expects a BluetoothDevice, kind 1 a Device (which may be null), and the rest an
     * UpgradeEvent.
     */
    public final Object arg1;
    /**
     * Kind 0 expects a UuidReceiver, kind 1 a MutableLiveData for the result, and the rest a
     * ConfirmationType.
     */
    public final Object arg2;

    public DeferredAction(Object target, final Context context, final Object arg1, final Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ConnectionRequest request = (ConnectionRequest)target;
                final BluetoothDevice device = (BluetoothDevice)arg1;
                final Context context = this.context;
                final UuidReceiver receiver = (UuidReceiver)arg2;
                device.getAddress();
                // The receiver is unregistered on every timeout run, whether or not the request is
                // still pending.
                context.unregisterReceiver(receiver);
                // Clearing pending before reporting means TIME_OUT goes out at most once. If
                // pending is already false, the timeout reports nothing.
                if (request.pending) {
                    request.pending = false;
                    Log.w("UuidFetcher", "[fetchSdpRecord] time out.");
                    final ConnectionRequest.Callback callback = request.callback;
                    final ConnectionStatus time_OUT = ConnectionStatus.TIME_OUT;
                    ((FetchCallback)callback).fetcher.onFailure(time_OUT);
                }
                break;
            }
            case 1: {
                final ZenvoTiaConnectionRepository zenvoTiaConnectionRepository = (ZenvoTiaConnectionRepository)target;
                final Context context2 = this.context;
                final Device deviceModel = (Device)arg1;
                final MutableLiveData resultData = (MutableLiveData)arg2;
                // A null device posts a DEVICE_NOT_FOUND failure and starts no fetch.
                if (deviceModel == null) {
                    androidx.navigation.fragment.LogSwitch.r(true, "ZenvoTiaConnectionRepository", "[connect] device is null");
                    resultData.postValue(StatusResult.failure(null, ConnectionStatus.DEVICE_NOT_FOUND));
                    break;
                }
                // The state is replaced and connectionCallback submitted only when no state is set
                // or it holds a different device. Repeating the request for the current device
                // skips both steps.
                if (zenvoTiaConnectionRepository.connectionState.getValue() == null || !deviceModel.equals(zenvoTiaConnectionRepository.connectionState.getValue().data)) {
                    zenvoTiaConnectionRepository.connectionState.postValue(new Result<>(deviceModel));
                    zenvoTiaConnectionRepository.workerExecutor.submit(zenvoTiaConnectionRepository.connectionCallback);
                }
                // IN_PROGRESS is posted before the fetch starts, and resultData is handed to
                // ConnectRequestListener.
                resultData.postValue(StatusResult.inProgress(deviceModel));
                // The fetch is given the application context rather than the context stored here.
                zenvoTiaConnectionRepository.callbackExecutor.execute(context2.getApplicationContext(),
                        new UuidFetcher(deviceModel.bluetoothAddress, new ConnectRequestListener(zenvoTiaConnectionRepository, deviceModel, resultData)));
                break;
            }
            default: {
                final TwsUpgradeRepository twsUpgradeRepository = (TwsUpgradeRepository)target;
                final Context context4 = this.context;
                final UpgradeEvent upgradeEvent = (UpgradeEvent)arg1;
                final ConfirmationType confirmationType = (ConfirmationType)arg2;
                androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### executeConfirmation / confirmation=" + upgradeEvent + " / option=" + confirmationType + "  ###");
                // The confirmation result is routed to an UpgradeCallback created with kind 3.
                final PluginCommandRequest pluginCommandRequest = new PluginCommandRequest(upgradeEvent, confirmationType, new UpgradeCallback(twsUpgradeRepository, 3));
                twsUpgradeRepository.client.execute(context4.getApplicationContext(), pluginCommandRequest);
                break;
            }
        }
    }

    /**
     * Shortcut constructor for the timeout case, with kind fixed at 0.
     */
    public DeferredAction(ConnectionRequest request, BluetoothDevice device, Context context, UuidReceiver receiver) {
        this.kind = 0;
        this.target = request;
        this.arg1 = device;
        this.context = context;
        this.arg2 = receiver;
    }
}
