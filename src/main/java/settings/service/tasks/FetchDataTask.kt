/*
 * Waits 700 ms and then sends a new DeviceInfoRequest through the Gaia client singleton using the
 * service's application context, but only when the device-information repository instance exists.
 */
package settings.service.tasks

import android.content.Context
import androidx.navigation.fragment.LogSwitch
import app.tws.info.TwsDeviceInformationRepository
import bluetooth.request.DeviceInfoRequest
import com.zenvotia.settings.dev.service.ZenvoTiaService
import service.GaiaClientService
import kotlinx.coroutines.delay

internal suspend fun ZenvoTiaService.runFetchDataTask() {
    // 1. Wait before fetching
    delay(700)
    LogSwitch.i(true, "ZenvoTiaService", "### fetchData ###")

    // With no repository instance the request is skipped, and nothing here retries it.
    if (TwsDeviceInformationRepository.instance != null) {
        val context: Context = applicationContext
        LogSwitch.i(true, "ZenvoTiaDeviceInformationRepository", "### [fetchData] ###")
        val request = DeviceInfoRequest()
        GaiaClientService.getInstance().sendRequest(context, request)
    }
}
