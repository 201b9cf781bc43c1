/*
 * Waits retryDelay and then closes things down based on the service's recorded activity lifecycle.
 * If the activity has reached ON_DESTROY, the service stops itself; otherwise it broadcasts a
 * "finish" intent.
 */
package settings.service.tasks

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.LogSwitch
import com.zenvotia.settings.dev.service.ZenvoTiaService
import kotlinx.coroutines.delay

internal suspend fun ZenvoTiaService.runDeleteNotificationTask() {
    LogSwitch.j(true, "ZenvoTiaService", "startDeleteNotification() / Delete Start (3sec) / lifeCycle=${activityLifecycle}")

    // 1. Wait before checking/deleting
    delay(retryDelay)
    LogSwitch.j(true, "ZenvoTiaService", "startDeleteNotification() / lifeCycle=${activityLifecycle}")

    // 2. Close UI or Self
    if (activityLifecycle == Lifecycle.Event.ON_DESTROY) {
        stopSelfService()
    } else {
        sendBroadcast(Intent("finish"))
    }
}
