/*
 * Delegates to SystemUtil.getAppLanguage and returns whatever Language it gives.
 */
package util

import android.content.Context
import app.settings.ui.Language

/** The phone's language as the earbuds know it (KO, EN, JA, ZH; English for any other). */
object LocaleUtil {
    @JvmStatic
    fun getDeviceLocale(context: Context): Language = SystemUtil.getAppLanguage(context)
}
