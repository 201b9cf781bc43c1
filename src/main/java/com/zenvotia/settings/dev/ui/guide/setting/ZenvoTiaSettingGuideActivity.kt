/*
 * Guides the user to pair a device through the system Bluetooth settings, and moves on to
 * ZenvoTiaPrepareActivity once a paired device is found. onCreate caps the font scale, draws the
 * layout behind the status bar and wires the button and the third label to onClick. A click opens
 * either the system Bluetooth settings, for a result, or SettingGuideDialog. When the settings
 * screen returns, onActivityResult checks for a paired device. onResume checks again and also
 * requires the audio manager to report Bluetooth A2DP on.
 */
package com.zenvotia.settings.dev.ui.guide.setting

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.settings.binding.ZenvotiaActivitySettingGuideBinding
import app.ui.BaseActivity
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaPrepareActivity
import config.AkTwsEnvironment
import guide.setting.SettingGuideDialog
import style.ColorStyleUtil
import util.BluetoothUtil
import util.SystemUtil

/**
 * activity for Setting Guide
 *
 * @constructor Create empty Ak tws setting guide activity
 */
class ZenvoTiaSettingGuideActivity : BaseActivity(),
    View.OnClickListener {
    // Bluetooth settings Guide activity binding
    private var binding: ZenvotiaActivitySettingGuideBinding? = null

    /**
     * Caps the font scale, sets the layout and sets up the click listeners
     * and text styles of the views.
     *
     * @param savedInstanceState Bundle type argument.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resources = resources
        // prevent the text size of the text view from expanding beyond a certain size.
        if (resources!!.configuration.fontScale > 1.10f) {
            val isRunningOnEmulator = AkTwsEnvironment.isRunningOnEmulator
            val maxFontScale = 1.10f
            val configuration = Configuration()
            configuration.fontScale = maxFontScale
            val metrics= getResources().displayMetrics
            val wmManager = getSystemService(WINDOW_SERVICE) as WindowManager
            // Fills the metrics from the default display first, so that only scaledDensity is
            // overridden before the configuration is pushed to the base context.
            wmManager.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
        // lay the activity out behind the status bar
        val decorView = window.decorView
        // Lets content draw under the status bar; applyStatusBarPadding below then pads the
        // container so that its views start below the bar.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions
        // inflate activity layout with data binding object
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.zenvotia_activity_setting_guide
        )
        SystemUtil.applyStatusBarPadding(binding?.containerLayout)
        // added onClick Listeners to views
        if (binding != null) {
            // Both the button and the third label send their clicks to onClick, which chooses the
            // action by view id.
            if (binding!!.button != null) {
                binding!!.button.setOnClickListener(this)
            }
        }
        if (binding != null) {
            if (binding!!.thirdLabel != null) {
                binding!!.thirdLabel.setOnClickListener(this)
            }
        }
        if (binding != null) {
            if (binding!!.fourthLabel != null) {
                // Every label's text appearance comes from ColorStyleUtil, which is given a fixed
                // pair of numbers; the button uses a different first number from the labels.
                binding!!.fourthLabel.setTextAppearance(
                    ColorStyleUtil.getTextAppearance(
                    107,
                    201
                )
            )
            }
        }

            if (binding != null) {
                if (binding!!.firstLabel != null) {
                    binding!!.firstLabel.setTextAppearance(
                        ColorStyleUtil.getTextAppearance(
                        107,
                        203
                    )
                )
                }
            }

                if (binding != null) {
                    if (binding!!.secondLabel != null) {
                        binding!!.secondLabel.setTextAppearance(
                            ColorStyleUtil.getTextAppearance(
                            107,
                            207
                        )
                    )
                    }
                }

                    if (binding != null) {
                        if (binding!!.thirdLabel != null) {
                            binding!!.thirdLabel.setTextAppearance(
                                ColorStyleUtil.getTextAppearance(107,
                                207)
                            )
                        }
                    }

                // This runs after the third label's setTextAppearance, so this colour replaces any
                // colour that the appearance sets; reversing the two steps would lose it.
                if (binding != null) {
                    if (binding!!.thirdLabel != null) {
                        binding!!.thirdLabel.setTextColor(
                            resources.getColor(R.color.zenvotia_disconnect_guide_add_contents_color)
                        )
                    }
                }
                        if (binding != null) {
                            if (binding!!.button != null) {
                                binding!!.button.setTextAppearance(
                                    ColorStyleUtil.getTextAppearance(
                                    104,
                                    203
                                )
                            )
                            }
                        }
    }

    /**
     * Opens the Bluetooth settings or shows the setting guide dialog,
     * depending on the clicked view.
     *
     * @param v the clicked view.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            // Request code 0 routes the return from the settings screen to onActivityResult.
            if (id == R.id.btn_tws_setting) {
            startActivityForResult(Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 0)
            return
        }
        // The dialog is shown under SettingGuideDialog.TAG through the activity's support fragment
        // manager.
        if (id == R.id.text_guide_sub_contents_02) {
            val dialog: DialogFragment = SettingGuideDialog()
            dialog.show(supportFragmentManager, SettingGuideDialog.TAG)
        }
    }
    }

    /**
     * is calls launch activity if paired device is not null.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        androidx.navigation.fragment.LogSwitch.i(enabled, TAG, "## ononActivityResult ##")
        // The request code, the result code and the data are not checked; the only condition is
        // that BluetoothUtil reports a paired device.
        if (BluetoothUtil.getPairedBluetoothDevice() != null) {
            launchActivity(ZenvoTiaPrepareActivity::class.java)
        }
    }

    /**
     * Launches the prepare activity when a paired device is connected over A2DP.
     */
    override fun onResume() {
        super.onResume()
        val bluetoothDevice = BluetoothUtil
            .getPairedBluetoothDevice()
        // Unlike onActivityResult, this path needs both a paired device and A2DP reported as on
        // before it launches the prepare activity.
        if (bluetoothDevice != null) {
            val mAudioManager = this
                .getSystemService(AUDIO_SERVICE) as AudioManager?

            if (mAudioManager!!.isBluetoothA2dpOn()) {
                androidx.navigation.fragment.LogSwitch.i(
                    enabled, TAG,
                    "### onResume / getPairedBluetoothDevice !!! " +
                            "Start Splash Activity!! ###"
                )
                launchActivity(ZenvoTiaPrepareActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * Passed as the on/off flag to every LogSwitch call in this class.
         */
        private const val enabled = true
        private const val TAG: String = "ZenvoTiaSettingGuideActivity"
    }
}
