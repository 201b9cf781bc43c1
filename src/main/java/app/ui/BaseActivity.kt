/*
 * Provides activities with shared helpers for checking runtime permissions and for replacing the
 * current screen with another activity, either at once or after a delay. Both launch helpers call
 * finish after startActivity, so the calling activity leaves the back stack.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.LogSwitch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

open class BaseActivity : AppCompatActivity() {
    companion object {
        const val NONE = 0
    }

    // 指定した権限がすべて許可されているか確認する
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        for (permission in permissions) {
            // Any result other than 0, which is PERMISSION_GRANTED, ends the loop with false; an
            // empty permission list returns true.
            if (ContextCompat.checkSelfPermission(context!!, permission) != 0) {
               return false
            }
        }
        return true
    }
    // 指定時間待ってから別のアクティビティを起動し、自身を終了する
    fun startActivityDelayed(cls: Class<*>?, delayMillis: Long) {
        LogSwitch.launch(GlobalScope, null, 0, {
            delay(delayMillis)
            val none = app.ui.BaseActivity.NONE
            LogSwitch.l(true, "a", "postDelayStartActivity / cls=" + cls!!.simpleName)
            // Uses the application context because the block runs later, off this call.
            startActivity(Intent(applicationContext, cls))
            finish()
            Unit
        }, 3, null)
    }

    // アクティビティを起動して自身を終了する
    fun launchActivity(cls: Class<*>?) {
        startActivity(Intent(this, cls))
        finish()
    }
}
