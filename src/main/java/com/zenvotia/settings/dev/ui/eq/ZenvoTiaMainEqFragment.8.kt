package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.b1_2
import app.main.ZenvoTiaInfoFragment
import app.eq.EqChangeListener
import app.eq.EqViewData
import app.settings.binding.EqualizerBaseBinding
import upgrade.UpgradeStatusUtil
import com.zenvotia.settings.app.R

/**
 * Fragment for the main equalizer screen. It keeps nine preset buttons in step with the current
 * selection. Buttons 1 to 6 use the rounded "all" theme. Buttons 7 to 9 use the rounded "left"
 * theme and each has its own edit view and icon next to it.
 */
class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(),
    RadioGroup.OnCheckedChangeListener,
    View.OnClickListener,
    EqChangeListener {

    /**
     * Fixed at false in this class and passed as the first argument of the trace call in
     * updateRadioBgColor.
     */
    val logEnabled = false
    /**
     * Declared lateinit, so it must be assigned before updateRadioBgColor runs. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: EqualizerBaseBinding
    /**
     * Also lateinit and read on every updateRadioBgColor call, so it must be assigned before the
     * first call.
     */
    lateinit var mEqViewData: EqViewData

    /**
     * deleteSmallIcon appears only on a checked slot from 7 to 9 while isCustom() is true. Every
     * other case in updateRadioBgColor uses deleteIcon.
     */
    private val deleteSmallIcon = R.drawable.btn_eq_delete_s
    private val deleteIcon = R.drawable.btn_eq_delete_d

    /**
     * Each trio is unchecked, checked and checked-but-dimmed. The dimmed variant is chosen only
     * for the checked button when isCustom() is false. Unchecked buttons always get the plain
     * "off" drawable.
     */
    private val themeAllRadioUnchecked = R.drawable.theme_rounded_all_radio_off
    private val themeAllRadioChecked = R.drawable.theme_rounded_all_radio_check
    private val themeAllRadioCheckedDim = R.drawable.theme_rounded_all_radio_check_dim

    /**
     * The "left" trio is used only for buttons 7 to 9, which have an edit view beside them.
     */
    private val themeLeftRadioUnchecked = R.drawable.theme_rounded_left_radio_off
    private val themeLeftRadioChecked = R.drawable.theme_rounded_left_radio_check
    private val themeLeftRadioCheckedDim = R.drawable.theme_rounded_left_radio_check_dim

    /**
     * Backgrounds for the edit views of slots 7 to 9. A view only gets the checked or dimmed
     * version when its own slot is selected.
     */
    private val customDelBtnUnchecked = R.drawable.zenvotia_eq_custom_del_btn_off
    private val customDelBtnChecked = R.drawable.zenvotia_eq_custom_del_btn_check
    private val customDelBtnCheckedDim = R.drawable.zenvotia_eq_custom_del_btn_check_dim


    // Marks the button for the given value as checked (dimmed when not enabled) and resets the others.
    fun updateRadioBgColor(value: Int){

        // Read once per call. A change to isCustom() is not reflected on screen until
        // updateRadioBgColor runs again.
        val popupEnabled = mEqViewData.isCustom()

        // The message records both the value and the enabled state, so a wrong dim state can be
        // traced to its input.
        androidx.navigation.fragment.c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "## updateRadioBgColor ## value: $value enabled: $popupEnabled")
        // The branches are tested in order and the first match wins. If value matches none of
        // b1_2.a(2) through b1_2.a(10), nothing is changed and every button keeps its previous
        // background.
        when {
            // The argument to b1_2.a is always one more than the button it checks. For example,
            // b1_2.a(2) selects button 1 and b1_2.a(10) selects button 9.
            value == b1_2.a(2) -> {
                // The checked button's background is assigned directly rather than through the
                // helper used for the unchecked ones. Only the checked button's drawable depends
                // on popupEnabled.
                mBinding.zenvotiaMainEqRadio1.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                // Slots 7 to 9 are only touched while VISIBLE. A hidden slot keeps whatever
                // background, edit background and icon it last had, so it can show a stale state
                // when it becomes visible again.
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    // Slots 7 to 9 reset their edit background together with the radio background,
                    // so the pair never shows mixed states.
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    // The unchecked icon is always deleteIcon, whether or not isCustom() is true.
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == b1_2.a(3) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio2.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            // Every branch resets all of the other buttons, so the result does not depend on which
            // button was selected before.
            value == b1_2.a(4) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio3.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == b1_2.a(5) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio4.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == b1_2.a(6) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio5.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            // Button 6 is the last "all" themed button. From here on the checked style moves to
            // the "left" themed slots.
            value == b1_2.a(7) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio6.background = E().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            // Selecting slot 7 makes four changes: radio background, edit background, edit icon
            // and leading radio icon. All four depend on popupEnabled.
            value == b1_2.a(8) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                // If slot 7 is hidden, b1_2.a(8) leaves every button unchecked, because the
                // checked style is applied only inside this visibility check.
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    mBinding.zenvotiaMainEqRadio7.background = E().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    // The edit view follows the same enabled or dimmed rule as its radio button.
                    mBinding.zenvotiaMainEqEdit7.background = E().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    // When enabled, the icon switches to the small one so it fits the checked edit
                    // background. When dimmed, it stays deleteIcon.
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    // Only the start drawable is set. The other three positions are cleared with
                    // 0. The leading icon is set only in the branch that checks this slot, and no
                    // other branch changes it.
                    mBinding.zenvotiaMainEqRadio7.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)

                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            // Same four changes as slot 7, applied to slot 8 and its edit view.
            value == b1_2.a(9) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                // As with slot 7, if slot 8 is hidden, every button is left unchecked after this
                // branch.
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    mBinding.zenvotiaMainEqRadio8.background = E().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    mBinding.zenvotiaMainEqEdit8.background = E().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    mBinding.zenvotiaMainEqRadio8.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }

            // Same four changes, applied to slot 9 and its edit view. Slots 7 and 8 are reset to
            // unchecked only if they are visible.
            value == b1_2.a(10) -> {
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.c_2.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    UpgradeStatusUtil.setViewBackground(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                // If slot 9 is hidden, every button is left unchecked after this branch.
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    mBinding.zenvotiaMainEqRadio9.background = E().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    mBinding.zenvotiaMainEqEdit9.background = E().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    mBinding.zenvotiaMainEqRadio9.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)
                }
            }
        }
    }
}
