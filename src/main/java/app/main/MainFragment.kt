/*
 * Builds the home screen for a connected earbud device. onCreateView inflates the layout and shows
 * a welcome guide unless a stored flag says it is done. It then uses the device's model name to
 * pick a battery fragment and to set which menu rows and panels are visible. A click on a menu row
 * opens a detail fragment in contents_fragment and adds it to the back stack, and the disconnect
 * button opens a confirmation dialog. A broadcast receiver, registered in onCreateView and
 * unregistered in onDestroyView, slides the notice panel out when it gets the hide action, and
 * showNoticeFragment puts a NoticeFragment in place and slides it in; both slides go through
 * slideNoticeAnimation.
 */
package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.LogSwitch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

import app.battery.BatteryFragment
import app.battery.TwsBatteryFragment
import app.dacfilter.DacFilterFragment
import app.dialog.MessageDialog
import information.InformationData
import app.settings.binding.ZenvotiaFragmentMainBinding
import app.settings.notice.NoticeFragment
import app.settings.ui.LanguageFragment
import app.settings.ui.MainSettingFragment
import app.settings.usbaudio.UsbAudioClassFragment
import app.tap.TapSettingFragment
import app.tws.info.TwsDeviceInfo
import app.tws.info.TwsDeviceInformationRepository
import app.userguide.UserGuideFragment
import app.upgrade.ProtocolStrings
import app.welcome.WelcomeGuideDialog
import settings.poweroff.PowerOffFragment
import upgrade.viewmodel.FirmwareViewModel
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication

class MainFragment : ZenvoTiaInfoFragment(), View.OnClickListener {

    /**
     * Built from the activity in onCreate, so it stays null if there was no activity then;
     * onCreateView shows it only while welcome_done is false.
     */
    private var welcomeGuide: WelcomeGuideDialog? = null
    /**
     * The private "welcome_state" preferences, opened in onCreate and read once in onCreateView
     * for the welcome_done flag.
     */
    private var welcomePrefs: SharedPreferences? = null
    private var welcomeDone = false

    /**
     * Assigned in onCreateView and read again in onDestroyView, so onDestroyView depends on
     * onCreateView having run first.
     */
    lateinit var binding: ZenvotiaFragmentMainBinding

    /**
     * These container views are looked up in onCreateView, where the model-name switch sets their
     * visibility; noticeLayout is the view that the notice slide animations move.
     */
    private var batteryLayout: View? = null
    private var optionLayout: View? = null
    private var eqLayout: View? = null
    private var proximityLayout: View? = null
    private var carModeLayout: View? = null
    private var chargingLayout: View? = null
    private var noticeLayout: View? = null

    /**
     * Set to true in onCreateView and never set back to false in this class. JvmField makes it a
     * plain public field for Java callers.
     */
    @JvmField
    var receiverRegistered = false

    /**
     * Holds the model name from the device information repository, or
     * ZenvoTiaApplication.modelName when the repository has none; it selects the layout branch in
     * onCreateView.
     */
    private var cfModelName: String? = null

