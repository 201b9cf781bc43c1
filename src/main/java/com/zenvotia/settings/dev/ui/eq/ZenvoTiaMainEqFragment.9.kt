package com.zenvotia.settings.dev.ui.eq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.d_2
import androidx.navigation.fragment.c_2
import app.settings.binding.EqualizerBaseBinding
import com.zenvotia.settings.app.R
import app.eq.EqChangeListener
import app.main.ZenvoTiaInfoFragment

class ZenvoTiaMainEqFragment: ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener, EqChangeListener {
    /**
     * Exposed to Java as a plain field. It is passed as the first argument of every c_2.i call
     * here.
     */
    @JvmField
    val logEnabled = false
    lateinit var mBinding : EqualizerBaseBinding

    var mCurrentIndex = 0
    var mCurrentPreset = -1

    var mEqParaList : DefaultLinkedHashMap<Int, EqPara> = DefaultLinkedHashMap(null)

    /**
     * One slot per band, eight in all, matching band1..band8. Every slot starts as ALL_CANCEL.
     */
    var mLastRadioGroupStatue:Array<Int> = arrayOf(
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
        EqHelper.DATA_BACK_UP_STATUE_ALL_CANCEL,
    )
    var dataBackupCount = 0

    var isMusicLoop = false

    private var themes: Int = R.drawable.header_img

    /**
     * Nine string ids, one more than the eight backup slots. The radio group also has nine
     * buttons.
     */
    private val mMappingFile = arrayOf(
        R.string.equalizer_act_tree_Heavy_Bass,
        R.string.equalizer_act_tree_Poly_voice,
        R.string.equalizer_act_tree_NLC_Deep,
        R.string.equalizer_act_tree_NLC_Warm,
        R.string.equalizer_act_tree_NLC_Rap,
        R.string.equalizer_act_tree_Eq_X,
        R.string.equalizer_act_tree_Cinematic_Effect,
        R.string.equalizer_act_tree_Sports_Effect,
        R.string.equalizer_act_tree_Torave_Effect,
    )

    interface MediaManagerUser{
        fun updateMediaManager(manager: IMediaManager?)
    }

    /**
     * Created enabled (true). While it is registered, it takes the back press and the body does
     * nothing else, so default back navigation does not run.
     */
    private val mCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            c_2.i(logEnabled, "EqActivity", "handleOnBackPressed")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both references become null when zenvotiaInfo is null.
        zenvotiaMainViewModel.mZenvoTiaMainFragment = zenvotiaInfo?.zenvotiaMainFragment
        zenvotiaDevViewModel.mZenvoTiaDevFragment = zenvotiaInfo?.zenvotiaDevFragment

        val locale = sParameter.selectedLocale
        // Ar_Lang and the else branch resolve to the same base string. Each other listed language
        // has its own resource.
        val htmlText = when (locale) {
            Language.Ar_Lang -> {
                getString(R.string.eq_band_control)
            }
            Language.Pt_Lang -> {
                getString(R.string.eq_band_control_pt)
            }
            Language.De_Lang -> {
                getString(R.string.eq_band_control_de)
            }
            Language.Fr_Lang -> {
                getString(R.string.eq_band_control_fr)
            }
            Language.In_Lang -> {
                getString(R.string.eq_band_control_in)
            }
            Language.Ja_Lang -> {
                getString(R.string.eq_band_control_ja)
            }
            Language.Ko_Lang -> {
                getString(R.string.eq_band_control_ko)
            }
            Language.Ru_Lang -> {
                getString(R.string.eq_band_control_ru)
            }
            Language.Tr_Lang -> {
                getString(R.string.eq_band_control_tr)
            }
            else -> {
                getString(R.string.eq_band_control)
            }
        }

        // The map is filled before the binding and the observers below are set up, so nothing
        // registered here sees it empty.
        mEqParaList.initData()

