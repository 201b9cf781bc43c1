/*
 * Compares versions as floats, taking the earbuds' version from featureFlagB. A missing repository
 * or value, or text that does not parse, returns false. For example, current 1.2 against latest
 * 1.3 returns true.
 */
package util

import android.content.Context
import app.firmware.TwsUpgradeRepository
import app.tws.info.TwsDeviceInformationRepository

/** Whether the server has newer firmware than the earbuds run (both read as numbers, as the settings page does). */
object UpdateChecker {
    @JvmStatic
    fun checkNewVersion(context: Context?): Boolean {
        val current = TwsDeviceInformationRepository.instance?.deviceInfo?.featureFlagB?.toFloatOrNull() ?: return false
        val latest = TwsUpgradeRepository.instance?.firmwareInfo?.value?.version?.toFloatOrNull() ?: return false
        return current < latest
    }
}
