/*
 * Install screen that shares the activity-scoped FirmwareViewModel, so it reads the same firmware
 * data the update screen downloaded. onCreate fetches the view model. onCreateView inflates the
 * binding, wires back navigation and the install button, and binds the data once.
 */
package settings.ui.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.LogSwitch
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentUpdateInstallBinding
import com.zenvotia.settings.app.R
import upgrade.viewmodel.FirmwareViewModel

/**
 * The install screen: the downloaded firmware's version, size and history. Install asks the host
 * activity to start the upgrade (its onComplete), which shows the install dialogs.
 */
class UpdateInstallFragment : ZenvoTiaInfoFragment() {

    private lateinit var binding: ZenvotiaFragmentUpdateInstallBinding

    private lateinit var firmwareViewModel: FirmwareViewModel

    companion object {
        @JvmField
        val TAG: String = UpdateInstallFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity, so the activity's fragments share one instance. onCreate runs
        // before onCreateView, so the binding below can use it.
        firmwareViewModel = ViewModelProvider(requireActivity()).get(FirmwareViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.zenvotia_fragment_update_install,
            container, false
        )
        // The safe calls skip the back-navigation click when the layout has no toolbar binding.
        binding.toolbarBinding?.toolbarLayout?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.setInstallInfo(firmwareViewModel.getFirmwareData())
        // Applies the bound data now rather than on the next frame.
        binding.executePendingBindings()
        binding.updateButton.setOnClickListener {
            LogSwitch.i(true, TAG, "install / upgradeStart")
            // When no callback is set, a tap only logs.
            fetchDataCallback?.onComplete()
        }
        return binding.root
    }
}
