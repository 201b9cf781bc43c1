/*
 * Reports the progress of one connection request for a single device. Each task callback sets the
 * device's state, posts a StatusResult to the caller's live data and passes the same outcome to
 * the repository's listeners. The live data and the listeners get separate but equal StatusResult
 * objects.
 */
package app.tws.connection;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.LogSwitch;

import bluetooth.ConnectionState;
import bluetooth.ConnectionStatus;

import device.model.Device;

import result.StatusResult;

import task.TaskCallback;

public class ConnectRequestListener implements TaskCallback {

    public final Device device;
    public final ZenvoTiaConnectionRepository repository;
    public final MutableLiveData stateLiveData;

    public ConnectRequestListener(ZenvoTiaConnectionRepository repository, Device device, MutableLiveData stateLiveData) {
        this.repository = repository;
        this.device = device;
        this.stateLiveData = stateLiveData;
    }
    @Override
    public void onProgress(Object value) {
        // Only a null or Void value passes this cast; anything else throws ClassCastException
        // before the state changes.
        Void aVoid = (Void) value;
        LogSwitch.i(true, "ZenvoTiaConnectionRepository", "### onProgress / CONNECTING!! ###");
        device.state = ConnectionState.CONNECTING;
        // postValue hands the value to the main thread, so these callbacks may run on a worker
        // thread.
        stateLiveData.postValue(StatusResult.inProgress(device));

        ZenvoTiaConnectionRepository.notifyRepositoryListeners(repository, StatusResult.inProgress(device)); // notify
    }
    @Override
    public void onError(Object value) {
        ConnectionStatus status = (ConnectionStatus) value;

        LogSwitch.i(true, "ZenvoTiaConnectionRepository", "### onError / DISCONNECTED!! ###");

        // ALREADY_CONNECTED and IN_PROGRESS are not treated as failures of this request: the
        // device keeps its state, nothing is posted or notified, and the status is only logged.
        if (status != ConnectionStatus.ALREADY_CONNECTED &&
                status != ConnectionStatus.IN_PROGRESS) {
            device.state = ConnectionState.DISCONNECTED;
            stateLiveData.postValue(StatusResult.failure(device, status));

            ZenvoTiaConnectionRepository.notifyRepositoryListeners(repository, StatusResult.failure(device, status)); // notify
        } else {
            LogSwitch.r(true, "ZenvoTiaConnectionRepository", "[RequestListener->onError] unexpected connection status received: " + status);
        }
    }
    @Override
    public void onComplete(Object value) {
        Void aVoid = (Void) value;
        LogSwitch.i(true, "ZenvoTiaConnectionRepository", "### onComplete / CONNECTED!! ###");
        device.state = ConnectionState.CONNECTED;
        stateLiveData.postValue(StatusResult.success(device));

        ZenvoTiaConnectionRepository.notifyRepositoryListeners(repository, StatusResult.success(device)); // notify
    }
}
