/*
 * Shows the not-connected guide: a device image and notice chosen by model, a button to the system
 * Bluetooth settings, an info menu that opens MainSettingFragment, and a link to
 * DisconnectGuideDialog. When the user comes back and a paired Bluetooth device is found, it moves
 * on to ZenvoTiaPrepareActivity. onResume also needs A2DP audio to be on, and firstEntered makes
 * it skip that check on the first resume after onCreate.
 */
package com.zenvotia.settings.dev.ui.guide.disconnect

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.LogSwitch
import app.ui.BaseActivity
import app.settings.binding.ZenvotiaActivityDisconnectGuideBinding
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import com.zenvotia.settings.dev.ui.ZenvoTiaPrepareActivity
import guide.disconnect.DisconnectGuideDialog
import app.settings.ui.MainSettingFragment
import style.ColorStyleUtil
import util.BluetoothUtil
import util.SystemUtil

class ZenvoTiaDisconnectGuideActivity : BaseActivity(), View.OnClickListener {

    private val TAG = "ZenvoTiaDisconnectGuideActivity"

    private var binding: ZenvotiaActivityDisconnectGuideBinding? = null

    /**
     * True from onCreate until the first onResume, so the resume that directly follows creation
     * does not check the connection.
     */
    private var firstEntered: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clamp large system font scales to 1.1
        if (resources.configuration.fontScale > 1.1f) {
            // Example: fontScale 1.3 with density 3.0 gives scaledDensity 3.3 instead of 3.9;
            // scales of 1.1 or less are left alone. This runs before setContentView, so the views
            // inflated below use the clamped scale.
            val configuration = Configuration()
            configuration.fontScale = 1.1f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
                baseContext.resources.updateConfiguration(configuration, metrics)
        }

        val decorView = window.decorView
        // Lets the content draw under the status bar; guideFrame is then passed to
        // SystemUtil.applyStatusBarPadding.
        val uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = uiOption

        binding = DataBindingUtil.setContentView(this, R.layout.zenvotia_activity_disconnect_guide)
        SystemUtil.applyStatusBarPadding(binding?.guideFrame)

        // An unknown or null model keeps the layout's image and notice visibility. Only HB1 shows
        // the notice.
        val modelName = ZenvoTiaApplication().modelName
        modelName?.also {
            when (it) {
                "AK UW100MKII" -> {
                    binding?.deviceImage?.also { view ->
                        view.setImageResource(
                            R.drawable.img_unconnect_uw_100_mark_2
                        )
                    }
                    binding?.noticeLayout?.also { view ->
                        view.visibility = View.GONE
                    }
                }
                "AK UW100",
                "Atrone" -> {
                    binding?.deviceImage?.also { view ->
                        view.setImageResource(
                            R.drawable.img_unconnect_uw_100
                        )
                    }
                    binding?.noticeLayout?.also { view ->
                        view.visibility = View.GONE
                    }
                }
                "HB1" -> {
                    binding?.deviceImage?.also { view ->
                        view.setImageResource(
                            R.drawable.img_unconnect_hb_1
                        )
                    }
                    binding?.noticeLayout?.also { view ->
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The top menu gets the basic background, hides its disconnect entry and routes its info
        // view to onClick.
        binding?.topMenu?.also { menu ->
            menu.layout?.setBackgroundColor(resources.getColor(R.color.zenvotia_basic_background))
            menu.disconnect?.also { view ->
                view.visibility = View.GONE
            }
            menu.info?.setOnClickListener(this)
        }

        binding?.settingButton?.setOnClickListener(this)
        binding?.subContents02?.setOnClickListener(this)



        // Each setTextColor follows its setTextAppearance, so the explicit colour replaces any
        // colour from the appearance.
        binding?.guideTitle?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 208)
        )
        binding?.contentsText?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 204)
        )
        binding?.contentsText?.setTextColor(
            resources.getColor(
                R.color.white_alpha_50
            )
        )

        binding?.subContents01?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 207)
        )
        binding?.subContents02?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 207)
        )
        binding?.subContents02?.setTextColor(
            resources.getColor(
                R.color.zenvotia_disconnect_guide_add_contents_color
            )
        )

        binding?.noticeTitle?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 207)
        )
        binding?.noticeContents?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(107, 207)
        )
        binding?.noticeContents?.setTextColor(
            resources.getColor(
                R.color.zenvotia_disconnect_guide_notice_contents_color
            )
        )

        binding?.settingButton?.setTextAppearance(
            ColorStyleUtil.getTextAppearance(104, 203)
        )
        firstEntered = true
    }

    override fun onResume() {
        super.onResume()
        if (firstEntered) {
            LogSwitch.i(true, TAG, "### onResume / first entered!! ###")
            firstEntered = false
        } else {
            // On later resumes, such as returning from another screen, the activity moves on only
            // when a paired device exists and A2DP audio is routed to Bluetooth.
            BluetoothUtil.getPairedBluetoothDevice()?.also {
                val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (am.isBluetoothA2dpOn) {
                    LogSwitch.i(
                        true,
                        TAG,
                        "### onResume / getPairedBluetoothDevice !!! Start Splash Activity!! ###"
                    )
                    launchActivity(ZenvoTiaPrepareActivity::class.java)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Android calls this before onResume when returning from the settings screen. Here a
        // paired device alone is enough, without the A2DP check.
        super.onActivityResult(requestCode, resultCode, data)
        LogSwitch.i(true, TAG, "## ononActivityResult ##")
        BluetoothUtil.getPairedBluetoothDevice()?.also {
            launchActivity(ZenvoTiaPrepareActivity::class.java)
        }
    }

    override fun onClick(view: View?) {
        // A null view maps to -1, which matches no branch.
        when (view?.id ?: -1) {
            R.id.btn_tws_setting -> {
                // Request code 0 sends the return from Bluetooth settings to onActivityResult.
                startActivityForResult(Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 0)
            }
            R.id.zenvotia_main_menu_info -> {
                // MainSettingFragment receives setting_mode 1 in its arguments. It replaces
                // contents_fragment with the right_in, left_out, left_in and right_out animations
                // and a back-stack entry, so Back returns to the guide.
                val settingFragment = MainSettingFragment()
                with(settingFragment) {
                    arguments = Bundle().apply {
                        putInt("setting_mode", 1)
                    }
                }
                val tag = MainSettingFragment::class.java.simpleName
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.right_in,
                    R.anim.left_out,
                    R.anim.left_in,
                    R.anim.right_out
                )
                transaction.replace(R.id.contents_fragment, settingFragment, tag)
                transaction.addToBackStack(tag)
                transaction.commit()
            }
            R.id.text_guide_sub_contents_02 -> {
                // Without a model name no dialog is shown; otherwise the dialog gets the model
                // name and 1.
                ZenvoTiaApplication().modelName
                    ?.let { DisconnectGuideDialog().newInstance(it, 1) }
                    ?.also {
                        it.show(supportFragmentManager, DisconnectGuideDialog.TAG)
                    }
            }
        }
    }
}
