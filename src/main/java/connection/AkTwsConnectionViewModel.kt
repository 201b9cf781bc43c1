/*
 * A view model exposing the repository's connection state as LiveData.
 */
package connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tws.connection.ZenvoTiaConnectionRepository
import bluetooth.ConnectionStatus
import device.model.Device
import result.Result

/** The earbud's connection state, as the connection repository publishes it. */
class AkTwsConnectionViewModel : ViewModel() {
    /**
     * The source is chosen once, at construction. If the repository instance is null then, the
     * screen observes an empty LiveData that never emits.
     */
    val connectionState: LiveData<Result<Device, ConnectionStatus>> =
        ZenvoTiaConnectionRepository.instance?.connectionState ?: MutableLiveData()
}
