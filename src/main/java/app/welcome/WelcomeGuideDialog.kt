/*
 * Shows a three-page welcome guide in a dialog and records when the user finishes it. Construction
 * runs createWelcomeDialog, which inflates the binding and wires the ViewPager and arrow buttons
 * through initViews, and only then builds the themed Dialog around the bound root.
 * WelcomePagerAdapter supplies the pages, choosing variant layouts and an image from the connected
 * earbud model, while pageChangeListener keeps the arrows in step with the page. Buttons on the
 * later pages call dismissWelcomeDialog, which stores the welcome_done preference, sends a
 * broadcast and closes the dialog.
 */
package app.welcome

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.LogSwitch
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.settings.binding.ZenvotiaDialogWelcomeGuideBinding

import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication

import app.tws.info.TwsDeviceInformationRepository
import app.upgrade.ProtocolStrings
import style.ColorStyleUtil

/**
 * Viewpager 3개 사용 하기 위한 custom 안드로이드 Dialog.
 */

class WelcomeGuideDialog constructor(private val context: Context) {

    /*
     * title         : class name
     * description   : 로그 기록 ON/OFF 하는 boolean 값.
     */
    private val logging = true
    private val TAG = WelcomeGuideDialog::class.java.simpleName
    /**
     * Used for offscreenPageLimit and for the last-page check in updateNavButtons. getCount takes
     * its count from mWelcomeLayouts instead, which also holds three entries.
     */
    private val welcomeViewPagerCount = 3

