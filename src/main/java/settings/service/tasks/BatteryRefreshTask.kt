/*
 * Calls fetchData(32) on the service four times, with a half-second wait before each call, and
 * logs the attempt count each time.
 */
package settings.service.tasks

import androidx.navigation.fragment.LogSwitch
import com.zenvotia.settings.dev.service.ZenvoTiaService
import kotlinx.coroutines.delay

internal suspend fun ZenvoTiaService.runBatteryRefreshTask() {
    var count = 0
    val limit = 3

    // The loop runs for count 0 through 3; the break at count 4 stops it at the same point the
    // loop condition would.
    while (count <= limit) {
        delay(500) // Wait before first check, then between checks
        LogSwitch.j(true, "ZenvoTiaService", "checkBatteryRefresh / count=$count")
        fetchData(32)

        count++

        if (count > limit) {
            break
        }
    }
}