    /**
     * The receiver is registered with a filter for the hide action only, and this check hides the
     * notice again only for that same action.
     */
    private val noticeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogSwitch.i(
                true,
                TAG,
                "## mNoticeReceiver ## action: " + intent.action,
            )
            // With the literal first, a null intent.action makes equals return false, and no
            // exception is thrown.
            if ("com.zenvotia.action.notice.hide".equals(intent.action)) {
                hideNoticeFragment()
            }
        }
    }

    /**
     * Slides the notice container down and out by the notice_height dimension over 250 ms
     * (direction 2, type 2), and passes the container id to the animation's end listener.
     */
    fun hideNoticeFragment()
    {
        LogSwitch.l(true, TAG, "hideNoticeFragment")
        fragmentManager?.findFragmentById(R.id.atkws_main_notice_layout)

        // With direction 2 and type 2, Y goes from 0 to +height. For example, a height of 120 px
        // moves the panel 120 px down from its resting position.
        val height = resources.getDimensionPixelOffset(R.dimen.notice_height)
        noticeLayout?.let { it ->
            slideNoticeAnimation(it, 2, 2, height, 250L, R.id.atkws_main_notice_layout)
        }
    }

    /**
     * Puts a new NoticeFragment, with noticeState under "notice_state", in place of whatever is in
     * the notice container, then slides the container up into place over 250 ms.
     */
    fun showNoticeFragment(noticeState: Int) {

        LogSwitch.l(true, TAG, "showNoticeFragment")

        NoticeFragment()
        val fragment = NoticeFragment()
        val bundle = Bundle()
        bundle.putInt("notice_state", noticeState)
        fragment.arguments = bundle

        // If fragmentManager is null, no transaction is made, but the slide animation below still
        // runs.
        fragmentManager?.let {
            it.beginTransaction()
        }?.apply {

            replace(R.id.atkws_main_notice_layout, fragment, null)

            // commit only schedules the transaction, so the NoticeFragment can attach after the
            // animation below has already started.
            commit()
        }


        // With direction 1 and type 1, Y goes from height to 0. For example, with a height of 120
        // px the panel starts 120 px below its place and rises into it.
        val height = resources.getDimensionPixelOffset(R.dimen.notice_height)

        noticeLayout?.let { it ->
            slideNoticeAnimation(it, 1, 1, height, 250L, R.id.atkws_main_notice_layout)
        }
    }

    /**
     * The dialog and preferences are created here so that onCreateView can read them.
     * powerOffLiveData is observed with this fragment as the lifecycle owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogSwitch.l(true, TAG, "onCreate")
        welcomeGuide = activity?.let { WelcomeGuideDialog(it) }
        welcomePrefs = activity?.getSharedPreferences(
            "welcome_state",
            Context.MODE_PRIVATE
        )
        viewModel?.let {
            it.powerOffLiveData.observe(this) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogSwitch.l(true, TAG, "onCreateView")

        // attachToRoot is false because the fragment framework adds the returned root view to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main, container, false)

        context?.let { context ->
            val backgroundColor = context.getColor(R.color.zenvotia_basic_rounded_background)
            // The status bar color is set only when both context and activity are non-null.
            activity?.window?.statusBarColor = backgroundColor
        }

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val firmwareViewModel: FirmwareViewModel = ViewModelProvider(requireActivity()).get(
            FirmwareViewModel::class.java
        )

        // If activity was null in onCreate, welcomePrefs and welcomeGuide are both null, so welcomeDone stays
        // false and no guide is shown. This fragment only reads welcome_done and never writes it.
        if (welcomePrefs != null) {
            // The default false means that on a first launch, with no key stored, the welcome
            // guide is shown.
            welcomeDone = welcomePrefs!!.getBoolean("welcome_done", false)
        }
        if (welcomeDone) {
            LogSwitch.i(true, TAG, "don't need to show welcome guide")
        } else {
            LogSwitch.i(true, TAG, "show welcome guide!!")
            welcomeGuide?.showWelcomeDialog()
        }

        val rootView = binding.root

        // findViewById returns null when an id is missing from this layout; every later use of
        // these fields goes through a safe call.
        batteryLayout = rootView.findViewById(R.id.zenvotia_main_battery_layout)
        optionLayout = rootView.findViewById(R.id.zenvotia_main_option_layout)
        eqLayout = rootView.findViewById(R.id.zenvotia_main_eq_layout)
        proximityLayout = rootView.findViewById(R.id.zenvotia_main_proximity_layout)
        carModeLayout = rootView.findViewById(R.id.zenvotia_main_car_mode_layout)
        chargingLayout = rootView.findViewById(R.id.zenvotia_main_charging_layout)
        noticeLayout = rootView.findViewById(R.id.atkws_main_notice_layout)

        // All buttons share this fragment as their listener, and onClick picks the action from the
        // clicked view's id.
        binding.menuTop.disconnect.setOnClickListener(this)
        binding.menuTop.info.setOnClickListener(this)

        // Each menuButtonN is an included row with icon, text and layout views. Only its layout
        // gets the click listener, so the layout's id is what onClick receives.
        binding.menuButton4.icon.setImageResource(R.drawable.icon_home_tap)
        binding.menuButton4.text.setText(R.string.main_tap_title_new)
        binding.menuButton4.layout.setOnClickListener(this)

        binding.menuButton1.icon.setImageResource(R.drawable.icon_home_dac)
        binding.menuButton1.text.setText(R.string.main_dac_filter_title)
        binding.menuButton1.layout.setOnClickListener(this)

        binding.menuButton7.icon.setImageResource(R.drawable.icon_home_language)
        binding.menuButton7.text.setText(R.string.main_setting_voice_language_new)
        binding.menuButton7.layout.setOnClickListener(this)

        binding.menuButton5.icon.setImageResource(R.drawable.icon_home_uac)
        binding.menuButton5.text.setText(R.string.main_usb_audio_class_title)
        binding.menuButton5.layout.setOnClickListener(this)

        binding.menuButton2.icon.setImageResource(R.drawable.icon_home_powerauto)
        binding.menuButton2.text.setText(R.string.main_power_off_title)
        binding.menuButton2.layout.setOnClickListener(this)

        binding.menuButton6.icon.setImageResource(R.drawable.icon_home_userguide)
        binding.menuButton6.text.setText(R.string.main_user_guide_title)
        binding.menuButton6.layout.setOnClickListener(this)

        binding.menuButton3.icon.setImageResource(R.drawable.icon_home_setting)
        binding.menuButton3.text.setText(R.string.main_setting_title)
        binding.menuButton3.layout.setOnClickListener(this)
        // The settings row is hidden here, and none of the model branches below makes it visible
        // again.
        binding.menuButton3.layout.visibility = View.GONE

        // The scroll listener gets this fragment; onDestroyView saves scrollY to the activity's
        // preferences.
        binding.scrollView.setOnScrollChangeListener(ScrollPositionListener(this))

        // Both the repository instance and its deviceInfo may be null, and then modelName is null
        // too.
        val repository = TwsDeviceInformationRepository.instance
        val deviceInfo : TwsDeviceInfo? = repository?.deviceInfo
        val modelName = deviceInfo?.earbudVersion ?: null
        ProtocolStrings.logWithTag("## initView ## modelName: ", modelName, true, TAG)

        val fragment: ZenvoTiaInfoFragment

        // When the device has not yet reported an earbud version, the application-wide model name
        // is used instead; if both are null, the else branch below runs.
        cfModelName = if (modelName == null) {
            val appModelName = ZenvoTiaApplication.modelName
            LogSwitch.j(true, TAG,"## initView ## modelName null -> get modelName ${appModelName} from Application")
            appModelName
        } else {
            modelName
        }

        // "HB1" uses BatteryFragment, shows the car mode and charging panels and the power off,
        // USB audio and user guide rows, and hides the tap, DAC and language rows. "AK UW100MKII"
        // uses TwsBatteryFragment and shows the option, EQ and proximity panels and the tap and
        // DAC rows. "AK UW100" and "Atrone" are the same except that proximity, DAC and disconnect
        // are hidden. Any other name, null included, matches those last two but leaves disconnect
        // at its layout default. Only "HB1" changes the language row.
        when (cfModelName) {
            "HB1" -> {
                fragment = BatteryFragment()
                batteryLayout?.visibility = View.VISIBLE
                optionLayout?.visibility = View.GONE
                eqLayout?.visibility = View.GONE
                proximityLayout?.visibility = View.GONE

                binding.menuButton4.layout.visibility = View.GONE
                binding.menuButton1.layout.visibility = View.GONE

                carModeLayout?.visibility = View.VISIBLE
                chargingLayout?.visibility = View.VISIBLE

                binding.menuButton2.layout.visibility = View.VISIBLE
                binding.menuButton5.layout.visibility = View.VISIBLE
                binding.menuButton6.layout.visibility = View.VISIBLE

                binding.menuButton7.layout.visibility = View.GONE

                binding.menuTop.disconnect.visibility = View.VISIBLE
            }
            "AK UW100MKII" -> {
                fragment = TwsBatteryFragment()
                batteryLayout?.visibility = View.VISIBLE
                optionLayout?.visibility = View.VISIBLE
                eqLayout?.visibility = View.VISIBLE
                proximityLayout?.visibility = View.VISIBLE

                binding.menuButton4.layout.visibility = View.VISIBLE
                binding.menuButton1.layout.visibility = View.VISIBLE

                carModeLayout?.visibility = View.GONE
                chargingLayout?.visibility = View.GONE

                binding.menuButton2.layout.visibility = View.GONE
                binding.menuButton5.layout.visibility = View.GONE
                binding.menuButton6.layout.visibility = View.GONE

                binding.menuTop.disconnect.visibility = View.VISIBLE

            }
            "AK UW100", "Atrone" -> {
                fragment = TwsBatteryFragment()
                batteryLayout?.visibility = View.VISIBLE
                optionLayout?.visibility = View.VISIBLE
                eqLayout?.visibility = View.VISIBLE
                proximityLayout?.visibility = View.GONE

                binding.menuButton4.layout.visibility = View.VISIBLE
                binding.menuButton1.layout.visibility = View.GONE

                carModeLayout?.visibility = View.GONE
                chargingLayout?.visibility = View.GONE

                binding.menuButton2.layout.visibility = View.GONE
                binding.menuButton5.layout.visibility = View.GONE
                binding.menuButton6.layout.visibility = View.GONE

                binding.menuTop.disconnect.visibility = View.GONE
            }
            else -> {
                fragment = TwsBatteryFragment()
                batteryLayout?.visibility = View.VISIBLE
                optionLayout?.visibility = View.VISIBLE
                eqLayout?.visibility = View.VISIBLE
                proximityLayout?.visibility = View.GONE

                binding.menuButton4.layout.visibility = View.VISIBLE
                binding.menuButton1.layout.visibility = View.GONE

                carModeLayout?.visibility = View.GONE
                chargingLayout?.visibility = View.GONE

                binding.menuButton2.layout.visibility = View.GONE
                binding.menuButton5.layout.visibility = View.GONE
                binding.menuButton6.layout.visibility = View.GONE
            }
        }

        // The battery fragment chosen above goes into zenvotia_main_battery_layout. With v null, none
        // is added.
        fragmentManager?.let {
            it.beginTransaction()
        }?.apply {
            replace(R.id.zenvotia_main_battery_layout, fragment, null)
            commit()
        }

        // The flag is set before registering, so it is true even when context is null and nothing
        // gets registered.
        receiverRegistered = true
        LogSwitch.i(true, TAG, "## registerReceiver ##")

        val noticeFilter: IntentFilter = IntentFilter("com.zenvotia.action.notice.hide")
        // This registration must stay paired with the unregisterReceiver call in onDestroyView; unregistering
        // a receiver that is not registered throws IllegalArgumentException, so moving one without
        // the other breaks teardown. receiverRegistered is set true even when context is null and
        // nothing gets registered.
        context?.registerReceiver(noticeReceiver, noticeFilter)

        return rootView
    }

    /**
     * Saves the scroll position and unregisters the notice receiver before the parent's teardown
     * runs.
     */
    override fun onDestroyView() {
        LogSwitch.l(true, TAG, "onDestroyView")

        // scroll position
        val lastY = binding.scrollView.scrollY
        // Saved under SCROLL_POSITION_Y in the activity's own preferences, and nothing is saved when activity is
        // null. apply writes asynchronously. binding is lateinit, so this throws if onCreateView never
        // assigned it.
        val editor = activity?.getPreferences(Context.MODE_PRIVATE)?.edit()
        editor?.putInt("SCROLL_POSITION_Y", lastY)
        editor?.apply()

        LogSwitch.i(true, TAG, "## unRegisterReceiver ##")
        // When context is null, the receiver is not unregistered.
        context?.unregisterReceiver(noticeReceiver)

        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus while the fragment is paused. An EventBusException is printed and
     * not rethrown, so super.onPause still runs.
     */
    override fun onPause() {
        LogSwitch.l(true, TAG, "onPause")
        try {
            val bus = EventBus.getDefault()
            // Same check as on resume: unregister runs only when this fragment is registered.
            val registered = bus.isRegistered(this)
            if (registered) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Runs the inherited fetchDataCallback retry, if one is set, before registering with EventBus
     * for the time the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        LogSwitch.q(true, TAG, "onResume() / fetchData")
        fetchDataCallback?.onRetry()
        try {
            val bus = EventBus.getDefault()
            // register runs only when this fragment is not already registered, so repeated
            // resumes never call it twice. A thrown EventBusException is printed and not
            // rethrown, so the rest of the resume is unaffected.
            val registered = bus.isRegistered(this)
            if (!registered) {
                EventBus.getDefault().register(this)
            }
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    /**
     * A null view, or any id not listed below, does nothing.
     */
    override fun onClick(view: View?) {
        val id: Int = view?.id ?: return

        LogSwitch.i(true, TAG, "## selectMainMenu ## $id")
        when (id) {
            // zenvotia_main_menu_settings is accepted here but has no case below, so nextFragment
            // stays null and no transaction runs.
            R.id.zenvotia_main_menu_info, R.id.zenvotia_main_menu_settings, R.id.zenvotia_main_menu_uac,
            R.id.zenvotia_main_menu_voice_language, R.id.zenvotia_main_menu_dac_filter, R.id.zenvotia_main_menu_tab_setting,
            R.id.zenvotia_main_menu_power_off, R.id.zenvotia_main_menu_user_guide -> {
                // nextFragment and tag are both filled in together by one inner case; an id that
                // has no inner case leaves both null.
                var nextFragment: Fragment? = null
                var tag: String? = null
                when (id) {
                    R.id.zenvotia_main_menu_tab_setting -> {
                        nextFragment = TapSettingFragment()
                        tag = TapSettingFragment.TAG
                    }
                    R.id.zenvotia_main_menu_info -> {
                        MainSettingFragment()
                        // The info row opens MainSettingFragment with setting_mode set to 0 in its
                        // arguments.
                        nextFragment = MainSettingFragment()
                        val bundle = Bundle()
                        bundle.putInt("setting_mode", 0)
                        nextFragment.arguments = bundle
                        tag = MainSettingFragment.TAG
                    }
                    R.id.zenvotia_main_menu_power_off -> {
                        nextFragment = PowerOffFragment()
                        tag = PowerOffFragment.TAG
                    }
                    R.id.zenvotia_main_menu_voice_language -> {
                        nextFragment = LanguageFragment()
                        tag = LanguageFragment.TAG
                    }
                    R.id.zenvotia_main_menu_uac -> {
                        nextFragment = UsbAudioClassFragment()
                        tag = UsbAudioClassFragment.TAG
                    }
                    R.id.zenvotia_main_menu_dac_filter -> {
                        nextFragment = DacFilterFragment()
                        tag = DacFilterFragment.TAG
                    }
                    R.id.zenvotia_main_menu_user_guide -> {
                        nextFragment = UserGuideFragment()
                        tag = UserGuideFragment.TAG
                    }
                    else -> {}
                }
                // For example, the settings id reaches this point with nextFragment still null, so
                // no transaction is made.
                if (nextFragment != null) {
                    fragmentManager?.let {
                        it.beginTransaction()
                    }?.apply {
                        // right_in and left_out run when the new screen enters; left_in and
                        // right_out run when back pops it and this screen returns.
                        setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
                        // The same tag names the fragment in replace and is also passed to addToBackStack.
                        replace(R.id.contents_fragment, nextFragment, tag)
                        // Adding to the back stack makes the back button return to this fragment,
                        // with the pop animations above.
                        addToBackStack(tag)
                        commit()
                    }
                }
            }

            // Both calls get the dialog from MessageDialog.getInstance with the same context.
            // reset is called on the first result and showState on the second, and each call is
            // skipped when its result is null.
            R.id.zenvotia_main_menu_disconnect -> {
                val featureDialog: MessageDialog? =
                    MessageDialog.getInstance(context)
                if (featureDialog != null) {
                    featureDialog.reset()
                }

                // The confirm and cancel listeners are given this fragment so they can act on it
                // after the user chooses.
                MessageDialog.getInstance(context)
                    ?.showState(
                        13,
                        0,
                        0,
                        DisconnectConfirmListener(this),
                        DisconnectCancelListener(this)
                    )
            }
        }
    }

    override fun onDataUpdated(informationData: InformationData) {

    }

    // direction: 1 up, 2 down, 3 left, 4 right; type: 1 slide in, 2 slide out
    fun slideNoticeAnimation(
        view: View,
        direction: Int,
        type: Int,
        pixel: Int,
        mills : Long,
        noticeId : Int
    ) {
        // Starts out as the view's position in its window, as x and y. For slide-out down or
        // right, and for slide-in up or left, it is replaced with the screen width and height.
        val originPosition = IntArray(2)
        view.getLocationInWindow(originPosition)

        // For example, direction 3 with type 1 on a screen 1080 px wide, with a view 1000 px wide,
        // gives fromX = 1080 + 1000 = 2080, so the view starts fully off to the right.
        if ((type == 2 && (direction == 4 || direction == 2)) ||
            (type == 1 && (direction == 3 || direction == 1))) {

            val displayMetrics = DisplayMetrics()
            val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getMetrics fills widthPixels and heightPixels, which become the offsets used in
            // place of the window position.
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            originPosition[0] = screenWidth
            originPosition[1] = screenHeight
        }

        // fromX is a var with a default of 0 because only directions 3 and 4 set it. Directions 1
        // and 2 move along Y only.
        var fromX = 0.0f
        val toX: Float
        val fromY: Float
        val toY: Float

        // Direction 1 slide-out moves up by the window y plus the view height, and slide-in starts
        // pixel below. Direction 2 uses pixel for both: slide-in starts pixel above, and slide-out
        // ends pixel below. Any direction outside 1 to 4 throws NoWhenBranchMatchedException
        // before an animation is built.
        when(direction) {
            1 -> {
                fromY = if(type == 2) {
                    0.0f
                } else {
                    pixel.toFloat()
                }
                toY = if(type == 2) {
                    (originPosition[1] + view.height) * -1.0f
                } else {
                    0.0f
                }
                toX = 0.0f
            }
            2 -> {
                fromY = if(type == 2) {
                    0.0f
                } else {
                    pixel * -1.0f
                }
                toY = if(type == 2) {
                    pixel * 1.0f
                } else {
                    0.0f
                }
                toX = 0.0f
            }
            3 -> {
                fromX = if(type == 2) {
                    0.0f
                } else {
                    (originPosition[0] + view.width) * 1.0f
                }
                toX = if(type == 2) {
                    (originPosition[0] + view.width) * -1.0f
                } else {
                    0.0f
                }
                fromY = 0.0f
                toY = 0.0f
            }
            4 -> {
                fromX = if(type == 2) {
                    0.0f
                } else {
                    (originPosition[0] + view.width) * -1.0f
                }
                toX = if(type == 2) {
                    (originPosition[0] + view.width) * 1.0f
                } else {
                    0.0f
                }
                fromY = 0.0f
                toY = 0.0f
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // These four values are pixel offsets from the view's laid-out position, so 0 means the
        // view's own resting place.
        val translateAnimation = TranslateAnimation(
            fromX,
            toX,
            fromY,
            toY
        )
        // The duration is mills milliseconds. fillAfter is left unset, so when the animation ends
        // the view is drawn at its layout position again; what happens next is up to
        // AnimationEndListener, which gets this fragment, the view, type and noticeId.
        translateAnimation.duration = mills
        translateAnimation.setAnimationListener(AnimationEndListener(this, view, type, noticeId))
        view.startAnimation(translateAnimation)

    }

    /**
     * TAG is the class's simple name and is the log tag for every log call in this fragment.
     */
    companion object {
        @JvmField
        val TAG: String = MainFragment::class.java.simpleName
    }

}
