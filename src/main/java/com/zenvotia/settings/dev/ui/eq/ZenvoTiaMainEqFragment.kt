/*
 * Drives the equalizer screen, which has preset radios 1 to 6 and up to three user EQ slots, 7 to
 * 9. It sends the chosen preset or user EQ to the earbuds through fetchDataCallback and keeps user
 * EQs in a Room database. Clicks, LiveData updates and editor callbacks build a DialogData and
 * pass it to subscribeUserEqEvents. That method runs UserEqEventTask on an io thread, and
 * RxUserEqEventObserver handles the result on the main thread by eventType: it redraws the chart,
 * refreshes the slot buttons, or opens the delete dialog or the editor. These paths share
 * currentRadioId, mEqViewData and the captured chart bounds. disposables must exist, from
 * onCreate, before any event is subscribed.
 */
package com.zenvotia.settings.dev.ui.eq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.RadioStyleHelper
import androidx.activity.result.TextHelper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.OrdinalHelper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.LogSwitch
import androidx.room.Room
import app.dialog.MessageDialog
import app.eq.EqChangeListener
import app.eq.EqGainFormatter
import app.eq.EqUpdateObserver
import app.eq.EqViewData
import app.eq.UserEqAddSubscriber
import app.eq.UserEqObserver
import app.equalizer.DialogData
import app.equalizer.UserEq
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.ZenvotiaFragmentMainEqBinding
import app.tws.info.TwsDeviceInformationRepository
import app.upgrade.ProtocolStrings.logWithTag
import bluetooth.ConnectionState
import chart.components.Description
import chart.components.XAxis
import chart.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaApplication
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity
import com.zenvotia.settings.dev.ui.database.UserEqDB
import equalizer.EqViewModel
import equalizer.EqViewModelFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import style.ColorStyleUtil
import viewutil.ClickCallback
import java.util.concurrent.Callable

/**
 * As EqChangeListener it receives edits back from the user EQ editor, because UserEqFragmentShower
 * sets this fragment as the editor's listener.
 */
class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener, EqChangeListener {

    companion object {
        const val EQ_TAG_BASE = 0
        private const val TAG = "ZenvoTiaMainEqFragment"
    }


