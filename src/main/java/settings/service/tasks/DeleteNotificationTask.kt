package settings.service.tasks

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.LogSwitch
import com.zenvotia.settings.dev.service.ZenvoTiaService
import kotlinx.coroutines.delay

internal suspend fun ZenvoTiaService.runDeleteNotificationTask() {
    LogSwitch.j(true, "ZenvoTiaService", "startDeleteNotification() / Delete Start (3sec) / lifeCycle=${lifecycleState}")

    // 1. Wait before checking/deleting
    delay(reconnectDelayMillis)
    LogSwitch.j(true, "ZenvoTiaService", "startDeleteNotification() / lifeCycle=${lifecycleState}")

    // 2. Close UI or Self
    if (lifecycleState == Lifecycle.Event.ON_DESTROY) {
        destroySelf()
    } else {
        sendBroadcast(Intent("finish"))
    }
}
