/*
 * get() always returns the same holder, created once with the class, so every caller shares one
 * snackbar and one text resource id.
 */
package app.snackbar

import com.google.android.material.snackbar.Snackbar

/** The one snackbar the main screen shows (the "single earbud connected" notice) and its text. */
class SnackbarHolder {
    /**
     * Defaults to 0 until a caller sets it.
     */
    var textRes: Int = 0
    var mSnackbar: Snackbar? = null

    companion object {
        private val holder = SnackbarHolder()

        @JvmStatic
        fun get(): SnackbarHolder = holder
    }
}