    /**
     * A function object that returns the fragment it was built with on every call, so it can be
     * passed wherever a () -> Fragment producer is expected.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment{
        override fun invoke(): Fragment {
            return fragment
        }
    }
    /**
     * Calls ownerProducer on each invoke and returns that owner's viewModelStore. The store is
     * therefore read when it is looked up, not when the lookup is built.
     */
    class ViewModelStoreLookup(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    /**
     * Set in onCreateView. Every UI method reads it, so calling one before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ZenvotiaFragmentMainEqBinding

    /**
     * A new instance is made on each onCreateView and bound as equalizerState. Its custom flag
     * decides between bright and dimmed colours and images throughout the class.
     */
    lateinit var mEqViewData: EqViewData

    /**
     * Preset number of the last radio click, or 0 when the click matched no radio for the
     * connected model. Incoming radioId and index values are compared with it to decide whether to
     * redraw, delete or open the editor.
     */
    var currentRadioId = 0
    /**
     * Created once in onCreate and never replaced. While it is null, subscribeUserEqEvents and
     * sendEqData subscribe nothing.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Top and bottom of binding.chart, captured by the global layout listener in onCreateView; 0
     * means not captured yet. The user-graph branch restores or shifts the graph chart's edges
     * from these values.
     */
    var chartTop = 0
    var chartBottom = 0

    /**
     * Exposed to Java as a plain field. It is passed as the first argument of every LogSwitch.i call
     * here.
     */
    @JvmField
    val logEnabled = false

    /**
     * The preset the earbud last reported and the radio that shows it (set by EqUpdateObserver).
     */
    @JvmField
    var mEqLastIndex = 0
    @JvmField
    var mEqCheckedRadioBtnId = 0

    /**
     * This only works inside ZenvoTiaMainActivity; under any other host activity the cast throws when
     * the view model is first created.
     */
    private val viewModel2 by viewModels<EqViewModel> {
        // userEqRepository is forced with !!, so a null repository on the host activity throws.
        // The factory lambda runs only the first time viewModel2 is read, which happens in
        // onCreate.
        val repository = (activity as ZenvoTiaMainActivity).userEqRepository!!
        EqViewModelFactory(repository)
    }

    /**
     * Handles all nine band radios. Nothing happens until at least two devices are connected.
     * After that the radio's preset number is sent with command 44, and for radios 7 to 9 only, a
     * DialogData naming that slot is passed to subscribeUserEqEvents.
     */
    private val radioClickListener = object : ClickCallback() {
        override fun onSingleClick(view: View?) {
            if (connectedDeviceCount < 2) {
                return
            }

            // Stays 0 when the id matches no radio of the current model, for example radio 6 on a
            // model other than AK UW100MKII. In that case no command is sent.
            var eqNo = 0

            // The UW100MKII offers nine presets, other models five.
            when (TwsDeviceInformationRepository.instance?.deviceInfo?.earbudVersion) {
                "AK UW100MKII" -> {
                    when (view?.id) {
                        R.id.zenvotia_main_eq_radio_1 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_1 value:1")
                            eqNo = 1
                        }
                        R.id.zenvotia_main_eq_radio_2 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_2 value:2")
                            eqNo = 2
                        }
                        R.id.zenvotia_main_eq_radio_3 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_3 value:3")
                            eqNo = 3
                        }
                        R.id.zenvotia_main_eq_radio_4 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_4 value:4")
                            eqNo = 4
                        }
                        R.id.zenvotia_main_eq_radio_5 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_5 value:5")
                            eqNo = 5
                        }
                        R.id.zenvotia_main_eq_radio_6 -> {
                            eqNo = 6
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_6 value:6")
                        }
                        R.id.zenvotia_main_eq_radio_7 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_7 value:7")
                            eqNo = 7
                        }
                        R.id.zenvotia_main_eq_radio_8 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_8 value:8")
                            eqNo = 8
                        }
                        R.id.zenvotia_main_eq_radio_9 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_9 value:9")
                            eqNo = 9
                        }
                    }
                }
                else -> {
                    // This branch also applies when earbudVersion is null because there is no
                    // repository or no device info. Radios 6 to 9 match nothing here and leave
                    // eqNo at 0.
                    when (view?.id) {
                        R.id.zenvotia_main_eq_radio_1 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_1 value:1")
                            eqNo = 1
                        }
                        R.id.zenvotia_main_eq_radio_2 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_2 value:2")
                            eqNo = 2
                        }
                        R.id.zenvotia_main_eq_radio_3 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_3 value:3")
                            eqNo = 3
                        }
                        R.id.zenvotia_main_eq_radio_4 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_4 value:4")
                            eqNo = 4
                        }
                        R.id.zenvotia_main_eq_radio_5 -> {
                            LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "check zenvotia_main_eq_radio_5 value:5")
                            eqNo = 5
                        }
                    }
                }
            }

            // Written before any command goes out, and also when eqNo is 0. Later events are
            // therefore compared with this click, not with what the earbud confirms.
            currentRadioId = eqNo

            // Command 44 carries the preset number as text; for example, radio 3 sends "3".
            if (fetchDataCallback != null && eqNo > 0) {
                fetchDataCallback?.sendCommand(44, eqNo.toString())
            }

            // Built on every click but used only for radios 7 to 9; radios 1 to 6 return at the
            // when below.
            val dialogData = DialogData()
            dialogData.mode = 3
            dialogData.modelName = modelName
            dialogData.viewId = view?.id!!

            // For radios 7 to 9 this continues whichever model is connected, even when eqNo stayed
            // 0 above.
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

            // eqName is the slot digit followed by the model name; radio 8 on "HB1" gives "8HB1".
            // updateEqGraph and EqButtonClickListener build their key in the same digit-plus-model
            // form.
            dialogData.eqName = eqName.toString() + modelName
            // radioId travels with the event. The observer's GET_MODEL_INDEX branch compares it
            // with currentRadioId before redrawing.
            dialogData.radioId = eqName
            subscribeUserEqEvents(dialogData)

        }

    }
    /**
     * Starts the add-user-EQ flow with no preset value; UserEqAddSubscriber receives the task
     * result.
     */
    private val addButtonListener = object : ClickCallback() {
        override fun onSingleClick(view: View?) {
            sendEqData(null)
        }
    }

    /**
     * Each click flips getEqViewData().loaded and sends command 44. With loaded false and radio 8
     * checked, it sends "8" and sets loaded; the next click sends "0" and clears it. Nothing is
     * sent while fewer than two devices are connected.
     */
    private val hifiClickListener = object : ClickCallback() {
        override fun onSingleClick(view: View?) {

            if (connectedDeviceCount < 2) {
                return
            }
            // Toggles the HiFi user EQ; 0 switches it off.
            val eqNo =
            if (getEqViewData().loaded) {
                getEqViewData().loaded = false
                0
            } else {
                // Only a checked user slot gives a nonzero value. A checked preset radio, or no
                // checked radio, gives 0, and loaded still becomes true below.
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
            LogSwitch.l(logEnabled,"ZenvoTiaMainEqFragment", "AK_SET_USER_EQ_HIFI[$eqNo]")

            fetchDataCallback?.sendCommand(44, eqNo.toString())

        }

    }

    /**
     * Runs a mode 1 event through UserEqEventTask on an io thread. The result goes to
     * UserEqAddSubscriber on the main thread together with eqName, which is null from the add
     * button and the incoming preset value from the insert check. If disposables is null, the safe
     * call skips building the chain, so nothing runs.
     */
    private fun sendEqData(eqName: String?) {
        val dialogData = DialogData()
        dialogData.mode = 1
        dialogData.modelName = modelName
        val callable = UserEqEventTask(dialogData)
        disposables?.add(
            Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserEqAddSubscriber(this, eqName))
        )
    }

    /**
     * Recomputes custom and repaints everything from mEqViewData.selectedIndex. The update methods
     * take selectedIndex plus one, so selectedIndex 2 repaints with 3.
     */
    override fun onConnectStateChanged(connected: ConnectionState, isConnected: Int, isLogined: Int) {
        // True only when the state is CONNECTED and both flags are nonzero. For example, CONNECTED
        // with isLogined 0 switches the screen to its dimmed look.
        val result = connected == ConnectionState.CONNECTED && isConnected != 0 && isLogined != 0

        mEqViewData.custom = result

        updateRadioFontColor(mEqViewData.selectedIndex + 1)
        updateRadioBgColor(mEqViewData.selectedIndex + 1)

        updateEqGraph(mEqViewData.selectedIndex + 1)


        // Makes the binding re-evaluate every layout expression, so views bound to equalizerState
        // pick up the new custom value.
        mBinding.invalidateAll()
    }

    /**
     * Each call makes a one-shot Observable: UserEqEventTask.call runs once on an io thread, and
     * its DialogData reaches a new RxUserEqEventObserver on the main thread. The observer is added
     * to disposables so it can be disposed with the others. When disposables is null, the event is
     * dropped without running.
     */
    fun subscribeUserEqEvents(dialogData: DialogData) {
        val eventOb = UserEqEventTask(dialogData)
        if (disposables != null) {
            val observable = Observable.fromCallable<Any>(eventOb).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = RxUserEqEventObserver()
            observable.subscribe(observer)
            disposables!!.add(observer)
        }
    }

    /**
     * Receives the results of UserEqEventTask on the main thread and acts on their eventType.
     */
    inner class RxUserEqEventObserver : DisposableObserver<Any>() {
        /**
         * Gives UserEqFragmentShower the outer fragment, so it can reach the activity's fragment
         * manager and register the fragment as the editor's listener.
         */
        val fragment: ZenvoTiaMainEqFragment
            get() = this@ZenvoTiaMainEqFragment

                /**
                 * The cast holds because UserEqEventTask.call returns a DialogData on every path.
                 * Event types without a branch below, such as 5 or 10, are ignored.
                 */
                override fun onNext(o: Any) {
                    val data = o as DialogData
                    LogSwitch.l(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onNext"
                    )
                    // 3: GET_MODEL_INDEX
                    if (data.eventType == 3) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_INDEX item: " + data.userEq
                        )
                        // Command 50 is sent only when a user EQ with a value came back. Otherwise
                        // nothing is sent, but the redraw check below still runs.
                        if (data.userEq != null) {
                            if (data.userEq!!.eqIndexValue != null) {
                                if (fetchDataCallback != null) {
                                    fetchDataCallback!!.sendCommand(
                                        50,
                                        data.userEq!!.eqIndexValue!!
                                    )
                                }
                            }
                        }
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_INDEX prev radioId: " + currentRadioId + " radioId: " + data.radioId
                        )
                        // Redraws only while currentRadioId still equals the event's radioId,
                        // meaning no other radio click has changed it since the event was built.
                        // The coroutine is dispatched on Dispatchers.Main, so the redraw runs
                        // after this onNext returns.
                        if (currentRadioId == data.radioId) {
                            CoroutineScope(Dispatchers.Main).launch {
                                updateEqGraph(data.radioId)
                            }
                        }
                    // 1: GET_MODEL_ALL
                    } else if (data.eventType == 1) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_ALL item count: " + if (data.userEqList != null) data.userEqList!!.size else null
                        )
                        // A null list leaves the slot buttons as they were.
                        if (data.userEqList != null) {
                            updateUserEqButtons(data.userEqList!!)
                        }
                    // 2: GET_MODEL_ALL_INSERT_ITEM
                    } else if (data.eventType == 2) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_ALL_INSERT_ITEM item count: " + if (data.userEqList != null) data.userEqList!!
                                .size else null
                        )
                        // After refreshing the slots, checks whether the slot named by the
                        // incoming value is already stored. The slot number is the first character
                        // of eqIndexValue: "8..." gives 8, and if no stored item has eqIndex 8,
                        // sendEqData starts an insert with the full value.
                        if (data.userEqList != null) {
                            updateUserEqButtons(data.userEqList!!)
                            var newIndex: Int? = null
                            // With no incoming value, newIndex stays null and exist stays false,
                            // so sendEqData runs with null.
                            if (data.userEq?.eqIndexValue != null) {
                                // An empty value, or a first character that is not a digit, makes
                                // this throw inside onNext.
                                newIndex = Integer.valueOf(
                                    data.userEq!!.eqIndexValue!!.substring(0, 1)
                                )
                            }
                            var exist = false
                            // The loop checks every item and does not stop at a match; several
                            // items with the same index give the same result as one.
                            for (item in data.userEqList!!) {
                                val index = item?.eqIndex
                                if (newIndex != null) {
                                    if (index == newIndex) {
                                        exist = true
                                    }
                                }
                            }
                            // A slot that is already stored is only logged, so the incoming value
                            // never overwrites it here.
                            if (!exist) {
                                sendEqData(
                                    data.userEq?.eqIndexValue
                                )
                            } else {
                                LogSwitch.r(
                                    logEnabled,
                                    TAG,
                                    "#rxUserEqEvent# onNext GET_MODEL_ALL_INSERT_ITEM need not insert user eq item!!"
                                )
                            }
                        }
                    // 8: DELETE
                    } else if (data.eventType == 8) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext DELETE"
                        )
                        // If the deleted slot is the selected one, band 1 is selected before
                        // the delete index is passed on with code 58.
                        if (data.index == currentRadioId) {
                            // performClick runs band1Radio's click listener before command 58 is
                            // built, so whatever that click sends goes out first.
                            getBinding().band1Radio.performClick()
                        }
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "jdoe_del #rxUserEqEvent# " + data.index
                        )
                        // fetchDataCallback is forced with !!, so this branch needs the callback
                        // to be set.
                        fetchDataCallback!!.sendCommand(
                            58,
                            data.index.toString()
                        )
                    // 9: DELETE_CONFIRM
                    } else if (data.eventType == 9) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext DELETE_CONFIRM"
                        )
                        // The selected slot's button opens its editor; another slot's button asks
                        // to delete that slot.
                        if (data.userEq != null && data.userEq!!.eqIndex == currentRadioId) {
                            // UserEqFragmentShower waits 400 ms before opening the editor, so it
                            // runs in its own coroutine instead of holding up onNext.
                            CoroutineScope(Dispatchers.Main).launch {
                                UserEqFragmentShower(this@RxUserEqEventObserver, data).show()
                            }
                            // Returning here means the selected slot never gets the delete dialog.
                            return
                        }
                        val messageDialog = MessageDialog.getInstance(
                            this@ZenvoTiaMainEqFragment.context
                        )
                        // reset runs on the instance from the first getInstance call and showState
                        // on the result of a second call; either is skipped when getInstance
                        // returns null. DeleteOkClickListener receives this observer and the
                        // looked-up data, DeleteCancelClickListener only the observer.
                        messageDialog?.reset()
                        MessageDialog.getInstance(this@ZenvoTiaMainEqFragment.context)?.showState(15, 0, 0,
                            DeleteOkClickListener(this, data),
                            DeleteCancelClickListener(this)
                        )
                    // 4: GET_MODEL_USER_GRAPH
                    } else if (data.eventType == 4) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_USER_GRAPH"
                        )
                        if (data.userEq != null) {
                            if (data.userEq!!.eqIndexValue != null) {
                                val eqIndexValue = data.userEq!!.eqIndexValue!!
                                val arrayEqFloat = ArrayList<Float>()
                                // Count the bands whose gain is exactly 99 or exactly 0; both
                                // counts decide the chart shift below.
                                var maxCount = 0
                                var zeroCount = 0
                                var failed = false
                                // Parsing stops at the first bad band. A value that is too short
                                // makes substring throw, text that is not a number makes toFloat
                                // throw, and failed then suppresses the whole redraw instead of
                                // drawing a partial curve.
                                try {
                                    // Each band's gain is two characters of the index value
                                    for (band in androidx.activity.result.TextHelper.eqBands()) {
                                        val start = androidx.activity.result.TextHelper.gainOffset(band)
                                        // For example, if the two characters at start are "12" the
                                        // gain is 12.0f; "99" adds to maxCount and "00" adds to
                                        // zeroCount.
                                        val gain = eqIndexValue.substring(start, start + 2).toFloat()
                                        arrayEqFloat.add(gain)
                                        EqGainFormatter()
                                        if (gain == 99.0f) {
                                            maxCount++
                                        } else {
                                            EqGainFormatter()
                                            if (gain == 0.0f) {
                                                zeroCount++
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    LogSwitch.j(
                                        logEnabled,
                                        TAG,
                                        "updateUserEqGraph error: " + e.toString()
                                    )
                                    failed = true
                                }
                                if (!failed) {
                                    val entries = ArrayList<Entry>()
                                    // Each band becomes one point: x is its position in eqBands
                                    // order and y is its gain, so n bands give x values 0 to n-1.
                                    for (i in 0 until arrayEqFloat.size) {
                                        entries.add(Entry(i.toFloat(), arrayEqFloat[i]))
                                    }
                                    val dataSet = LineDataSet(entries, "DataSetUserEq")
                                    var color = resources.getColor(R.color.zenvotia_eq_custom_graph_line_color)
                                    val dimmedColor = resources.getColor(R.color.zenvotia_eq_custom_graph_line_color_d)
                                    dataSet.lineWidth = 2.0f
                                    // A dimmed line is used when custom is false, matching the
                                    // dimmed preset images.
                                    if (!mEqViewData.custom) {
                                        color = dimmedColor
                                    }
                                    // colors is cleared and refilled so that the line has exactly
                                    // one colour.
                                    if (dataSet.colors == null) {
                                        dataSet.colors = ArrayList()
                                    }
                                    dataSet.colors.clear()
                                    dataSet.colors.add(color)
                                    // Circles and value labels are turned off, so only a smooth
                                    // HORIZONTAL_BEZIER line through the band points is drawn.
                                    // setData with a new LineData replaces any earlier user curve.
                                    dataSet.setDrawCircles(false)
                                    dataSet.setDrawValues(false)
                                    dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                                    mBinding.zenvotiaMainEqGraphChart.setData(LineData(dataSet))
                                    mBinding.zenvotiaMainEqGraphChart.scaleX = 1.025f
                                    // Shift the chart when all bands sit at the top or the bottom
                                    if (maxCount == 10) {
                                        mBinding.zenvotiaMainEqGraphChart.top = chartTop -
                                            resources.getDimensionPixelOffset(R.dimen.eq_custom_adjust_location)
                                        mBinding.zenvotiaMainEqGraphChart.bottom = chartBottom
                                    } else if (zeroCount == 10) {
                                        mBinding.zenvotiaMainEqGraphChart.top = chartTop
                                        mBinding.zenvotiaMainEqGraphChart.bottom =
                                            resources.getDimensionPixelOffset(R.dimen.eq_custom_adjust_location) + chartBottom
                                    } else {
                                        mBinding.zenvotiaMainEqGraphChart.top = chartTop
                                        mBinding.zenvotiaMainEqGraphChart.bottom = chartBottom
                                    }
                                    LogSwitch.l(
                                        logEnabled,
                                        TAG,
                                        "updateUserEqGraph min y: " + mBinding.zenvotiaMainEqGraphChart.yChartMin +
                                            " max y: " + mBinding.zenvotiaMainEqGraphChart.yChartMax
                                    )
                                    mBinding.zenvotiaMainEqGraphChart.invalidate()
                                }
                            }
                        }
                    // 6: INSERT
                    } else if (data.eventType == 6) {
                        LogSwitch.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext INSERT radio foucus set -> " + data.index
                        )
                        // Only slots 7 to 9 are selected after an insert; other indexes leave the
                        // selection alone. Each performClick runs that radio's click listener as
                        // if it had been tapped.
                        if (data.index == 7) {
                            getBinding().band7Radio.performClick()
                        } else if (data.index == 8) {
                            getBinding().band8Radio.performClick()
                        } else if (data.index == 9) {
                            getBinding().band9Radio.performClick()
                        }
                    }
                }

                /**
                 * Errors from the task are only logged, and the screen keeps its previous state.
                 */
                override fun onError(e: Throwable) {
                    LogSwitch.j(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onError: " + e.toString()
                    )
                }

                override fun onComplete() {
                    LogSwitch.l(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onComplete()"
                    )
                }
    }

    /**
     * Chooses between the static preset image and the drawn user curve. Radios 1 to 6 keep the
     * image and hide the chart. Radios 7 to 9 hide the image and, on HB1 or AK UW100MKII, show the
     * chart and subscribe an eventType 4 event keyed by the slot. Any other id, such as 0, leaves
     * both visible.
     */
    fun updateEqGraph(radioId: Int) {
        val custom = mEqViewData.custom
        var bgImage: Int
        var bgImageVisible = View.VISIBLE
        var graphVisible = View.VISIBLE
        if (radioId == 1 || radioId == 2 || radioId == 3 || radioId == 4 || radioId == 5 || radioId == 6) {
            bgImageVisible = View.GONE
        } else if (radioId == 7 || radioId == 8 || radioId == 9) {
            graphVisible = View.GONE
        }
        // Only the image's visibility is set here. The chart's visibility is set further down, and
        // only for the two supported models.
        mBinding.zenvotiaMainEqGraphImg.visibility = graphVisible
        val info = TwsDeviceInformationRepository.instance?.getDeviceInfo()
        val version = info?.earbudVersion
        when (version) {
            "AK UW100MKII" -> {
                // For AK UW100MKII, presets 1 to 6 map to the natural, balance, bass, treble,
                // voice and movie images, each with a dimmed form used when custom is false. Any
                // other id gets the undimmed basic image, so user slots always get
                // img_eq_graph_basic.
                if (radioId == 1) {
                    bgImage = if (custom) R.drawable.img_eq_graph_natural else R.drawable.img_eq_graph_natural_dimmed
                } else if (radioId == 2) {
                    bgImage = if (custom) R.drawable.img_eq_graph_balance else R.drawable.img_eq_graph_balance_dimmed
                } else if (radioId == 3) {
                    bgImage = if (custom) R.drawable.img_eq_graph_bass else R.drawable.img_eq_graph_bass_dimmed
                } else if (radioId == 4) {
                    bgImage = if (custom) R.drawable.img_eq_graph_treble else R.drawable.img_eq_graph_treble_dimmed
                } else if (radioId == 5) {
                    bgImage = if (custom) R.drawable.img_eq_graph_voice else R.drawable.img_eq_graph_voice_dimmed
                } else if (radioId == 6) {
                    bgImage = if (custom) R.drawable.img_eq_graph_movie else R.drawable.img_eq_graph_movie_dimmed
                } else {
                    bgImage = R.drawable.img_eq_graph_basic
                }
            }

            else -> {
                // Covers every other model, including a null earbudVersion. Presets 1 to 5 map to
                // basic, bass, treble, voice and game, and ids from 6 up fall back to the undimmed
                // basic image.
                if (radioId == 1) {
                    bgImage = if (custom) R.drawable.img_eq_graph_basic else R.drawable.img_eq_graph_basic_dimmed
                } else if (radioId == 2) {
                    bgImage = if (custom) R.drawable.img_eq_graph_bass else R.drawable.img_eq_graph_bass_dimmed
                } else if (radioId == 3) {
                    bgImage = if (custom) R.drawable.img_eq_graph_treble else R.drawable.img_eq_graph_treble_dimmed
                } else if (radioId == 4) {
                    bgImage = if (custom) R.drawable.img_eq_graph_voice else R.drawable.img_eq_graph_voice_dimmed
                } else if (radioId == 5) {
                    bgImage = if (custom) R.drawable.img_eq_graph_game else R.drawable.img_eq_graph_game_dimmed
                } else {
                    bgImage = R.drawable.img_eq_graph_basic
                }
            }
        }
        mBinding.zenvotiaMainEqGraphImg.setImageResource(bgImage)
        // On other models the chart's visibility is not touched here, so it keeps whatever the
        // layout or an earlier call set.
        if (isUw100OrHb1()) {
            mBinding.zenvotiaMainEqGraphChart.visibility = bgImageVisible
            mBinding.zenvotiaMainEqGraphChartBg.visibility = bgImageVisible
            if (bgImageVisible == View.VISIBLE) {
                val dialogData = DialogData()
                // 4: GET_MODEL_USER_GRAPH
                dialogData.eventType = 4
                LogSwitch.i(
                    logEnabled,
                    TAG,
                    "## updateEqGraph ## value $radioId"
                )
                // Uses the same digit-plus-model key as the radio click; 9 on "AK UW100MKII" gives
                // "9AK UW100MKII". Ids other than 7 to 9 return before subscribing.
                val key: String
                if (radioId == 7) {
                    key = 7.toString() + modelName
                } else if (radioId == 8) {
                    key = 8.toString() + modelName
                } else if (radioId == 9) {
                    key = 9.toString() + modelName
                } else {
                    return
                }
                dialogData.key = key
                // The result arrives later through RxUserEqEventObserver; until then the chart
                // keeps its previous curve.
                subscribeUserEqEvents(dialogData)
            }
        }
    }


    /**
     * A constant false val, passed as the first argument to every LogSwitch.i call in this class.
     */
    val isDebug = false

    // Highlights the radio button of the selected EQ type and dims all others
    fun updateRadioFontColor(eqType: Int) {
        // Anything other than true counts as disabled. When enabled, the selected radio uses
        // white_alpha_100 and the others white_alpha_30. When disabled, both colours are
        // white_alpha_10, so colour no longer shows which radio is selected.
        val enabled = mEqViewData.isCustom == true
        val selectColor = if (enabled) resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_100) else resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_10)
        val deselectColor = if (enabled) resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_30) else resources.getColor(com.zenvotia.settings.app.R.color.white_alpha_10)
        LogSwitch.i(isDebug, "ZenvoTiaMainEqFragment", "## updateRadioFontColor ## value: $eqType enabled: $enabled")
        // Each branch maps OrdinalHelper.a(n) to radio n - 1. For example, OrdinalHelper.a(2) selects radio 1,
        // OrdinalHelper.a(5) selects radio 4 and OrdinalHelper.a(10) selects radio 9. The chain is tested top to
        // bottom, so if two of these values were ever equal, the earlier branch would win.
        if (eqType == OrdinalHelper.a(2)) {
            // In each branch the last argument is 1 for the selected radio and 0 for the others,
            // matching the typeface style given to styleRadioButtonWithIcon for the user slots.
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, selectColor, 1
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this, mBinding.zenvotiaMainEqRadio5, deselectColor, 0)
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                // Unlike radios 1 to 6, these also carry an icon: icon_eq_user_on for the selected
                // one and icon_eq_user_off for the rest. The pair 100, 210 is the same one passed
                // to every RadioStyleHelper.e call, so keep them matching if either changes.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(3)) {
            // Same pattern as the first branch, with radio 2 getting selectColor and 1.
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, selectColor, 1
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(4)) {
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, selectColor, 1
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(5)) {
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, selectColor, 1
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(6)) {
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, selectColor, 1
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(7)) {
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, selectColor, 1
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(8)) {
            // The log names radio_7, which is the slot this branch selects.
            LogSwitch.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_7")
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                // The selected user slot gets selectColor, typeface style 1 (bold) and
                // icon_eq_user_on. Hidden slots are skipped, so a hidden slot 7 leaves no radio
                // selected after this branch.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, selectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType == OrdinalHelper.a(9)) {
            LogSwitch.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_8")
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, selectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
        } else if (eqType != OrdinalHelper.a(10)) {
            // Reached when eqType matches none of OrdinalHelper.a(2) through OrdinalHelper.a(10). No button is
            // restyled, so whatever highlight was drawn last stays on screen.
            return
        } else {
            // Only eqType == OrdinalHelper.a(10) gets here, and it selects radio 9.
            LogSwitch.i(isDebug, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_9")
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", 100, 210, this,
                mBinding.zenvotiaMainEqRadio1, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", 100, 210, this,
                mBinding.zenvotiaMainEqRadio2, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", 100, 210, this,
                mBinding.zenvotiaMainEqRadio3, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", 100, 210, this,
                mBinding.zenvotiaMainEqRadio4, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", 100, 210, this,
                mBinding.zenvotiaMainEqRadio5, deselectColor, 0
            )
            RadioStyleHelper.e(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", 100, 210, this,
                mBinding.zenvotiaMainEqRadio6, deselectColor, 0
            )
            if (mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, deselectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    0, com.zenvotia.settings.app.R.drawable.icon_eq_user_off)
            }
            if (mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                // Radio 9 is highlighted only while visible. If slot 9 is hidden, this branch
                // leaves every radio unselected.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio9, selectColor, ColorStyleUtil.getTextAppearance(100, 210),
                    1, com.zenvotia.settings.app.R.drawable.icon_eq_user_on)
            }
        }
    }

    // Shows the user EQ slots 7-9 for the presets of supported models and
    // hides the add button once three of them exist.
    fun updateUserEqButtons(eqList: List<UserEq>) {
        // Other models keep slots 7 to 9 and the add button exactly as they are.
        if (!isUw100OrHb1()) {
            return
        }
        val filtered = ArrayList<UserEq>()
        // minIndex counts the items whose eqModel is HB1 or AK UW100MKII. Items of either model
        // are counted whichever device is connected.
        var minIndex = 0
        for (item in eqList) {
            // Items with a null eqModel are skipped before the model check, and they are not
            // counted.
            val model = item.eqModel ?: continue
            when (model) {
                "HB1", "AK UW100MKII" -> {
                    filtered.add(item)
                    minIndex++
                }
            }
        }
        // With more than three matching items this block is skipped, and the slots keep their
        // earlier visibility and names.
        if (minIndex == 0 || minIndex == 1 || minIndex == 2 || minIndex == 3) {
            // Hide all three user EQ slots, then show those present in the list
            setUserEqVisibility(7, 1)
            setUserEqVisibility(8, 1)
            setUserEqVisibility(9, 1)

            // Example: two HB1 items with eqIndex 7 and 9 show slots 7 and 9 with their names,
            // keep slot 8 hidden and leave the add button visible.
            for (eq in filtered) {
                val idx = eq.eqIndex
                val name = eq.eqName
                // Items with an eqIndex outside 7 to 9 are counted above but not shown. A second
                // item with the same index overwrites the first item's name.
                when (idx) {
                    7 -> {
                        setUserEqVisibility(7, 0)
                        // The radio text becomes the stored eqName; a null name leaves the radio
                        // with empty text.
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
        // Three or more matching items hide the add button, for example items at 7, 8 and 9.
        if (minIndex >= 3) {
            mBinding.zenvotiaMainEqAddBtn.visibility = View.GONE
        } else {
            mBinding.zenvotiaMainEqAddBtn.visibility = View.VISIBLE
        }
    }

    // state 0 shows the user EQ slot, any other value hides it
    fun setUserEqVisibility(index: Int, state: Int) {
        // Every call, whether it shows or hides the slot, resets that slot's radio to the
        // unselected look: icon_eq_user_off, normal style and a custom-dependent colour. A caller
        // that needs the highlight back has to call updateRadioFontColor afterwards. Indexes other
        // than 7 to 9 change nothing.
        val iconColor = resources.getColor(
            if (mEqViewData.custom) R.color.white_alpha_30 else R.color.white_alpha_10
        )
        // Resolved once and reused for whichever slot is styled.
        val textColor = ColorStyleUtil.getTextAppearance(100, 210)

        when (index) {
            7 -> {
                LogSwitch.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio7.visibility before: " + mBinding.zenvotiaMainEqRadio7.visibility
                )
                // Row, radio and edit button change together, so a hidden slot leaves no edit
                // button behind.
                mBinding.zenvotiaMainEqRow7.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio7.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit7.visibility = if (state == 0) View.VISIBLE else View.GONE
                LogSwitch.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio7.visibility after: " + mBinding.zenvotiaMainEqRadio7.visibility
                )
                // Applied after the visibility change, even for a hidden slot, so a slot that is
                // shown again later starts unselected.
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio7, iconColor, textColor, 0, R.drawable.icon_eq_user_off)
            }
            8 -> {
                LogSwitch.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio8.visibility before: " + mBinding.zenvotiaMainEqRadio8.visibility
                )
                mBinding.zenvotiaMainEqRow8.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio8.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit8.visibility = if (state == 0) View.VISIBLE else View.GONE
                LogSwitch.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio8.visibility after: " + mBinding.zenvotiaMainEqRadio8.visibility
                )
                styleRadioButtonWithIcon(mBinding.zenvotiaMainEqRadio8, iconColor, textColor, 0, R.drawable.icon_eq_user_off)
            }
            9 -> {
                LogSwitch.l(
                    logEnabled,
                    TAG,
                    "widgetUserEqShowHide zenvotiaMainEqRadio9.visibility before: " + mBinding.zenvotiaMainEqRadio9.visibility
                )
                mBinding.zenvotiaMainEqRow9.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqRadio9.visibility = if (state == 0) View.VISIBLE else View.GONE
                mBinding.zenvotiaMainEqEdit9.visibility = if (state == 0) View.VISIBLE else View.GONE
                LogSwitch.l(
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
        // When getViewModel returns null, neither preset nor earbud updates reach this fragment.
        val infoViewModel = getViewModel()
        if (infoViewModel != null) {
            // The observers are tied to the fragment's lifecycle, so LiveData delivers to them
            // only once the fragment is started. That is after onCreateView has set mBinding.
            infoViewModel.eqPresetLiveData.observe(this, EqUpdateObserver<String>(this))
            infoViewModel.earbudDataLive.observe(this, UserEqObserver<String>(this))
        }
        // Created here, before onCreateView subscribes its first event. Events subscribed before
        // this point are dropped.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // Reading viewModel2 here creates it, so the host-activity cast runs during onCreate. Each
        // list it emits refreshes the user slot buttons.
        viewModel2.eqLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val list = value as List<UserEq>
                updateUserEqButtons(list)
            }
        })
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        val binding: ZenvotiaFragmentMainEqBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.zenvotia_fragment_main_eq,
            container,
            false
        )
        mBinding = binding
        // The new EqViewData starts from its defaults each time the view is rebuilt. The layout
        // expressions read the same object whose fields the handlers change.
        val eqViewData = EqViewData()
        mEqViewData = eqViewData
        binding.equalizerState = eqViewData
        val view = binding.root
        binding.chart.setDrawGridBackground(false)

        //关闭触摸手势
        binding.chart.setTouchEnabled(false)
        //拖动和图表手势
        binding.chart.setDragEnabled(false)
        //拉伸
        binding.chart.setScaleEnabled(false)
        binding.chart.setPinchZoom(false)
        // All nine band radios share radioClickListener, which tells them apart by view id.
        binding.band1Radio.setOnClickListener(radioClickListener)
        binding.band2Radio.setOnClickListener(radioClickListener)
        binding.band3Radio.setOnClickListener(radioClickListener)
        binding.band4Radio.setOnClickListener(radioClickListener)
        binding.band5Radio.setOnClickListener(radioClickListener)
        binding.band6Radio.setOnClickListener(radioClickListener)
        binding.band7Radio.setOnClickListener(radioClickListener)
        binding.band8Radio.setOnClickListener(radioClickListener)
        binding.band9Radio.setOnClickListener(radioClickListener)
        // EqButtonClickListener acts only for the three edit ids; a click from a view with any
        // other id does nothing.
        binding.leftBandRow.setOnClickListener(EqButtonClickListener())
        binding.midBandRow.setOnClickListener(EqButtonClickListener())
        binding.highBandRow.setOnClickListener(EqButtonClickListener())
        // contentFrame starts the add flow and enableSwitch the HiFi toggle. enableSwitch is
        // hidden again below whenever a model name is known.
        binding.contentFrame.setOnClickListener(addButtonListener)
        binding.enableSwitch.setOnClickListener(hifiClickListener)

        binding.chart.setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.chart.setEnabled(false) // 禁用控件但仍然可以看到内容



        // 设置左Y轴属性
        val leftAxis: YAxis = binding.chart.getAxisLeft()
        leftAxis.setEnabled(false) // 设置为false来隐藏Y轴
        // 设置右Y轴属性
        val rightAxis: YAxis = binding.chart.getAxisRight()
        rightAxis.setEnabled(false)

        // 设置X轴属性
        val xAxis: XAxis = binding.chart.getXAxis()
        xAxis.setEnabled(false) // 设置为false来隐藏X轴

        // 隐藏labeltext
        val desc: Description = binding.chart.getDescription()
        desc.setEnabled(false) // 设置为false来隐藏Label

        val leftYAxis: YAxis = binding.chart.getAxisLeft()
        //自定义y轴最大值
        leftYAxis.axisMaximum = 120f

        //自定义y轴最小值
        leftYAxis.axisMinimum = -20f

        // 隐藏原点标识
        val legend = binding.chart.getLegend()
        legend.setEnabled(false)


        // Captures the chart's first nonzero top and bottom. The listener stays registered, but
        // later layouts never overwrite a captured value, so the user-graph shifts always start
        // from the first bounds.
        val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (chartTop == 0) chartTop = binding.chart.getTop()
                    if (chartBottom == 0) chartBottom = binding.chart.getBottom()
                }
            }
        binding.chart.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener)

        var modelName: String? = TwsDeviceInformationRepository.instance?.getDeviceInfo()?.earbudVersion
        logWithTag("## initView ## modelName: ", modelName, logEnabled, "ZenvoTiaMainEqFragment")

        // The local modelName shadows the inherited one; the qualified name writes the fragment's
        // value, which becomes null when no device info is available.
        if (modelName != this.modelName) this.modelName = modelName
        // With no model name, none of the visibility below is applied and no type 1 event is
        // queued, so the layout defaults stay.
        if(modelName != null){


            // HB1 hides every band radio and row and shows only contentFrame. AK UW100MKII shows
            // radio 6, hides slots 7 to 9 and leaves radios 1 to 5 as laid out. Other models also
            // hide radio 6 and the add frame.
            when (modelName) {
                "HB1" -> {
                    binding.apply {
                        band1Radio.visibility = View.GONE
                        band2Radio.visibility = View.GONE
                        band3Radio.visibility = View.GONE
                        band4Radio.visibility = View.GONE
                        band5Radio.visibility = View.GONE
                        band6Radio.visibility = View.GONE
                        band7Radio.visibility = View.GONE
                        band8Radio.visibility = View.GONE
                        band9Radio.visibility = View.GONE
                        leftBandRow.visibility = View.GONE
                        midBandRow.visibility = View.GONE
                        highBandRow.visibility = View.GONE
                        contentFrame.visibility = View.VISIBLE
                    }
                }

                "AK UW100MKII" -> {
                    binding.apply {
                        band6Radio.visibility = View.VISIBLE
                        band7Radio.visibility = View.GONE
                        band8Radio.visibility = View.GONE
                        band9Radio.visibility = View.GONE
                        leftBandRow.visibility = View.GONE
                        midBandRow.visibility = View.GONE
                        highBandRow.visibility = View.GONE
                        contentFrame.visibility = View.VISIBLE
                    }
                }

                else -> {
                    binding.apply {
                        band6Radio.visibility = View.GONE
                        band7Radio.visibility = View.GONE
                        band8Radio.visibility = View.GONE
                        band9Radio.visibility = View.GONE
                        leftBandRow.visibility = View.GONE
                        midBandRow.visibility = View.GONE
                        highBandRow.visibility = View.GONE
                        contentFrame.visibility = View.GONE
                    }
                }
            }

            // The HiFi switch is hidden for every known model, so users reach it only when no
            // model name was known at view creation.
            binding.enableSwitch.visibility = View.GONE
            // Queues a type 1 event carrying the model name in data.model.
            val data = DialogData()
            data.type = 1
            data.model = modelName
            subscribeUserEqEvents(data)
        }



        if(modelName != null){

            // Models other than AK UW100MKII get five preset names in entries 0 to 4 of
            // presetNameResIds. AK UW100MKII keeps the names EqViewData starts with.
            if (modelName != "AK UW100MKII") {
                eqViewData.presetNameResIds[0] = R.string.main_eq_default
                eqViewData.presetNameResIds[1] = R.string.main_eq_low
                eqViewData.presetNameResIds[2] = R.string.main_eq_high
                eqViewData.presetNameResIds[3] = R.string.main_eq_voice
                eqViewData.presetNameResIds[4] = R.string.main_eq_game
            }
        }

        // Text appearances are applied before the colours below, because setTextAppearance can set
        // a text colour of its own and the later setTextColor must win.
        binding.descriptionText.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 201))
        binding.band1Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band2Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band3Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band4Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band5Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band6Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band7Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band8Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        binding.band9Radio.setTextAppearance(ColorStyleUtil.getTextAppearance(100, 210))
        val ctx = context
        // Skipped when the fragment has no context; the radios then keep the colours from their
        // text appearance.
        if (ctx != null) {
            // The colour state list is loaded through a drawable resource id, which is why this
            // method suppresses the ResourceType lint check.
            val textColor = ctx.getColorStateList(R.drawable.theme_radio_text_color)
            binding.band1Radio.setTextColor(textColor)
            binding.band2Radio.setTextColor(textColor)
            binding.band3Radio.setTextColor(textColor)
            binding.band4Radio.setTextColor(textColor)
            binding.band5Radio.setTextColor(textColor)
            binding.band6Radio.setTextColor(textColor)
            binding.band7Radio.setTextColor(textColor)
            binding.band8Radio.setTextColor(textColor)
            binding.band9Radio.setTextColor(textColor)
        }
        // onStep(51) is called last, once the view and its listeners are set up.
        fetchDataCallback?.onStep(51)

        return view
    }


    /**
     * Receives EqChangeListener events; UserEqFragmentShower registers this fragment as the
     * editor's listener. Type 10 sends the edited value with command 50 and then queues a type 10
     * event, and a null value stops before either step. Type 8 queues a type 8 event and sends no
     * command. Other types are ignored.
     */
    override fun onEqChanged(data: UserEq, type: Int) {
        val tag = "ZenvoTiaMainEqFragment"
        val dialogData: DialogData
        if (type == 10) {
            LogSwitch.l(
                logEnabled,
                tag,
                "AK_SET_USER_CUSTOM_EQ: $data"
            )
            // eqIndexValue is sent unchanged with command 50, the same command the GET_MODEL_INDEX
            // result uses for a stored value.
            if (data.eqIndexValue != null) {
                getFetchDataCallback()?.sendCommand(50, data.eqIndexValue!!)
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
        // Both update and delete events carry the edited UserEq and the current model name.
        dialogData.userEq = data
        dialogData.modelName = modelName
        subscribeUserEqEvents(dialogData)
    }

    /**
     * Answers from the screen, not from the database. It returns true only when the value has at
     * least 21 characters, starts with 7, 8 or 9, and that slot's radio is visible. For example,
     * "8" followed by 20 more characters gives true while slot 8 is visible and false while it is
     * hidden.
     */
    fun isCustomEqInDb(eqValue: String): Boolean {
        var existed = false
        EqGainFormatter()
        // Shorter values are rejected before parsing; a 20-character value logs an error and
        // returns false.
        if(eqValue.length < 21) {
            LogSwitch.j(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist: $eqValue length: ${eqValue.length} is incorrect!!")
            return existed
        }

        // The first character of the value is the index of the custom EQ slot
        val indexText = eqValue.substring(0, 1)
        LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist index: $indexText")
        // A first character that is not a digit makes parseInt throw NumberFormatException; digits
        // other than 7 to 9 give false.
        val index = Integer.parseInt(indexText)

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

        LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "checkCustomEqToDbExist existed: $existed")
        return existed
    }

    fun getBinding() : ZenvotiaFragmentMainEqBinding {
        return mBinding
    }

    fun getEqViewData(): EqViewData {
        return mEqViewData
    }

    /**
     * True only for HB1 and AK UW100MKII. It gates the user curve in updateEqGraph and the slot
     * buttons in updateUserEqButtons.
     */
    fun isUw100OrHb1(): Boolean {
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

    /**
     * deleteSmallIcon appears on the selected user slot's edit button when enabled; every other
     * visible edit button gets deleteIcon.
     */
    private val deleteSmallIcon = R.drawable.btn_eq_delete_s
    private val deleteIcon = R.drawable.btn_eq_delete_d

    /**
     * The All drawables are for radios 1 to 6, the Left drawables for user slot radios 7 to 9, and
     * the customDelBtn drawables for their edit buttons. Each set has unchecked, checked and
     * dimmed checked forms.
     */
    private val themeAllRadioUnchecked = R.drawable.theme_rounded_all_radio_off
    private val themeAllRadioChecked = R.drawable.theme_rounded_all_radio_check
    private val themeAllRadioCheckedDim = R.drawable.theme_rounded_all_radio_check_dim

    private val themeLeftRadioUnchecked = R.drawable.theme_rounded_left_radio_off
    private val themeLeftRadioChecked = R.drawable.theme_rounded_left_radio_check
    private val themeLeftRadioCheckedDim = R.drawable.theme_rounded_left_radio_check_dim

    private val customDelBtnUnchecked = R.drawable.zenvotia_eq_custom_del_btn_off
    private val customDelBtnChecked = R.drawable.zenvotia_eq_custom_del_btn_check
    private val customDelBtnCheckedDim = R.drawable.zenvotia_eq_custom_del_btn_check_dim


    // Marks the button for the given value as checked (dimmed when not enabled) and resets the others.
    fun updateRadioBgColor(value: Int){

        // popupEnabled chooses between the checked and dimmed checked drawables. The unchecked
        // drawables passed for the other buttons are the same either way.
        val popupEnabled = mEqViewData.isCustom()

        androidx.navigation.fragment.LogSwitch.i(logEnabled,"ZenvoTiaMainEqFragment", "## updateRadioBgColor ## value: $value enabled: $popupEnabled")
        // The branches are tested in order and the first match wins. If value matches none of
        // OrdinalHelper.a(2) through OrdinalHelper.a(10), nothing is changed and every button keeps its previous
        // background.
        when {
            // The argument to OrdinalHelper.a is always one more than the button it checks. For example,
            // OrdinalHelper.a(2) selects button 1 and OrdinalHelper.a(10) selects button 9.
            value == OrdinalHelper.a(2) -> {
                // requireContext throws IllegalStateException when the fragment is detached, so
                // this method must only run while the fragment is attached.
                mBinding.zenvotiaMainEqRadio1.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                // Hidden user slots are skipped. A visible slot gets the Left unchecked drawable,
                // its edit button the unchecked delete background, and its icon deleteIcon.
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(3) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio2.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(4) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio3.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(5) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio4.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(6) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio5.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(7) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                mBinding.zenvotiaMainEqRadio6.background = requireContext().getDrawable(if(popupEnabled) themeAllRadioChecked else themeAllRadioCheckedDim)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(8) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                // If slot 7 is hidden, OrdinalHelper.a(8) leaves every button unchecked, because the
                // checked style is applied only inside this visibility check.
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    // The selected user slot gets the Left checked background, the checked edit
                    // button, deleteSmallIcon and icon_eq_user_on when enabled. When disabled it
                    // gets the dimmed backgrounds, deleteIcon and icon_eq_user_off.
                    mBinding.zenvotiaMainEqRadio7.background = requireContext().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    mBinding.zenvotiaMainEqEdit7.background = requireContext().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    mBinding.zenvotiaMainEqRadio7.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)

                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }
            value == OrdinalHelper.a(9) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    mBinding.zenvotiaMainEqRadio8.background = requireContext().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    mBinding.zenvotiaMainEqEdit8.background = requireContext().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    mBinding.zenvotiaMainEqRadio8.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio9, "mBinding.zenvotiaMainEqRadio9", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit9, "mBinding.zenvotiaMainEqEdit9", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(deleteIcon)
                }
            }

            value == OrdinalHelper.a(10) -> {
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio1, "mBinding.zenvotiaMainEqRadio1", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio2, "mBinding.zenvotiaMainEqRadio2", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio3, "mBinding.zenvotiaMainEqRadio3", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio4, "mBinding.zenvotiaMainEqRadio4", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio5, "mBinding.zenvotiaMainEqRadio5", this, themeAllRadioUnchecked)
                androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio6, "mBinding.zenvotiaMainEqRadio6", this, themeAllRadioUnchecked)
                if(mBinding.zenvotiaMainEqRadio7.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio7, "mBinding.zenvotiaMainEqRadio7", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit7, "mBinding.zenvotiaMainEqEdit7", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit7Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio8.visibility == View.VISIBLE) {
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqRadio8, "mBinding.zenvotiaMainEqRadio8", this, themeLeftRadioUnchecked)
                    androidx.activity.ViewHelper.d(mBinding.zenvotiaMainEqEdit8, "mBinding.zenvotiaMainEqEdit8", this, customDelBtnUnchecked)
                    mBinding.zenvotiaMainEqEdit8Icon.setImageResource(deleteIcon)
                }
                if(mBinding.zenvotiaMainEqRadio9.visibility == View.VISIBLE) {
                    mBinding.zenvotiaMainEqRadio9.background = requireContext().getDrawable(if(popupEnabled) themeLeftRadioChecked else themeLeftRadioCheckedDim)
                    mBinding.zenvotiaMainEqEdit9.background = requireContext().getDrawable(if(popupEnabled) customDelBtnChecked else customDelBtnCheckedDim)
                    mBinding.zenvotiaMainEqEdit9Icon.setImageResource(if(popupEnabled) deleteSmallIcon else deleteIcon)
                    mBinding.zenvotiaMainEqRadio9.setCompoundDrawablesWithIntrinsicBounds(if(popupEnabled) R.drawable.icon_eq_user_on else R.drawable.icon_eq_user_off, 0,0,0)
                }
            }
        }
    }

    /**
     * Sets the text appearance first, then the style on the current typeface, then the colour, so
     * the colour is not replaced by one from the appearance.
     */
    fun RadioButton.styleRadioButton(selectColor:Int, textAppearance:Int, typeface:Int){

        setTextAppearance(textAppearance)
        // this.typeface keeps the current font family, and the Int picks the style: 0 is normal
        // and 1 is bold.
        setTypeface(this.typeface, typeface)
        setTextColor(selectColor)

    }

    /**
     * Same order as styleRadioButton, plus a start icon. The zeros in
     * setCompoundDrawablesWithIntrinsicBounds leave no drawable on the top, right or bottom.
     */
    fun styleRadioButtonWithIcon(radio: RadioButton, selectColor:Int, textAppearance:Int, typeface:Int, drawable:Int) = with(radio) {

        setTextAppearance(textAppearance)
        setTypeface(this.typeface, typeface)
        setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        setTextColor(selectColor)

    }

    /**
     * For the checked radio id, passes white_alpha_100 to TextHelper.i for that band and
     * white_alpha_30 for the other eight. Ids outside the nine radios change nothing.
     */
    @SuppressLint("ResourceType")
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## checkedId: $checkedId")

        when (checkedId) {
            R.id.zenvotia_main_eq_radio_1 -> {

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_2 -> {

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_3 -> {

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_4 -> {

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_5 -> {
                LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_5")

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_6 -> {
                LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_6")

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_7 -> {
                LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_7")

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_8 -> {
                LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_8")

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band9Radio)

            }

            R.id.zenvotia_main_eq_radio_9 -> {
                LogSwitch.i(logEnabled, "ZenvoTiaMainEqFragment", "## onCheckedChanged ## zenvotia_main_eq_radio_9")

                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band1Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band2Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band3Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band4Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band5Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band6Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band7Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_30, mBinding.band8Radio)
                TextHelper.i(this@ZenvoTiaMainEqFragment, R.color.white_alpha_100, mBinding.band9Radio)

            }
        }

    }


    /**
     * Required by View.OnClickListener. The clicks set up in onCreateView go to dedicated
     * listeners, so this does nothing.
     */
    override fun onClick(view: View?) {}

    // Opens the user equalizer that belongs to the pressed edit button (slots 7 to 9)
    inner class EqButtonClickListener : View.OnClickListener {
        override fun onClick(button: View?) {
            val eventItem = DialogData()
            // Type 9 is one of the types UserEqEventTask answers with findByKey, using the key
            // built below; edit button 7 on "HB1" gives "7HB1".
            eventItem.type = 9
            when (button?.id) {
                R.id.zenvotia_main_eq_edit_7 -> {
                    eventItem.key = 7.toString() + modelName
                }
                R.id.zenvotia_main_eq_edit_8 -> {
                    eventItem.key = 8.toString() + modelName
                }
                R.id.zenvotia_main_eq_edit_9 -> {
                    eventItem.key = 9.toString() + modelName
                }
                else -> {
                    return
                }
            }
            subscribeUserEqEvents(eventItem)
        }
    }

    // Background task that reads and changes the user equalizers in the database,
    // depending on the type of the given event
    inner class UserEqEventTask(eventItem: DialogData) : Callable<Any> {

        /**
         * Starts as a blank DialogData and is replaced by the constructor argument in init.
         */
        var event : DialogData? = DialogData()

        init {
            this.event = eventItem
        }

        /**
         * Both subscribers run this on the io scheduler. Room rejects queries on the main thread
         * unless allowMainThreadQueries is set, which this builder does not do, so it must not be
         * called there. The result always carries the event's type. The field a branch fills stays
         * unset when the fragment has no context or the event lacks the model name, key or eq that
         * branch needs.
         */
        override fun call(): Any? {
            val dialogData = DialogData()
            dialogData.type = event?.type
            when (event?.type) {

                0 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_ALL")
                    dialogData.userEqSource = context?.let {
                        // UserEqDB.instance is built on first use from the application context, so
                        // the database outlives this fragment. Each database branch below repeats
                        // this check with the same "usereq.db" file.
                        UserEqDB.instance ?: run {
                            UserEqDB.instance =
                                Room.databaseBuilder(
                                    it.applicationContext,
                                    UserEqDB::class.java,
                                    "usereq.db"
                                )
                                    .build()
                        }
                        // all() fills userEqSource, which stays null when there is no context.
                        UserEqDB.instance?.getUserEqDao()?.all()
                    }
                }

                1 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_ALL")
                    // Needs both a context and event.modelName; if either is missing, modelEqs
                    // stays null.
                    dialogData.modelEqs = context?.let { ctx ->
                        event?.modelName?.let { model ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.getByModel(model)
                        }
                    }
                }

                2 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_ALL_FOR_INSERT")
                    dialogData.modelEqs = context?.let { ctx ->
                        event?.modelName?.let { model ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.getByModel(model)
                        }
                    }
                    // eq is copied from the event even when the lookup above was skipped.
                    dialogData.eq = event?.eq
                }

                3, 9, 4 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_MODEL_INDEX || DELETE_CONFIRM || GET_MODEL_USER_GRAPH")
                    // Types 3, 9 and 4 share one lookup by key, such as "7HB1". index and radioId
                    // are copied through for the observer's comparisons with currentRadioId, and
                    // radioId defaults to 0.
                    dialogData.eq = context?.let { ctx ->
                        event?.key?.let { key ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.findByKey(key)
                        }
                    }
                    dialogData.index = event?.index
                    dialogData.radioId = event?.radioId ?: 0
                }

                5 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# GET_ITEM")
                    dialogData.eq = context?.let {
                        // The index handed to getItem is the event's index, or null without an
                        // event.
                        val index: Int? = event?.index
                        UserEqDB.instance ?: run {
                            UserEqDB.instance =
                                Room.databaseBuilder(
                                    it.applicationContext,
                                    UserEqDB::class.java,
                                    "usereq.db"
                                )
                                    .build()
                        }
                        UserEqDB.instance?.getUserEqDao()?.getItem(index)
                    }
                }

                8 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# DELETE")
                    // Delete, insert and update each need both a context and event.eq; without
                    // either, the database is left unchanged.
                    context?.let { ctx ->
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.delete(eq)
                            // selectedIndex reports the deleted slot and is set only after delete
                            // returns.
                            dialogData.selectedIndex = eq.eqIndex
                        }
                    }
                }

                6, 7 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# INSERT || INSERT_CLICK")
                    context?.let { ctx ->
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        ctx.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            UserEqDB.instance?.getUserEqDao()?.insert(eq)
                            // Types 6 and 7 both insert, and selectedIndex reports the inserted
                            // slot.
                            dialogData.selectedIndex = eq.eqIndex
                        }
                    }
                }

                10 -> {
                    LogSwitch.l(logEnabled, "ZenvoTiaMainEqFragment", "#UserEqEventTask# UPDATE")
                    context?.let {
                        event?.eq?.let { eq ->
                            UserEqDB.instance ?: run {
                                UserEqDB.instance =
                                    Room.databaseBuilder(
                                        it.applicationContext,
                                        UserEqDB::class.java,
                                        "usereq.db"
                                    )
                                        .build()
                            }
                            // An update fills no result field beyond type.
                            UserEqDB.instance?.getUserEqDao()?.update(eq)
                        }
                    }
                }
                else -> {}
            }
            // Every path reaches this return, including unknown or null types, which carry only
            // type.
            return dialogData
        }
    }
}
