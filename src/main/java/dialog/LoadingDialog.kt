/*
 * Wraps a non-cancelable spinner dialog paired with a TimeoutController. show opens the dialog and
 * restarts the timer, and dismiss stops the timer and closes the dialog.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import app.dialog.TimeoutController

/** A spinner over the screen while the earbuds carry out a command; it closes itself after the time-out. */
class LoadingDialog(activity: Activity) {
    companion object {
        @JvmField
        var instance: LoadingDialog? = null
    }

    val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        // The transparent window background leaves only the spinner visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it, so only dismiss or the time-out does.
        setCancelable(false)
    }

    fun show(timeOut: Int) {
        if (!dialog.isShowing) dialog.show()
        // Any earlier controller is cancelled first, so each show call restarts the time-out from
        // the full timeOut.
        TimeoutController.instance?.cancel()
        val controller = TimeoutController(dialog.context.applicationContext, this)
        TimeoutController.instance = controller
        controller.start(timeOut.toLong())
    }

    fun dismiss() {
        TimeoutController.instance?.cancel()
        // The shared controller is cleared, so a later show starts with no stale timer to cancel.
        TimeoutController.instance = null
        if (dialog.isShowing) dialog.dismiss()
    }
}
