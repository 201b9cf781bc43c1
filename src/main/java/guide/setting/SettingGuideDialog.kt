/*
 * Inflates the guide layout through data binding and makes its cancel button dismiss the dialog.
 * The class is open, and subclasses such as DisconnectGuideDialog reuse this view unchanged.
 */
package guide.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.settings.binding.ZenvotiaFragmentSettingGuideDialogBinding
import com.zenvotia.settings.app.R

/** How to pair and connect the earbuds in the phone's Bluetooth settings; the close button dismisses it. */
open class SettingGuideDialog : DialogFragment() {
    companion object {
        const val TAG = "SettingGuideDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself. Inflating with true would add the view to the container twice.
        val binding: ZenvotiaFragmentSettingGuideDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_setting_guide_dialog, container, false)
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
