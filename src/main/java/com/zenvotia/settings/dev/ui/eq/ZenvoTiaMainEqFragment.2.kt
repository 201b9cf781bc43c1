package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.c_2
import app.eq.EqChangeListener
import app.eq.EqViewData
import app.eq.UserEqAddSubscriber
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.EqualizerBaseBinding
import app.equalizer.DialogData
import app.tws.info.TwsDeviceInformationRepository
import bluetooth.ConnectionState
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity
import equalizer.EqViewModel
import equalizer.EqViewModelFactory
import disposable.DisposableSet
import observable.RxCallable
import scheduler.WorkerSchedulers
import mainthread.MainSchedulers
import callback.ClickCallback
import callback.SimpleClickCallback

/**
 * EQ screen for the earbuds: radio buttons select presets or user EQ slots, and a HiFi control
 * toggles the checked user slot on the device.
 */
class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener, EqChangeListener {

    companion object {
        const val EQ_TAG_BASE = 0
    }

    private lateinit var mBinding: EqualizerBaseBinding

    private lateinit var mEqViewData: EqViewData

    private var currentRadioId = 0
    private var disposables : DisposableSet? = null
    private var bandCount = 0

    private var chartTop = 0
    private var chartBottom = 0

    private val logEnabled = true

    /**
     * This only works inside ZenvoTiaMainActivity; under any other host activity the cast throws when
     * the view model is first created.
     */
    private val viewModel by viewModels<EqViewModel> {
        val repository = (activity as ZenvoTiaMainActivity).repository
        EqViewModelFactory(repository)
    }

    private val radioClickListener = object :ClickCallback{
        override fun a(view: View?) {
            // Nothing is sent and no dialog opens unless connectedDeviceCount is at least 2.
            if (connectedDeviceCount < 2) {
                return
            }

            // This stays 0 for any id the branch below doesn't match, which skips the request. On
            // models other than the UW100MKII, radios 6 to 9 therefore send nothing.
            var eqNo = 0

            // The UW100MKII offers nine presets, other models five.
            when (TwsDeviceInformationRepository.instance?.deviceInfo?.earbudVersion) {
                "AK UW100MKII" -> {
                    when (view?.id) {
                        R.id.zenvotia_main_eq_radio_1 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_1 value:1")
                            eqNo = 1
                        }
                        R.id.zenvotia_main_eq_radio_2 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_2 value:2")
                            eqNo = 2
                        }
                        R.id.zenvotia_main_eq_radio_3 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_3 value:3")
                            eqNo = 3
                        }
                        R.id.zenvotia_main_eq_radio_4 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_4 value:4")
                            eqNo = 4
                        }
                        R.id.zenvotia_main_eq_radio_5 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_5 value:5")
                            eqNo = 5
                        }
                        R.id.zenvotia_main_eq_radio_6 -> {
                            eqNo = 6
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_6 value:6")
                        }
                        R.id.zenvotia_main_eq_radio_7 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_7 value:7")
                            eqNo = 7
                        }
                        R.id.zenvotia_main_eq_radio_8 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_8 value:8")
                            eqNo = 8
                        }
                        R.id.zenvotia_main_eq_radio_9 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_9 value:9")
                            eqNo = 9
                        }
                    }
                }
                else -> {
                    when (view?.id) {
                        R.id.zenvotia_main_eq_radio_1 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_1 value:1")
                            eqNo = 1
                        }
                        R.id.zenvotia_main_eq_radio_2 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_2 value:2")
                            eqNo = 2
                        }
                        R.id.zenvotia_main_eq_radio_3 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_3 value:3")
                            eqNo = 3
                        }
                        R.id.zenvotia_main_eq_radio_4 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_4 value:4")
                            eqNo = 4
                        }
                        R.id.zenvotia_main_eq_radio_5 -> {
                            c_2.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_5 value:5")
                            eqNo = 5
                        }
                    }
                }
            }

            // Message 44 carries the slot number as a decimal string, so radio 3 sends "3".
            if (fetchDataCallback != null && eqNo > 0) {
                fetchDataCallback?.sendRequestMessageDirectly(44, eqNo.toString())
            }

            // This is built on every click, but only radios 7 to 9 reach subscribeUserEqEvents.
            // Every other id returns at the else branch.
            val dialogData = DialogData()
            dialogData.mode = 3
            dialogData.modelName = modelName
            dialogData.viewId = view?.id!!

            val eqName = when (view?.id) {
                R.id.zenvotia_main_eq_radio_7 -> {
                    7
                }
                R.id.zenvotia_main_eq_radio_8 -> {
                    8
                }
                R.id.zenvotia_main_eq_radio_9 -> {
                    9
                }
                else -> return
            }

            // The slot number is prefixed to modelName, so radio 8 yields "8" followed by the
            // model name.
            dialogData.eqName = eqName.toString() + modelName
            subscribeUserEqEvents(dialogData)

        }

    }
    /**
     * This passes a null eqName to sendEqData.
     */
    private val addButtonListener = object : SimpleClickCallback{
        override fun a(view: View?) {
            sendEqData(null)
        }
    }

    private val hifiClickListener = object :ClickCallback{
        override fun a(view: View?) {

            if (connectedDeviceCount < 2) {
                return
            }
            // Toggles the HiFi user EQ; 0 switches it off.
            val eqNo =
            if (getEqViewData().loaded) {
                getEqViewData().loaded = false
                0
            } else {
                val eqHifi = when (mBinding.radioGroup.checkedRadioButtonId) {
                    R.id.zenvotia_main_eq_radio_7 -> {
                        7
                    }
                    R.id.zenvotia_main_eq_radio_8 -> {
                        8
                    }
                    R.id.zenvotia_main_eq_radio_9 -> {
                        9
                    }
                    else -> 0
                }
                getEqViewData().loaded = true
                eqHifi

            }
            c_2.l(logEnabled,"ZenvoTiaMainEqFragment", "AK_SET_USER_EQ_HIFI[$eqNo]")

            // This shares message 44 with preset selection, so turning HiFi off sends the same
            // request as selecting slot 0.
            fetchDataCallback?.sendRequestMessageDirectly(44, eqNo.toString())

        }

    }

    /**
     * Mode 1 requests data without a slot. The callable runs on the background scheduler and its
     * result arrives on the main thread. When disposables is null, the safe call skips its
     * argument, so no request is made.
     */
    private fun sendEqData(eqName: String?) {
        val dialogData = DialogData()
        dialogData.mode = 1
        dialogData.modelName = modelName
        val callable = EqDataCallable(dialogData)
        disposables?.add(
            RxCallable(callable)
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribeWith(UserEqAddSubscriber(this, eqName))
        )
    }

    override fun onConnectStateChanged(connected: ConnectionState, isConnected: Int, isLogined: Int) {
        // This is true only when the state is CONNECTED and both flags are non-zero.
        val result = connected == ConnectionState.CONNECTED && isConnected != 0 && isLogined != 0

        mEqViewData.custom = result

        // selectedIndex is zero-based while these helpers take slot numbers starting at 1, so
        // index 0 means slot 1.
        updateRadioFontColor(mEqViewData.selectedIndex + 1)
        updateRadioBgColor(mEqViewData.selectedIndex + 1)

        updateEqGraph(mEqViewData.selectedIndex + 1)


        mBinding.p()
    }

}
