/*
 * Shows the current tap settings and writes changes back to the earbud. Touch data arrives through
 * the view model's LiveData into a shared TapState, which the layout binding reads. A click on a
 * gesture row hands a TapInfo snapshot to the dialog. The dialog's pick comes back through
 * onTapRadioClick, which updates the state and sends it. The read is repeated on every resume, so
 * the screen refreshes when it comes back.
 */
package app.tap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.LogSwitch
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentMainTapSettingBinding
import bluetooth.ConnectionState
import com.zenvotia.settings.app.R

/**
 * Tap settings: what a double and a triple tap do on each earbud (touch data, commands 35 read /
 * 36 write). A gesture row opens TapDialogFragment; the option picked there is sent to the earbud.
 */
class TapSettingFragment : ZenvoTiaInfoFragment(), View.OnClickListener, TapRadioListener {
    lateinit var binding: ZenvotiaFragmentMainTapSettingBinding
    val state = TapState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer lives as long as the fragment, not its view. The isInitialized check skips
        // the redraw when no view is inflated, and the state keeps the value for the binding to
        // read later.
        getViewModel().touchDataLiveData.observe(this) { touchData: String ->
            LogSwitch.i(true, TAG, "touchData: $touchData")
            state.touchData = touchData
            if (this::binding.isInitialized) binding.invalidateAll()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_tap_setting, container, false)
        binding.setState(state)
        val root = binding.root
        root.findViewById<TextView>(R.id.text_tws_title)!!.setText(R.string.main_tap_title_new)
        root.findViewById<View>(R.id.btn_tws_back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        root.findViewById<View>(R.id.zenvotia_setting_tap_2_center_layout)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.zenvotia_setting_tap_3_center_layout)!!.setOnClickListener(this)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Asks for a fresh read each time the screen comes to the front; a null callback skips it.
        fetchDataCallback?.onStep(35)
    }

    override fun onConnectStateChanged(connected: ConnectionState, leftCount: Int, rightCount: Int) {
        super.onConnectStateChanged(connected, leftCount, rightCount)
        // Changes are allowed only with both earbuds connected.
        state.enabled = connected == ConnectionState.CONNECTED && leftCount > 0 && rightCount > 0
        if (this::binding.isInitialized) binding.invalidateAll()
    }

    override fun onClick(v: View?) {
        // Only the triple-tap row maps to 3; the double-tap row, and any other or null view, gives
        // 2.
        val group = if (v?.id == R.id.zenvotia_setting_tap_3_center_layout) 3 else 2
        val dialog = TapDialogFragment()
        val bundle = Bundle()
        // TapInfo takes the current string and flag at click time, so later changes to state do
        // not alter this snapshot.
        bundle.putParcelable("tap_info", TapInfo(group, state.touchData, state.enabled))
        dialog.arguments = bundle
        dialog.mRadioListener = this
        dialog.show(childFragmentManager, TapDialogFragment.TAG)
    }

    override fun onTapRadioClick(id: Int, touchData: String) {
        LogSwitch.i(true, TAG, "onTapRadioClick touchData: $touchData")
        // The screen updates before the write goes out and does not wait for an answer; a later
        // LiveData value replaces it.
        state.touchData = touchData
        binding.invalidateAll()
        getFetchDataCallback().sendCommand(36, touchData)
    }

    companion object {
        @JvmField
        val TAG: String = TapSettingFragment::class.java.simpleName
    }
}
