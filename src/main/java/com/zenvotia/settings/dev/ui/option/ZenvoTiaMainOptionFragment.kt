/*
 * Shows an ambient on/off toggle and a strip of four ambient-step tabs, and sends commands through
 * fetchDataCallback when the user changes either one. onCreateView inflates the layout, binds a
 * fresh OptionState, adds the tab views and subscribes observers to the view model's ambientLive
 * and ambientGainLive. updateAmbient turns an ambient value and the connected-device count into
 * the bound state, the indicator colour and the enabled state of each tab. Connection changes are
 * debounced through handler, and the last title is then re-applied. The shared state is
 * optionViewData, which is created in onCreateView, so updateAmbient and ambientRunnable need
 * onCreateView to have run first, together with ambientPos.
 */
package com.zenvotia.settings.dev.ui.option

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentMainOptionBinding
import app.tws.option.AmbientGainObserver
import app.tws.option.FragmentDataObserver
import app.tws.option.OptionState
import bluetooth.ConnectionState
import com.zenvotia.settings.app.R
import com.google.android.material.tabs.TabLayout
import viewutil.ClickCallback
import style.ColorStyleUtil

class ZenvoTiaMainOptionFragment : ZenvoTiaInfoFragment(),
    TabLayout.OnTabSelectedListener {

    /**
     * Holds the last ambient value in title, where "2" means on, the indicator colour string in
     * summary, and whether the controls are active in enabled.
     */
    private lateinit var optionViewData: OptionState
    lateinit var binding: ZenvotiaFragmentMainOptionBinding
    /**
     * setAmbientGain compares against this value and updateAmbient scrolls the tab strip to it, so
     * a tap on the tab at this position sends no command.
     */
    @JvmField var ambientPos = DEFAULT_AMBIENT_POS
    @JvmField var tabSelected = false
    @JvmField val enabled = ENABLED

    /**
     * Used only to debounce ambientRunnable after connection changes.
     */
    private val handler: Handler? = Handler()
    private val delayMillis: Long = 150L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.zenvotia_fragment_main_option, container, false
        )
        optionViewData = OptionState()
        // Binds optionViewData to the layout; updateAmbient changes its fields and then calls
        // executePendingBindings so that they show at once.
        binding.setTabState(optionViewData)

        val v = binding.root

        // SubMenu Ambient Toggle
        binding.toggleSwitch.setOnClickListener(ambientClickListener)

        binding.tabLayout.addOnTabSelectedListener(this)

        // Reused for each of the four step views; it shadows the inflater parameter.
        var inflater: View

        inflater = layoutInflater.inflate(R.layout.zenvotia_option_ambient_step, null)
        val zenvotiaOptionAmbientStep = (inflater.findViewById<View>(R.id.icon) as ImageView)
        zenvotiaOptionAmbientStep.setBackgroundResource(0)
        (inflater.findViewById<View>(R.id.text) as TextView).text = "1"
        // Tabs 0 to 3 are labelled "1" to "4", matching the gain that setAmbientGain sends
        // (position + 1). A tab that does not exist is skipped.
        var tab = binding.tabLayout.getTabAt(0)
        if (tab != null) {
            tab.setCustomView(inflater)
        }

        inflater = layoutInflater.inflate(R.layout.zenvotia_option_ambient_step, null)
        (inflater.findViewById<View>(R.id.icon) as ImageView).setBackgroundResource(0)
        (inflater.findViewById<View>(R.id.text) as TextView).text = "2"
        tab = binding.tabLayout.getTabAt(1)
        if (tab != null) {
            tab.setCustomView(inflater)
        }

        inflater = layoutInflater.inflate(R.layout.zenvotia_option_ambient_step, null)
        (inflater.findViewById<View>(R.id.icon) as ImageView).setBackgroundResource(0)
        (inflater.findViewById<View>(R.id.text) as TextView).text = "3"
        tab = binding.tabLayout.getTabAt(2)
        if (tab != null) {
            tab.setCustomView(inflater)
        }

        inflater = layoutInflater.inflate(R.layout.zenvotia_option_ambient_step, null)
        (inflater.findViewById<View>(R.id.icon) as ImageView).setBackgroundResource(0)
        (inflater.findViewById<View>(R.id.text) as TextView).text = "4"
        tab = binding.tabLayout.getTabAt(3)
        if (tab != null) {
            tab.setCustomView(inflater)
        }

        // 앰비언트 단계 탭 오른쪽 여백 처리
        val rightMargin = resources.getDimensionPixelSize(R.dimen.option_ambient_step_margin)
        // Every tab except the last gets the right margin; with 4 tabs, indices 0, 1 and 2 get it
        // and index 3 does not.
        for (i in 0 until binding.tabLayout.tabCount - 1) {
            val tabs = binding.tabLayout.getTabAt(i)
            val p = tabs!!.view.layoutParams as ViewGroup.MarginLayoutParams
            p.rightMargin = rightMargin
            androidx.navigation.fragment.LogSwitch.i(
                ENABLED, TAG,
                "## onCreateView ## i:" + i + " rightMargin: " + p.rightMargin
            )
        }
        binding.titleText.setTextAppearance(
            ColorStyleUtil.getTextAppearance(
            100,
            207
        ))
        // Fragment Observer 설정
        subscribeUI()
        return v

    }

    private fun subscribeUI() {
        androidx.navigation.fragment.LogSwitch.l(ENABLED, TAG, "subscribeUI() ")
        val viewModel = viewModel
        if (viewModel != null) {
            // The fragment itself is the lifecycle owner for both observers; if viewModel is null,
            // nothing is observed.
            viewModel.ambientLive.observe(this, FragmentDataObserver(this))
            viewModel.ambientGainLive.observe(this, AmbientGainObserver(this))
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab?) {
        androidx.navigation.fragment.LogSwitch.i(
            ENABLED, TAG,
            "onTabUnselected tab: " + tab?.position
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        androidx.navigation.fragment.LogSwitch.i(ENABLED, TAG, "onTabSelected")
        tabSelected = true
        if (tab != null) {
            // Selecting a tab sends a gain through setAmbientGain, which drops the request if the
            // position equals ambientPos.
            setAmbientGain(tab.position)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        androidx.navigation.fragment.LogSwitch.i(
            ENABLED, TAG,
            "onTabReselected tab: " + tab?.position
        )
        if (tab != null) {
            // Reselecting the current tab goes through the same path, so it sends a command only
            // when ambientPos differs from the tab's position.
            setAmbientGain(tab.position)
        }
    }


    override fun onConnectStateChanged(connected: ConnectionState, deviceCount: Int, battery: Int) {
        androidx.navigation.fragment.LogSwitch.i(ENABLED, TAG, "updateConnectionEvent connected: $connected")
        // Any pending update is removed before a new one is posted, so a burst of connection
        // events within 150 ms leads to a single updateAmbient call.
        handler?.let {
            it.removeCallbacks(ambientRunnable)
            it.postDelayed(ambientRunnable, delayMillis)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = ColorStyleUtil.defaultStyle
    }
    /**
     * 주의사항 : 이 함수는 UI interaction 을 가집니다.
     */

    fun updateAmbient(data: String) {
        // The controls are active only with two or more connected devices; with one device,
        // everything is dimmed.
        val enable = getConnectedDeviceCount() > 1
        optionViewData.enabled = enable
        optionViewData.title = data
        androidx.navigation.fragment.LogSwitch.j(
            true,
            "c",
            if ("2" == data) "getIconAmbient -> AK_DATA_ON"
            else "getIconAmbient -> AK_DATA_OFF"
        )
        if (!optionViewData.enabled) {
            androidx.navigation.fragment.LogSwitch.j(true, "c", "getIconAmbient -> DIMMED")
        }
        // Value "2" gives "#eb3e57" and any other value gives "#66eb3e57". When the controls are
        // disabled, both are replaced with "#33e7f0ff" below, and the result is stored in summary
        // for the tab indicator.
        var color = if ("2" == data) {
            androidx.navigation.fragment.LogSwitch.j(
                true,
                "c",
                "getAmbientStepColor -> AK_DATA_ON"
            )
            "#eb3e57"
        } else {
            androidx.navigation.fragment.LogSwitch.j(
                true,
                "c",
                "getAmbientStepColor -> AK_DATA_OFF"
            )
            "#66eb3e57"
        }
        if (!optionViewData.enabled) {
            androidx.navigation.fragment.LogSwitch.j(
                true,
                "c",
                "getAmbientStepColor -> DIMMED"
            )
            color = "#33e7f0ff"
        }
        optionViewData.summary = color

        androidx.navigation.fragment.LogSwitch.i(
            ENABLED, TAG, "updateAmbient enable: "
                    + enable + " data: " + data
        )
        val isOn = "2" == data
        // The toggle follows the value even when disabled, but the tabs are enabled only when the
        // value is "2" and two or more devices are connected.
        binding.toggleSwitch.isChecked = isOn
        var b = isOn && enable
        androidx.navigation.fragment.LogSwitch.j(true, "c", "loadAmbientStepColor: " + optionViewData.summary)
        binding.tabLayout.setSelectedTabIndicatorColor(
            Color.parseColor(
                optionViewData
                    .summary
            )
        )
        androidx.fragment.app.OrdinalHelper.appendAndLog(
            androidx.activity.ViewHelper.c("#TSI# updateAmbient selectedTabPosition: ")
                .append(binding.tabLayout.selectedTabPosition)
                .append(" mAmbientPos: "),
            ambientPos,
            ENABLED,
            TAG
        )
        // Moves the selection indicator to ambientPos.
        binding.tabLayout.setScrollPosition(ambientPos, 0f, true, true)
        // The tab views are taken from the TabLayout's first child; if that child is not a
        // ViewGroup, the safe cast gives null and no tab is changed.
        val viewGroup =
            if (binding.tabLayout.childCount > 0) {
                binding.tabLayout.getChildAt(0) as? ViewGroup
            } else null

        viewGroup?.let {
            val tabs = it.childCount
            for (i in 0 until tabs) {
                it.getChildAt(i)?.let { tab ->
                    tab.isEnabled = b
                    // Each tab's step label follows the tab's enabled state.
                    val text = tab.findViewById<View>(R.id.text) as TextView
                    text.isEnabled = tab.isEnabled
                }
            }
        }
        binding.executePendingBindings()
    }

    private val ambientRunnable: Runnable = object : Runnable {
        override fun run() {
            // The update is moved onto the UI thread through the activity; if the fragment has no
            // activity, the update is skipped.
            activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    androidx.navigation.fragment.LogSwitch.j(
                        ENABLED,
                        TAG,
                        "## jordan ## mAmbientRunnable run() ####################"
                    )
                    // Passes the stored title back in, so only the device-count-dependent state
                    // and colours are recomputed.
                    updateAmbient(optionViewData.title)
                }
            })
        }
    }

    fun setAmbientGain(position: Int) {
        // Positions 0 to 3 are accepted. For example, position 2 with ambientPos 0 sends gain 3
        // with command 49.
        val isValid =
            (position == DEFAULT_AMBIENT_POS || position == 1 || position == 2 || position == 3)
        val bluetoothStepChanged = isValid && position != ambientPos
        if (isValid) {
            androidx.navigation.fragment.LogSwitch.l(
                ENABLED,
                TAG,
                "zenvotia_main_option_ambient_step[" + position + "] clicked." +
                        " before pos[" + ambientPos + "] result[" + bluetoothStepChanged + "]"
            )
        }

        if (bluetoothStepChanged) {
            val gain = (position + 1)
            androidx.navigation.fragment.LogSwitch.l(
                ENABLED,
                TAG,
                "AK_SET_USER_AMBIENT_GAIN: $gain"
            )
            // If fetchDataCallback is null, nothing is sent.
            fetchDataCallback?.sendCommand(49, gain.toString())
        }
    }

    private val ambientClickListener: ClickCallback = object : ClickCallback() {
        override fun onViewClicked(view: View?) {
            // With fewer than two connected devices, the click is ignored. Otherwise a title of
            // "1" sends "2", and any other title sends "1".
            val data =
                if (getConnectedDeviceCount() < 2) {
                    return
                } else {
                    if ("1" == optionViewData.title) {
                        "2"
                    } else {
                        "1"
                    }
                }

            androidx.navigation.fragment.LogSwitch.l(
                ENABLED, TAG, "AK_SET_USER_AMBIENT[$data]"
            )
            // The command is sent without changing optionViewData; the title changes only when
            // updateAmbient runs.
            fetchDataCallback?.sendCommand(47, data)
        }
    }

    companion object {
        private const val ENABLED = true
        private const val TAG: String = "ZenvoTiaMainOptionFragment"
        /**
         * The first tab position, used as the initial value of ambientPos.
         */
        private const val DEFAULT_AMBIENT_POS = 0
    }
}