        mBinding = EqualizerBaseBinding.inflate(layoutInflater).apply {

            // Registered before the child EqFragment is created. This fragment receives
            // EqChangeListener callbacks from the binding's control.
            mMtkControl.mtkImpl.setEqListener(this@ZenvoTiaMainEqFragment)

            eqActFragmentContainer.let {
                val fragment = EqFragment().apply {
                    arguments = Bundle().apply {
                    }
                }

                if (!fragment.isAdded) {
                    // The fragment is added hidden, so it exists in the child manager without
                    // being shown. The activity keeps the reference in mEqFragment.
                    childFragmentManager.beginTransaction()
                            .add(it.id, fragment)
                            .hide(fragment)
                            .commit()
                }
                (requireActivity() as EqualizerActivity).mEqFragment = fragment

            }


            // The tag must be set before the observers below, because they register under
            // tag.toString().
            eqActFragmentContainer.tag = FragmentCode.eqFragment
            sParameter.observe_EQ_EnableSave(eqActFragmentContainer.tag.toString()) { holder ->

                val currentIndex = EqRadioGroupStatus.CurrentIndexHelper.getCurrentIndex()
                val zenvotia_main_eq_radioGroup_status = currentIndex

                // currentIndex indexes the eight-slot array directly, so it must be 0..7 or this
                // throws ArrayIndexOutOfBoundsException. The slot is marked CANCEL before
                // updateAfterLocale runs.
                mLastRadioGroupStatue[zenvotia_main_eq_radioGroup_status] = EqHelper.DATA_BACK_UP_STATUE_CANCEL

                updateAfterLocale()
            }

            sParameter.observe_EQ_EnableLine(eqActFragmentContainer.tag.toString()) { holder ->
                c_2.i(logEnabled, "EqActivity", "observe_EQ_EnableLine!$holder")
                mBinding.apply {
                    // enable is true only when the holder is FragmentCode.eqFragment. The same
                    // flag goes to both the text and network views of all eight bands.
                    val enable = holder == FragmentCode.eqFragment
                    band1EqText.setEnableLine(enable)
                    band1EqTextNetwork.setEnableLine(enable)

                    band2EqText.setEnableLine(enable)
                    band2EqTextNetwork.setEnableLine(enable)

                    band3EqText.setEnableLine(enable)
                    band3EqTextNetwork.setEnableLine(enable)

                    band4EqText.setEnableLine(enable)
                    band4EqTextNetwork.setEnableLine(enable)

                    band5EqText.setEnableLine(enable)
                    band5EqTextNetwork.setEnableLine(enable)

                    band6EqText.setEnableLine(enable)
                    band6EqTextNetwork.setEnableLine(enable)

                    band7EqText.setEnableLine(enable)
                    band7EqTextNetwork.setEnableLine(enable)

                    band8EqText.setEnableLine(enable)
                    band8EqTextNetwork.setEnableLine(enable)
                }
            }

            // Keyed on the tree container's tag, which is not assigned here. enable is true only
            // when the holder is FragmentCode.eqTreeFragment.
            sParameter.observe_EQ_EnableLine(eqActTreeFragmentContainer.tag.toString()) { holder ->
                c_2.i(logEnabled, "EqActivity", "observe_EQ_EnableLine! holder:$holder")
                mBinding.apply {
                    val enable = holder == FragmentCode.eqTreeFragment
                    band1EqText.setEnableLine(enable)
                    band1EqTextNetwork.setEnableLine(enable)

                    band2EqText.setEnableLine(enable)
                    band2EqTextNetwork.setEnableLine(enable)

                    band3EqText.setEnableLine(enable)
                    band3EqTextNetwork.setEnableLine(enable)

                    band4EqText.setEnableLine(enable)
                    band4EqTextNetwork.setEnableLine(enable)

                    band5EqText.setEnableLine(enable)
                    band5EqTextNetwork.setEnableLine(enable)

                    band6EqText.setEnableLine(enable)
                    band6EqTextNetwork.setEnableLine(enable)

                    band7EqText.setEnableLine(enable)
                    band7EqTextNetwork.setEnableLine(enable)

                    band8EqText.setEnableLine(enable)
                    band8EqTextNetwork.setEnableLine(enable)
                }
            }

            sParameter.observe_EQ_RadioGroupStatus { holder ->

                //LR 端耳机的EQ频段相同才会 同步显示频段进度，只还原一个的情况只能主端显示进度上
                if (sParameter.ZENVOTIA_DEV_EQ_RIGHT_LEFT_FILTER_TURN_ON || DeviceTwsStatus.TWS_ROLE_TWS == sParameter.ZENVOTIA_DEV_DEVICE_SCENE && DeviceTwsStatus.TWS_ROLE_MASTER != sParameter.getZENVOTIA_DEV_DEVICE_ROLE()) {
                    c_2.i(logEnabled, "EqActivity", "observe_EQ_RadioGroupStatus holder:$holder")

                    mBinding.apply {
                        EqRadioGroupStatus.getEqChildFragmentManagerFragment(this@ZenvoTiaMainEqFragment)
                            ?.apply childFragmentManagerFragment@{
                                val targetFragment = holder

                                // Only a holder whose id matches the receiver's id, and which is
                                // not this fragment, gets past here. A null holder also returns,
                                // since its id is null. Past this line, targetFragment is
                                // non-null.
                                if (targetFragment?.id != this@apply.id || targetFragment === this@ZenvoTiaMainEqFragment) return@childFragmentManagerFragment

                                c_2.i(logEnabled, "EqActivity", "observe_EQ_RadioGroupStatus targetFragment:${targetFragment.id} ${this@apply.id} ${targetFragment === this@ZenvoTiaMainEqFragment}")


                                // The returned index is used as the key into the other fragment's
                                // mEqParaList.
                                val index = radioButtonChangeStateTIp(targetFragment, targetFragment.binding?.zenvotiaMainEqRadioGroup)

                                // Searches the parent's child fragments for this fragment and
                                // falls back to the receiver when none is found. If the parent
                                // lookup itself yields null, leftRightFragment is null.
                                val leftRightFragment =
                                    EqRadioGroupStatus.getParentEqLeftRightChildFragmentManagerFragment()
                                        ?.run {
                                            var eqFragment: EqFragment? = this.childFragmentManager.fragments.find {
                                                it === this@ZenvoTiaMainEqFragment
                                            } as EqFragment?
                                            if (eqFragment == null) {
                                                eqFragment = this@apply
                                            }
                                            eqFragment
                                        }

                                // Any null link in this chain (fragment, map, entry or progress)
                                // passes null to setCurrentSeekBarsProgresses.
                                setCurrentSeekBarsProgresses(leftRightFragment?.mEqParaList?.get(index)?.mEqProgress)
                            }
                    }
                }
            }
        }


