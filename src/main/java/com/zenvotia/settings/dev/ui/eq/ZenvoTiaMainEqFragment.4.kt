package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.activity.b_2
import androidx.fragment.app.b1_2
import androidx.navigation.fragment.c_2
import app.settings.binding.EqualizerBaseBinding
import app.eq.EqChangeListener
import app.eq.EqViewData
import app.main.ZenvoTiaInfoFragment
import util.ColorStyleUtil

/**
 * Implements the radio-group, click and EQ-change listener interfaces. updateRadioFontColor keeps
 * the colors of the nine EQ radio buttons in step with the current EQ type.
 */
class ZenvoTiaMainEqFragment: ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener, EqChangeListener {

    /**
     * A constant false val, passed as the first argument to every c_2.i call in this class.
     */
    val isDebug = false

    /**
     * Must be assigned before updateRadioFontColor runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: EqualizerBaseBinding

    /**
     * Must be assigned before updateRadioFontColor runs, since isCustom is read first thing there.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mEqViewData: EqViewData

    // Highlights the radio button of the selected EQ type and dims all others
    fun updateRadioFontColor(eqType: Int) {
        // isCustom is compared with == true, so a null value is treated like false and every
        // button gets the dim color.
        val enabled = mEqViewData.isCustom == true
        val selectColor = if (enabled) resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_100) else resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_10)
        // When isCustom is not true, selectColor and deselectColor are both white_alpha_10. The
        // chosen button is then drawn in the same dim color as the rest, and only the trailing 1/0
        // argument (plus the on/off icon for radios 7 to 9) still sets it apart.
        val deselectColor = if (enabled) resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_30) else resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_10)
        // Logged before any branch runs, so values that then hit the early return are still
        // recorded.
        c_2.i(isDebug, "ZenvoTiaMainEqFragment", "## updateRadioFontColor ## value: $eqType enabled: $enabled")
        // Each branch maps b1_2.a(n) to radio n - 1. For example, b1_2.a(2) selects radio 1,
        // b1_2.a(5) selects radio 4 and b1_2.a(10) selects radio 9. The chain is tested top to
        // bottom, so if two of these values were ever equal, the earlier branch would win.
        if (eqType == b1_2.a(2)) {
            // Every branch restyles radios 1 to 6 and each visible one of 7 to 9, not only the old
            // and new choice, so the result does not depend on what was highlighted before. The
            // selected button gets selectColor and 1, and all others get deselectColor and 0.
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, selectColor, 1
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this, mBinding.zenvotiaMainEqRadio5, deselectColor, 0)
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            // Radios 7 to 9 are restyled only while VISIBLE, and a hidden one keeps whatever color
            // and icon it had. If the selected type belongs to a hidden button, no button ends up
            // with selectColor.
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                // Unlike radios 1 to 6, these also carry an icon: icon_eq_user_on for the selected
                // one and icon_eq_user_off for the rest. The pair 100, 210 is the same one passed
                // to every b_2.e call, so keep them matching if either changes.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(3)) {
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, selectColor, 1
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(4)) {
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, selectColor, 1
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(5)) {
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, selectColor, 1
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(6)) {
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, selectColor, 1
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(7)) {
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, selectColor, 1
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(8)) {
            c_2.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_7")
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                // Radio 7 is the only one given selectColor in this branch. If it is hidden, every
                // visible button stays deselected.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, selectColor, ColorStyleUtil.alpha(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == b1_2.a(9)) {
            c_2.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_8")
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                // Radio 8 is the only one given selectColor here. If it is hidden, nothing is
                // shown as selected.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, selectColor, ColorStyleUtil.alpha(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType != b1_2.a(10)) {
            // Reached when eqType matches none of b1_2.a(2) through b1_2.a(10). No button is
            // restyled, so whatever highlight was drawn last stays on screen.
            return
        } else {
            // Only eqType == b1_2.a(10) gets here, and it selects radio 9.
            c_2.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_9")
            b_2.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            b_2.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.alpha(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                // Radio 9 is the only one given selectColor here. If it is hidden, nothing is
                // shown as selected.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, selectColor, ColorStyleUtil.alpha(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
        }
    }
}