    /**
     * The left arrow moves one page back and the right arrow one page forward. updateNavButtons
     * hides any arrow that would leave the range, for example the right arrow on page 2.
     */
    private val navClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            val position = binding?.pager?.currentItem
            when (v.id) {
                R.id.zenvotia_welcome_left_btn -> if (position != null) binding?.pager?.currentItem = position - 1
                R.id.zenvotia_welcome_right_btn -> if (position != null) binding?.pager?.currentItem = position + 1
            }
        }


    /*
     * title         : binding.pager listener
     * description   : binding.pager에 대한 listener Control.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Selection changes, whether made by swiping or by the arrows, refresh which arrows
            // are shown. The other two callbacks do nothing.
            override fun onPageSelected(position: Int) {
                LogSwitch.i(logging, TAG, "##### onPageSelected ##### position: $position")
                updateNavButtons(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }

    /*
     * title         : dialog 및 view에 대한 선언과 정의.
     * description   :
     */
    private var binding: ZenvotiaDialogWelcomeGuideBinding? = null
    /**
     * Assigned in createWelcomeDialog during construction, so it is set before any public method
     * can run.
     */
    private lateinit var dialog: Dialog

    /*
     * title                    : Welcome 관련 데이터
     * description              : SharedPreferences 및 환영 인사(?) 체크 상태 값.
     */
    private val sharedPreferences = context.getSharedPreferences("welcome_state", Context.MODE_PRIVATE)
    /**
     * One editor is taken at construction and reused for every write in dismissWelcomeDialog.
     */
    private val sharedPreferencesEditor = sharedPreferences.edit()

    /*
     * title         : Welcome 관련 데이터
     * description   : welcome layouts 정의.
     */
    private lateinit var mWelcomeLayouts: IntArray

    /**
     * Becomes true only in dismissWelcomeDialog, just before it is saved and broadcast.
     */
    private var welcomeDone: Boolean = false


    /*
     * title         : 생성자.
     * description   : context를 받아 Dialog를 생성함.
     */
    init {
        LogSwitch.i(logging, TAG, "##### ZenvoTiaWelcomeGuideDialog #####")

        createWelcomeDialog()
    }


    /*
     * title         : Dialog 생성.
     * description   : 기본 layout 생성 및 Dialog 설정 갑 등을 셋팅함.
     */
    @SuppressLint("InflateParams")
    private fun createWelcomeDialog() {

        LogSwitch.i(logging, TAG, "##### createWelcomeDialog #####")

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent because the root becomes the dialog's content view later in
        // this method.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.zenvotia_dialog_welcome_guide, null, false
        )

        // initViews runs before dialog is assigned, so the updateNavButtons call made there
        // touches only binding.
        initViews()

        // Themes 2 and 3 get a Dialog built with theme resource 0; every other theme uses the
        // welcome guide style.
        dialog = when (ColorStyleUtil.appTheme) {
            2, 3 -> Dialog(context, 0)
            else -> Dialog(context, R.style.ZenvoTia_Theme_WelcomeGuide)
        }

        binding?.root?.let { dialog.setContentView(it) }
        dialog.setOnDismissListener { LogSwitch.i(logging, TAG, "##### onDismiss #####") }

        // The window must draw system bar backgrounds for the status bar colour set on the next
        // line to take effect.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.setStatusBarColor(ContextCompat.getColor(context, R.color.zenvotia_basic_background))
    }


    /*
     * title         : Viewpager, ♣button 생성.
     * description   : Viewpager, ♣button 생성.
     */
    private fun initViews() {

        LogSwitch.i(logging, TAG, "##### initViews #####")

        // Only the size of this array is read, by getCount. instantiateItem inflates its own
        // layouts, including the model-specific variants.
        mWelcomeLayouts = intArrayOf(
            R.layout.zenvotia_layout_welcome_first,
            R.layout.zenvotia_layout_welcome_second,
            R.layout.zenvotia_layout_welcome_final
        )

        val pagerAdapter = WelcomePagerAdapter()

        binding?.pager?.adapter = pagerAdapter
        // A limit of 3 with three pages keeps every page alive once the pager has laid them out.
        binding?.pager?.offscreenPageLimit = welcomeViewPagerCount
        binding?.pager?.currentItem = 0
        binding?.pager?.addOnPageChangeListener(pageChangeListener)

        binding?.leftButton?.setOnClickListener(navClickListener)
        binding?.rightButton?.setOnClickListener(navClickListener)
        // The page listener does not fire for the starting page, so the buttons are set here for
        // page 0, which hides both.
        binding?.pager?.let { updateNavButtons(it.currentItem) }
    }


    /*
     * title         : Viewpager adapter.
     * description   : Viewpager에 대한 child 클래스 affter에 대한 정의.
     */
    private inner class WelcomePagerAdapter : PagerAdapter(), View.OnClickListener {
        private var inflater: LayoutInflater? = null

        /**
         * POSITION_UNCHANGED tells the pager to keep its existing page views after a data set
         * change.
         */
        override fun getItemPosition(`object`: Any): Int {
            LogSwitch.i(logging, TAG, "##### getItemPosition ##### ")
            return POSITION_UNCHANGED
        }

        /**
         * Each call inflates and wires all three pages, then adds and returns only the page at
         * position; the other two views are dropped. The returned view is also the page key, and
         * isViewFromObject compares it by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            LogSwitch.i(logging, TAG, "##### instantiateItem ##### position : $position")

            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The model comes from the connected device's earbudVersion when the repository has
            // one, and otherwise from the application's modelName. The value "HB1" selects the dac
            // variants of the second and final pages.
            val twsModelName = TwsDeviceInformationRepository.instance?.deviceInfo?.earbudVersion
                ?: ZenvoTiaApplication.modelName

            val view1 = inflater!!.inflate(R.layout.zenvotia_layout_welcome_first, container, false)
            val view2:View

            view2 = if("HB1" == twsModelName) {
                inflater!!.inflate(R.layout.zenvotia_layout_welcome_second_dac, container, false)
            } else {
                inflater!!.inflate(R.layout.zenvotia_layout_welcome_second, container, false)
            }
            val view3:View

            view3 = if("HB1" == twsModelName) {
                inflater!!.inflate(R.layout.zenvotia_layout_welcome_final_dac, container, false)
            } else {
                inflater!!.inflate(R.layout.zenvotia_layout_welcome_final, container, false)
            }
            val layouts = arrayOf(view1, view2, view3)
            val guideMessage = view1.findViewById<View>(R.id.zenvotia_welcome_guide_message) as TextView
            val guideSubMessage = view1.findViewById<View>(R.id.zenvotia_welcome_guide_submessage) as TextView

            val guideSubMessage02 = view2.findViewById<View>(R.id.zenvotia_welcome_guide_submessage_02) as TextView
            val guideSubMessage03 = view2.findViewById<View>(R.id.zenvotia_welcome_guide_submessage_03) as TextView
            val guideSubMessage04 = view3.findViewById<View>(R.id.zenvotia_welcome_guide_submessage_04) as TextView
            val guideSubMessage05 = view3.findViewById<View>(R.id.zenvotia_welcome_guide_submessage_05) as TextView

            guideMessage.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 200))

            guideSubMessage.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 201))
            val modelName = ZenvoTiaApplication.modelName
            // The title always uses ZenvoTiaApplication.modelName, not the device-reported name
            // used to choose layouts and the image.
            guideSubMessage.text = context.resources.getString(R.string.welcome_guide_model_title, modelName)
            guideSubMessage.setTextColor(context.resources.getColor(R.color.zenvotia_welcome_model_text_color))
            guideSubMessage.setTypeface(guideSubMessage.typeface, Typeface.BOLD)

            guideSubMessage02.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 204))
            guideSubMessage03.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 204))
            guideSubMessage04.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 204))
            guideSubMessage05.setTextAppearance(ColorStyleUtil.getTextAppearance(106, 204))

            val ivGuideImage = view1.findViewById<View>(R.id.zenvotia_welcome_guide_image_01) as ImageView
            val c_model = TwsDeviceInformationRepository.instance?.deviceInfo?.earbudVersion
                ?: ZenvoTiaApplication.modelName
            ProtocolStrings.logWithTag("## getDeviceImageFromModel ## modelName: ", c_model, logging, TAG)

            // The default drawable covers every unlisted model. Only "HB1" gets a different image,
            // and the three listed names set the same default explicitly.
            var height  = R.drawable.img_wg_uw_100
            when (c_model) {
                "HB1" -> {
                    height  = R.drawable.img_wg_hb_1
                }
                "AK UW100MKII", "AK UW100", "Atrone" -> {
                    height  = R.drawable.img_wg_uw_100
                }
            }

            ivGuideImage.setImageResource(height)
            // Both later pages use the same cancel id; the ?. call skips wiring when a layout
            // lacks that view.
            val btnSkip2 = view2.findViewById<View>(R.id.zenvotia_welcome_guide_btn_cancel)
            btnSkip2?.setOnClickListener { dismissWelcomeDialog() }

            val btnSkip3 = view3.findViewById<View>(R.id.zenvotia_welcome_guide_btn_cancel)
            btnSkip3?.setOnClickListener { dismissWelcomeDialog() }

            // This cast requires the final page layout to contain the button; otherwise
            // instantiateItem throws.
            val btnTwsStart = view3.findViewById<View>(R.id.btn_tws_start) as Button
            btnTwsStart.setOnClickListener { dismissWelcomeDialog() }

            container.addView(layouts[position])

            return layouts[position]
        }

        override fun getCount(): Int {
            return mWelcomeLayouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Removes the same view that instantiateItem returned as the page object.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }

        override fun onClick(v: View) {}

    }

    /*
     * title         : ♣Button 변경
     * description   : ♣Button 변경.
     */
    fun updateNavButtons(position: Int) {
        val btnLeft = binding?.leftButton
        val btnRight = binding?.rightButton
        // Page 0 shows no arrows, so the user must swipe to leave it. Page 2
        // (welcomeViewPagerCount - 1) shows only the left arrow, and page 1 shows both.
        if (position == 0) {


            btnLeft?.isEnabled = false
            btnLeft?.visibility = View.GONE
            btnRight?.isEnabled = false
            btnRight?.visibility = View.GONE

        } else if (position == welcomeViewPagerCount - 1) {
            // last page: hide right button
            btnLeft?.isEnabled = true
            btnLeft?.visibility = View.VISIBLE
            btnRight?.isEnabled = false
            btnRight?.visibility = View.GONE
        } else {
            // middle page: show both buttons
            btnLeft?.isEnabled = true
            btnLeft?.visibility = View.VISIBLE
            btnRight?.isEnabled = true
            btnRight?.visibility = View.VISIBLE

        }
    }


    /*
     * title         : Welcome Dialog 실행
     * description   : Tutorial Dialog를 실행함.
     */
    fun showWelcomeDialog() {
        LogSwitch.i(logging, TAG, "#### showWelcomeDialog #####")

        // Skips show() when the dialog is already visible, so repeated calls do not re-show it.
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }


    /*
     * title         : Welcome Dialog 제거.
     * description   : 튜토리얼을 완료하엿다고 가정함.
     */
    fun dismissWelcomeDialog() {
        LogSwitch.i(logging, TAG, "##### dismissWelcomeDialog #####")

        // Does nothing unless the dialog is showing. A dismissal made another way, such as the
        // back key, runs only the logging dismiss listener and stores or broadcasts nothing.
        if (dialog == null || !dialog.isShowing) return

        welcomeDone = true

        if (sharedPreferences != null && sharedPreferencesEditor != null) {
            LogSwitch.i(logging, TAG, "#### set Preferences, Tutorial is done ####")

            sharedPreferencesEditor.putBoolean("welcome_done", welcomeDone)
            // commit writes synchronously before the broadcast goes out, so receivers that read
            // the preference see welcome_done already set to true.
            sharedPreferencesEditor.commit()
            context.sendBroadcast(Intent("welcome_done").putExtra("state", welcomeDone))
        }
        dialog.dismiss()
    }

}