        return mBinding.root
    }

    fun RadioButton.styleRadioButton(selectColor:Int, textAppearance:Int, typeface:Int){

        // The appearance is applied first because setTextAppearance replaces the color and
        // typeface. The two calls after it then take precedence.
        setTextAppearance(textAppearance)
        // Keeps the view's current typeface family and applies only the style flags in typeface.
        setTypeface(this.typeface, typeface)
        setTextColor(selectColor)

    }

    fun RadioButton.styleRadioButtonWithDrawable(selectColor:Int, textAppearance:Int, typeface:Int, drawable:Int){

        setTextAppearance(textAppearance)
        setTypeface(this.typeface, typeface)
        // Places the drawable at the start/left only; the zeros clear the other three sides.
        setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        setTextColor(selectColor)

    }

    /**
     * Suppresses the ResourceType lint check for the resource ids used in this method.
     */
    @SuppressLint("ResourceType")
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## checkedId: $checkedId")

        // Each branch gives white_alpha_100 to the one band matching the checked button and
        // white_alpha_30 to the other eight. An id outside radio_1..radio_9 leaves every band
        // unchanged.
        when (checkedId) {
            R.id.zenvotia_main_eq_radio_1 -> {

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_2 -> {

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_3 -> {

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_4 -> {

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_5 -> {
                c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_5")

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_6 -> {
                c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_6")

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_7 -> {
                c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_7")

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_8 -> {
                c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_8")

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_9 -> {
                c_2.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_9")

                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                d_2.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band9Radio)

            }
        }

    }

}
