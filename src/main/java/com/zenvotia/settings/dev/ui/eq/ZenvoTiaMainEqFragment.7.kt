package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.navigation.fragment.c_2
import app.settings.binding.EqualizerBaseBinding
import com.zenvotia.settings.dev.BuildConfig
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import app.eq.EqChangeListener
import app.eq.EqGainFormatter
import app.eq.EqViewData
import app.equalizer.DialogData
import app.equalizer.UserEq
import app.main.ZenvoTiaInfoFragment

class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, EqChangeListener {

    private lateinit var mBinding: EqualizerBaseBinding

    private val logEnabled: Boolean = BuildConfig.logEnable

    private lateinit var mEqViewData: EqViewData

    override fun onEqChanged(data: UserEq, type: Int) {
        val tag = "ZenvoTiaMainEqFragment"
        val dialogData: DialogData
        // Only types 10 and 8 are handled. Every other type is ignored.
        if (type == 10) {
            c_2.l(
                logEnabled,
                tag,
                "AK_SET_USER_CUSTOM_EQ: $data"
            )
            // A type-10 event with no index value is dropped before any dialog is built. Otherwise
            // onError(50, …) receives the index before subscribing.
            if (data.eqIndexValue != null) {
                getFetchDataCallback()?.onError(50, data.eqIndexValue!!)
            } else {
                return
            }
            dialogData = DialogData()
            dialogData.type = 10
        } else if (type == 8) {
            dialogData = DialogData()
            dialogData.type = 8
        } else {
            return
        }
        dialogData.userEq = data
        dialogData.modelName = modelName
        subscribeUserEqEvents(dialogData)
    }

    fun isCustomEqInDb(eqValue: String): Boolean {
        var existed = false
        EqGainFormatter()
        // Values shorter than 21 characters are rejected before the index is read.
        if(eqValue.length < 21) {
            c_2.j(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist: $eqValue length: ${eqValue.length} is incorrect!!")
            return existed
        }

        // The first character of the value is the index of the custom EQ slot
        val indexText = eqValue.substring(0, 1)
        c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist index: $indexText")
        // Throws NumberFormatException if the first character is not a digit, so callers must pass
        // a value that starts with a digit.
        val index = Integer.parseInt(indexText)

        // A slot counts as stored only while its radio button is VISIBLE, and only slots 7, 8 and
        // 9 are checked. Any other index returns false.
        when(index) {
            7 -> {
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) existed = true
            }
            8 -> {
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) existed = true
            }
            9 -> {
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) existed = true
            }
        }

        c_2.l(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist existed: $existed")
        return existed
    }

    fun getBinding() : EqualizerBaseBinding {
        return mBinding
    }

    fun getEqViewData(): EqViewData {
        return mEqViewData
    }

    fun isUw100OrHb1(): Boolean {
        // Model names must match exactly, including case and spaces.
        return when (ZenvoTiaApplication().getModelName()) {
            "HB1" -> {
                true
            }
            "AK UW100MKII" -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
