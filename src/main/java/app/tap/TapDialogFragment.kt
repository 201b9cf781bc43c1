/*
 * Shows a bottom sheet where the user picks one of two actions for the left side and one for the
 * right side of tap gesture group 2 or 3. onCreate reads the TapInfo argument, onCreateDialog
 * inflates the binding and wires the listeners, and onActivityCreated sets the icon and title and
 * marks the current choices. These must run in that order, because each step reads state set by
 * the one before. touchData holds 1-based digits at positions 2, 5, 8 and 11. selectDialogItem
 * reads them into the checked arrays of TapState, and a radio click writes one digit back, reports
 * it to mRadioListener and re-derives the marks.
 */
package app.tap

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.LogSwitch
import app.base.BaseBottomSheetFragment
import app.settings.binding.ZenvotiaFragmentMainTapDialogBinding
import style.ColorStyleUtil
import com.zenvotia.settings.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TapDialogFragment: BaseBottomSheetFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created in onCreateDialog. Every later method uses it without a check, so none of them may
     * run before the dialog is built.
     */
    lateinit var mBinding: ZenvotiaFragmentMainTapDialogBinding
    /**
     * Holds the enabled flag, groupIndex and the left and right checked arrays. The same object is
     * set as the binding's state variable.
     */
    lateinit var mTapViewData: TapState
    /**
     * Set from the arguments in onCreate. Its touchData is rewritten in place on each accepted
     * radio click.
     */
    lateinit var mTapInfo: TapInfo
    /**
     * This must be assigned before any radio click on an enabled dialog, or the lateinit access
     * throws.
     */
    lateinit var mRadioListener: TapRadioListener


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogSwitch.l(true, TAG, "## onCreateDialog ##")
        val dialog = context?.let { BottomSheetDialog(it, R.style.ZenvoTia_Theme_BottomDialog) }
        // Both casts need a non-null context. A null context makes this cast throw, and the
        // BottomSheetDialog cast below would throw too.
        val contentView = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding =
            DataBindingUtil.inflate<ZenvotiaFragmentMainTapDialogBinding>(contentView, R.layout.zenvotia_fragment_main_tap_dialog, null, false)
        mTapViewData = TapState()
        // The binding and this fragment share one TapState, so later changes to it show once the
        // binding is rebound.
        mBinding.setState(mTapViewData)
        dialog?.setContentView(mBinding.root)
        initBottomSheet(dialog as BottomSheetDialog)

        // Cancel only dismisses and the radio groups only recolour labels. Only the per-button
        // click listener changes touchData.
        mBinding.cancelButton.setOnClickListener(this)
        mBinding.radioGroupLeft.setOnCheckedChangeListener(this)
        mBinding.radioGroupRight.setOnCheckedChangeListener(this)
        // Each radio button gets its own listener instance. The inner class has no fields, so all
        // four instances behave the same.
        mBinding.firstRadioButton.setOnClickListener(TapRadioClickListener())
        mBinding.secondRadioButton.setOnClickListener(TapRadioClickListener())
        mBinding.thirdRadioButton.setOnClickListener(TapRadioClickListener())
        mBinding.fourthRadioButton.setOnClickListener(TapRadioClickListener())

        // The title gets the appearance for (109, 200), and every label below gets the one for
        // (109, 206).
        mBinding.zenvotiaTapDialogTitle.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 200))
        mBinding.firstRadioButton.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        mBinding.secondRadioButton.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        mBinding.thirdRadioButton.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        mBinding.fourthRadioButton.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        mBinding.leftDeviceText.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        // The color is set after setTextAppearance so that a color from the appearance cannot
        // replace it.
        context?.getColor(R.color.white_alpha_50)?.let { mBinding.leftDeviceText.setTextColor(it) }
        mBinding.rightDeviceText.setTextAppearance(ColorStyleUtil.getTextAppearance(109, 206))
        // The right label follows the same order as the left one: appearance first, then
        // white_alpha_50.
        context?.getColor(R.color.white_alpha_50)?.let { mBinding.rightDeviceText.setTextColor(it) }
        return dialog
    }

    /**
     * Turns touchData into checked marks. For example, with groupIndex 2 and touch "xx2xx1xx1xx2",
     * positions 2 and 8 give 2 and 1. These shift to 1 and 0, so the second left option and the
     * first right option are checked.
     */
    fun selectDialogItem(touch: String) {
        // touch needs at least 12 characters because positions 2, 5, 8 and 11 are read. A shorter
        // string returns early and leaves the previous checked marks as they were.
        if (touch.length < 12) return
        LogSwitch.i(true, TapSettingFragment.TAG, "selectItemTap length=" + touch.length + ",  touch: " + touch)
        val char2 = touch[2]
        val char5 = touch[5]
        val char8 = touch[8]
        val char11 = touch[11]
        // A non-digit at a read position counts as 1, so after the shift below it selects the
        // first option.
        var left2: Int = if (char2.isDigit()) {
            Integer.parseInt(char2.toString())
        } else {
            1
        }
        var left3: Int = if (char5.isDigit()) {
            Integer.parseInt(char5.toString())
        } else {
            1
        }
        var right2: Int = if (char8.isDigit()) {
            Integer.parseInt(char8.toString())
        } else {
            1
        }
        var right3: Int = if (char11.isDigit()) {
            Integer.parseInt(char11.toString())
        } else {
            1
        }

        //1부터 시작 0부터시작으로 변경
        if ( left2 > 0 ) left2 -= 1
        // For example, '2' at position 5 gives left3 = 1, the second option. A stored '0' stays 0
        // instead of going negative.
        if ( left3 > 0 ) left3 -= 1
        if ( right2 > 0 ) right2 -= 1
        if ( right3 > 0 ) right3 -= 1

        LogSwitch.i(true, TAG, "selectDialogItem (int) left2: $left2 left3: $left3 right2: $right2 right3: $right3")
        // Copies the group into the state object so it is carried alongside the marks.
        mTapViewData.groupIndex = mTapInfo.groupIndex
        // All marks are cleared first so that only the newly derived option per side stays
        // checked.
        for (i in 0 until mTapViewData.leftChecked.size) {
            mTapViewData.leftChecked[i] = false
        }
        for (i in 0 until mTapViewData.rightChecked.size) {
            mTapViewData.rightChecked[i] = false
        }
       // Group 2 uses positions 2 and 8, and group 3 uses 5 and 11. Any other groupIndex leaves
       // every option unchecked.
       if(mTapInfo.groupIndex == 2) {
           LogSwitch.i(true, TAG, "selectDialogItem group: ${mTapInfo.groupIndex} left2: $left2 right2: $right2")
           // The second argument picks the side, 0 for the left value and 1 for the right. The
           // third is the 0-based option.
           mTapViewData.setChecked(mTapInfo.groupIndex, 0, left2, true)
           mTapViewData.setChecked(mTapInfo.groupIndex, 1, right2, true)
    } else {
        if(mTapInfo.groupIndex == 3) {
            LogSwitch.i(true, TAG, "selectDialogItem group: ${mTapInfo.groupIndex} left3: $left3 right3: $right3")
            mTapViewData.setChecked(mTapInfo.groupIndex, 0, left3, true)
            mTapViewData.setChecked(mTapInfo.groupIndex, 1, right3, true)

        }
    }
   }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogSwitch.l(true, TAG, "## onActivityCreated ##")
        // This relies on onCreateDialog having already created mBinding and mTapViewData.
        mTapViewData.enabled = mTapInfo.enabled
        // Only groups 2 and 3 get an icon and title here. Any other group keeps what the layout
        // defines.
        if ( mTapInfo.groupIndex == 2 ) {
            mBinding.icon.setImageResource(R.drawable.icon_tap_gesture_2)
            mBinding.zenvotiaTapDialogTitle.text = resources.getText(R.string.main_tap_twice)
        } else {
            if ( mTapInfo.groupIndex == 3 ) {
                mBinding.icon.setImageResource(R.drawable.icon_tap_gesture_3)
                mBinding.zenvotiaTapDialogTitle.text = resources.getText(R.string.main_tap_three)
            }
        }
        // Marks the stored choices, then rebinds so the view shows them and the enabled state
        // together.
        selectDialogItem(mTapInfo.touchData)
        mBinding.invalidateAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogSwitch.l(true, TAG, "## onCreate ##")
        // This throws if the arguments are null or have no "tap_info" entry. onActivityCreated and the click
        // listener both read mTapInfo.
        mTapInfo = arguments?.getParcelable<TapInfo>("tap_info")!!
        LogSwitch.l(true, TAG, "## onCreate ## tapInfo groupIndex: ${mTapInfo.groupIndex} touchData: ${mTapInfo.touchData}")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The inner listener uses this to reach the same TapInfo that onCreate read.
     */
    fun getTapInfo(): TapInfo = mTapInfo

    /**
     * Only recolours the labels of the side that changed. It never touches touchData or TapState.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, buttonId: Int){
        val handle: ((RadioGroup?, Int)->Unit) = {
            groups, buttonId ->
            when (radioGroup?.id) {
                R.id.zenvotia_tap_dialog_radiogroup_left -> {
                    when (buttonId) {
                        R.id.zenvotia_tap_dialog_radio_left_1 -> {
                            LogSwitch.l(true, TAG, "## onCheckedChanged ## group: ${radioGroup?.id} zenvotia_tap_dialog_radio_left_1 click")
                            // Within a side, the checked button is drawn at white_alpha_70 and its
                            // partner at white_alpha_30.
                            mBinding.firstRadioButton.setTextColor(resources.getColor(R.color.white_alpha_70))
                            mBinding.secondRadioButton.setTextColor(resources.getColor(R.color.white_alpha_30))
                        }
                        R.id.zenvotia_tap_dialog_radio_left_2 -> {
                            LogSwitch.l(true, TAG, "## onCheckedChanged ## group: ${radioGroup?.id} zenvotia_tap_dialog_radio_left_2 click")
                            mBinding.firstRadioButton.setTextColor(resources.getColor(R.color.white_alpha_30))
                            mBinding.secondRadioButton.setTextColor(resources.getColor(R.color.white_alpha_70))
                        }
                    }
                }
                // A group or button id that matches no branch changes nothing.
                R.id.zenvotia_tap_dialog_radiogroup_right -> {
                    when (buttonId) {
                        R.id.zenvotia_tap_dialog_radio_right_1 -> {
                            LogSwitch.l(true, TAG, "## onCheckedChanged ## group: ${radioGroup?.id} zenvotia_tap_dialog_radio_right_1 click")
                            mBinding.thirdRadioButton.setTextColor(resources.getColor(R.color.white_alpha_70))
                            mBinding.fourthRadioButton.setTextColor(resources.getColor(R.color.white_alpha_30))
                        }
                        R.id.zenvotia_tap_dialog_radio_right_2 -> {
                            LogSwitch.l(true, TAG, "## onCheckedChanged ## group: ${radioGroup?.id} zenvotia_tap_dialog_radio_right_2 click")
                            mBinding.thirdRadioButton.setTextColor(resources.getColor(R.color.white_alpha_30))
                            mBinding.fourthRadioButton.setTextColor(resources.getColor(R.color.white_alpha_70))
                        }
                    }
                }
            }

        }

        handle(radioGroup, buttonId)
    }
    override fun onClick(v: View?) {
        when(v?.id) {
            // Closes the sheet. Choices already clicked have been written to touchData and
            // reported by then.
            R.id.zenvotia_tap_dialog_btn_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * Maps the clicked button and the gesture group to one touchData position, writes the 1-based
     * choice there, reports it and refreshes the marks.
     */
    inner class TapRadioClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks are ignored while enabled is false, and touchData and mRadioListener are left
            // untouched.
            if(!mTapViewData.enabled) {
                LogSwitch.j(true, TAG, "## TapRadioClickListener ## disabled..")
                return
            }
            // group stays -1 for an unknown view id, which skips the write below.
            var group = -1
            var checkIndex = -1
            // 0 means no position. The check below skips the write while it stays 0.
            var touchIndex = 0
            val stringBuilder = StringBuilder()
            when(v?.id) {
                R.id.zenvotia_tap_dialog_radio_left_1 -> {
                    LogSwitch.l(true, TAG, "## TapRadioClickListener ## zenvotia_tap_dialog_radio_left_1 click")
                    // Left buttons map to group 0 when groupIndex is 2 and to group 1 otherwise.
                    // Right buttons map to 2 or 3. The touchIndex values below are the same
                    // positions selectDialogItem reads.
                    group = if( getTapInfo().groupIndex == 2) 0 else 1
                    checkIndex = 0
                }
                R.id.zenvotia_tap_dialog_radio_left_2 -> {
                    LogSwitch.l(true, TAG, "## TapRadioClickListener ## zenvotia_tap_dialog_radio_left_2 click")
                    group = if( getTapInfo().groupIndex == 2) 0 else 1
                    checkIndex = 1
                }
                R.id.zenvotia_tap_dialog_radio_right_1 -> {
                    LogSwitch.l(true, TAG, "## TapRadioClickListener ## zenvotia_tap_dialog_radio_right_1 click")
                    group = if( getTapInfo().groupIndex == 2) 2 else 3
                    checkIndex = 0
                }
                R.id.zenvotia_tap_dialog_radio_right_2 -> {
                    LogSwitch.l(true, TAG, "## TapRadioClickListener ## zenvotia_tap_dialog_radio_right_2 click")
                    group = if( getTapInfo().groupIndex == 2) 2 else 3
                    checkIndex = 1
                }
            }
            LogSwitch.l(true, TAG, "## TapRadioClickListener ## group: ${getTapInfo().groupIndex} checkIndex: $checkIndex")
            // Group 0, 1, 2 or 3 maps to touchData position 2, 5, 8 or 11. A group of -1 leaves
            // touchIndex at 0.
            when(group) {
                0 -> {
                    touchIndex = 2
                }
                1 -> {
                    touchIndex = 5
                }
                2 -> {
                    touchIndex = 8
                }
                3 -> {
                    touchIndex = 11
                }
            }

            // For example, groupIndex 3 and a click on right_2 give group 3, touchIndex 11 and
            // checkIndex 1, so position 11 becomes '2' when touchData has at least 12 characters.
            stringBuilder.append(getTapInfo().touchData)
            if(stringBuilder.length > touchIndex && group >= 0 && touchIndex > 0) {
                // This writes checkIndex + 1, so the stored digit is 1-based ('1' or '2'),
                // matching the shift in selectDialogItem. touchData not longer than touchIndex is
                // left as it is.
                stringBuilder.setCharAt(touchIndex, Character.forDigit(checkIndex + 1, 10))
                LogSwitch.l(true, TAG, "## TapRadioClickListener ## touchData: $stringBuilder")

                // touchData is replaced before mRadioListener is notified and before the marks are
                // re-derived, so both see the new string.
                getTapInfo().touchData = stringBuilder.toString()
                // v is not null here, because a null view leaves group at -1 and the block is
                // skipped.
                v?.let { mRadioListener.onTapRadioClick(it.id, getTapInfo().touchData) }

                selectDialogItem(getTapInfo().touchData)
                // Rebinds so the marks just recomputed appear in the view.
                mBinding.invalidateAll()
            }

        }
    }
    companion object {
        /**
         * Used as the log tag throughout this class.
         */
        val TAG = TapDialogFragment::class.java.simpleName
    }
}
