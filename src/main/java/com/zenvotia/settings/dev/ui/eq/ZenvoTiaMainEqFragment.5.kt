package com.zenvotia.settings.dev.ui.eq

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.c_2
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.EqualizerBaseBinding
import app.eq.EqChangeListener
import app.eq.EqGainFormatter
import app.eq.EqUpdateObserver
import app.eq.EqViewData
import app.eq.UserEqObserver
import app.equalizer.UserEq
import app.color.ColorStyleUtil
import app.disposable.DisposableSet
import app.lazy.LazyValue
import equalizer.EqViewModel
import com.zenvotia.settings.app.R

class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, EqChangeListener {

    lateinit var mBinding: EqualizerBaseBinding

    lateinit var mEqViewData: EqViewData

    var disposables: DisposableSet? = null

    //logs
    val logEnabled: Boolean

    val viewModel2: LazyValue

    companion object {
        private const val TAG = "ZenvoTiaMainEqFragment"
    }

    // Shows the user EQ slots 7-9 for the presets of supported models and
    // hides the add button once three of them exist.
    fun updateUserEqButtons(eqList: List<UserEq>) {
        // On other models this returns before anything changes, so the slots and the add button
        // keep their current state.
        if (!isUw100OrHb1()) {
            return
        }
        val filtered = ArrayList<UserEq>()
        var minIndex = 0
        for (item in eqList) {
            // Entries without a model are skipped and do not count toward the three-slot limit.
            val model = item.eqModel ?: continue
            when (model) {
                "HB1", "AK UW100MKII" -> {
                    filtered.add(item)
                    minIndex++
                }
            }
        }
        // Four or more matching entries skip this block, so the slots keep their previous
        // visibility and names; only the add button below is updated.
        if (minIndex == 0 || minIndex == 1 || minIndex == 2 || minIndex == 3) {
            // Hide all three user EQ slots, then show those present in the list
            setUserEqVisibility(7, 1)
            setUserEqVisibility(8, 1)
            setUserEqVisibility(9, 1)

            // Matching entries with an index other than 7, 8 or 9 are counted but show no slot.
            for (eq in filtered) {
                val idx = eq.eqIndex
                val name = eq.eqName
                when (idx) {
                    7 -> {
                        setUserEqVisibility(7, 0)
                        mBinding.zenvotiaMainEqRadio7.text = name
                    }
                    8 -> {
                        setUserEqVisibility(8, 0)
                        mBinding.zenvotiaMainEqRadio8.text = name
                    }
                    9 -> {
                        setUserEqVisibility(9, 0)
                        mBinding.zenvotiaMainEqRadio9.text = name
                    }
                }
            }
        }
        EqGainFormatter()
        // The count includes every matching entry, so three entries hide the add button even if
        // some of them have no slot shown.
        if (minIndex >= 3) {
            mBinding.zenvotiaMainEqAddBtn.visibility = View.GONE
        } else {
            mBinding.zenvotiaMainEqAddBtn.visibility = View.VISIBLE
        }
    }

    // state 0 shows the user EQ slot, any other value hides it
    fun setUserEqVisibility(index: Int, state: Int) {
        // mBinding and mEqViewData are lateinit, so this throws if it runs before both are
        // assigned.
        val iconColor = resources.getColor(
            if (mEqViewData.custom) R.color.white_alpha_30 else R.color.white_alpha_10
        )
        val textColor = ColorStyleUtil.toColor(100, 210)

        when (index) {
            7 -> {
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio7.visibility before: " + mBinding.zenvotiaMainEqRadio7.visibility
                )
                // Row, radio and edit button get the same visibility so a hidden slot leaves no
                // stray edit control.
                mBinding.zenvotiaMainEqRow7.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio7.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit7.visibility = if (state == 0) View.VISIBLE else View.GONE
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio7.visibility after: " + mBinding.zenvotiaMainEqRadio7.visibility
                )
                // Styling runs whether the slot is shown or hidden, always with the user-off icon.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, iconColor, textColor, 0, R.drawable.icon_eq_user_off)
            }
            8 -> {
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio8.visibility before: " + mBinding.zenvotiaMainEqRadio8.visibility
                )
                mBinding.zenvotiaMainEqRow8.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio8.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit8.visibility = if (state == 0) View.VISIBLE else View.GONE
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio8.visibility after: " + mBinding.zenvotiaMainEqRadio8.visibility
                )
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, iconColor, textColor, 0, R.drawable.icon_eq_user_off)
            }
            9 -> {
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio9.visibility before: " + mBinding.zenvotiaMainEqRadio9.visibility
                )
                mBinding.zenvotiaMainEqRow9.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio9.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit9.visibility = if (state == 0) View.VISIBLE else View.GONE
                c_2.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio9.visibility after: " + mBinding.zenvotiaMainEqRadio9.visibility
                )
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, iconColor, textColor, 0, R.drawable.icon_eq_user_off)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val infoViewModel = getViewModel()
        // Without an info view model the device and EQ state are not observed, but eqLiveData
        // below still is.
        if (infoViewModel != null) {
            infoViewModel.deviceStateLiveData.observe(this, EqUpdateObserver(this))
            infoViewModel.eqStateLiveData.observe(this, UserEqObserver(this))
        }
        if (disposables == null) {
            disposables = DisposableSet(0)
        }
        (viewModel2.value as EqViewModel).eqLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // Any value that is not a List throws ClassCastException here; the element type is
                // not checked.
                val list = value as List<UserEq>
                updateUserEqButtons(list)
            }
        })
    }
}
