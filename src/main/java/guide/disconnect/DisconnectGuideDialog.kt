/*
 * A SettingGuideDialog subclass whose factory stores a model name and a mode in the arguments
 * under "model_name" and "mode". The view and the close button come from the parent.
 */
package guide.disconnect

import android.os.Bundle
import guide.setting.SettingGuideDialog

/** The same connection guide, opened from the disconnect screen for the model in its arguments. */
class DisconnectGuideDialog : SettingGuideDialog() {
    companion object {
        const val TAG = "DisconnectGuideDialog"
    }

    fun newInstance(modelName: String, mode: Int): DisconnectGuideDialog {
        val dialog = DisconnectGuideDialog()
        dialog.arguments = Bundle().apply {
            putString("model_name", modelName)
            putInt("mode", mode)
        }
        return dialog
    }
}
