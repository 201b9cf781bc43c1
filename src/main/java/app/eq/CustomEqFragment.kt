/*
 * Edits one user EQ preset: ten seek bars set the band gains, a text field sets the name, and
 * toolbar buttons reset, delete or leave. The band data lives in customEqData, a string where each
 * band's two-digit gain sits at a fixed character offset; updateCustomEqData rewrites it and
 * copies the step into viewData.gains for the bound layout. Band moves and name edits are
 * debounced through handler, which sends a one-band command (52) or the whole string (50) through
 * fetchDataCallback, while saveEqData hands the edited or the opening UserEq to listener with code
 * 10. onCreate must run before the view callbacks, because it fills userEqItem, restoredEqItem and
 * both data strings. listener must be assigned before any save, reset or delete.
 */
package app.eq

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.TextHelper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.LogSwitch
import bluetooth.ConnectionState
import com.zenvotia.settings.app.R
import app.settings.binding.ZenvotiaFragmentMainCustomEqBinding
import app.dialog.MessageDialog
import app.equalizer.UserEq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.ZenvoTiaInfoFragment
import util.ResultStatusUtil
import style.ColorStyleUtil
import app.upgrade.ProtocolStrings
import viewutil.ClickCallback

/**
 * Implements View.OnClickListener, but every button gets its own listener field, so the onClick
 * override is never the path that handles a click.
 */
class CustomEqFragment : ZenvoTiaInfoFragment(), View.OnClickListener {

    companion object {
        /**
         * simpleName of the class, passed as the tag to every LogSwitch call here.
         */
        val logTag: String = CustomEqFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView, so reading it earlier, for example from onConnectStateChanged
     * before the view exists, throws for an uninitialized lateinit property.
     */
    lateinit var binding: ZenvotiaFragmentMainCustomEqBinding
    /**
     * Model for the data-bound layout: gains holds the step (0..10) per band, and changed is the
     * connection flag. A new one is made on each onCreateView.
     */
    lateinit var viewData: EqGainFormatter

    /**
     * Receives onEqChanged with code 10 from saveEqData and code 8 from the delete dialog. It is
     * lateinit and is never assigned here, so the caller must set it.
     */
    lateinit var listener: EqChangeListener

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. It is used solely to choose
     * whether the moved bar's value label is shown.
     */
    var isTracking = false

    var userEqItem: UserEq? = null
    var restoredEqItem: UserEq? = null // 초기화 시 복사 해둠.

    /**
     * Set by typing, by a user move of a bar and by reset. onBackClick reads it to decide whether
     * to report the opening copy before leaving.
     */
    var hasChanges = false

    /**
     * Passed as the first argument of every log call, which turns the logging on or off.
     */
    @JvmField
    val isDebug = true


    @JvmField
    var customEqData = ""
    /**
     * Filled once in onCreate and never rewritten, so reset always returns to the values the
     * screen opened with.
     */
    var restoredEqData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Both fields come from the same "user_eq_item" argument; restoredEqItem is a copy, so
        // saves into userEqItem leave it as opened.
        userEqItem = args?.getParcelable("user_eq_item")
        restoredEqItem = args?.getParcelable<UserEq>("user_eq_item")?.copy()

        // Kept as text so that updateCustomEqData can replace single characters in place.
        customEqData = userEqItem?.eqIndexValue.toString()
        restoredEqData = restoredEqItem?.eqIndexValue.toString()
        LogSwitch.i(isDebug, logTag, "onCreate index: ${userEqItem?.eqIndex} customEqData: ${userEqItem?.eqIndexValue}")

        // Observes earbudDataLive with the fragment as lifecycle owner, so updates stop when the
        // fragment is destroyed. Nothing is registered when viewModel is null.
        viewModel?.let { vm ->
            vm.earbudDataLive.observe(this, CustomEqObserver<String>(this))
        }
    }

    override fun onConnectStateChanged(connected: ConnectionState, connectedState: Int, connectedType: Int) {
        // True only when the state is CONNECTED and both codes are non-zero. For example,
        // CONNECTED with connectedType 0 gives false.
        val in_ear_bin_l = connected == ConnectionState.CONNECTED && connectedState != 0x00 && connectedType != 0x00
        viewData.changed = in_ear_bin_l
        // invalidateAll makes the binding re-read viewData, so the new changed flag reaches the
        // views on the next frame.
        binding.invalidateAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself;
        // attaching it here as well would add it twice.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_custom_eq, container, false)
        context?.let { ctx ->
            val color = ctx.getColor(R.color.zenvotia_basic_background)
            // The status bar takes the screen background colour. This step is skipped when there
            // is no context or window.
            activity?.window?.statusBarColor = color
        }

        // Made before the listeners and setViewData, so gains hold whatever EqGainFormatter starts
        // with until updateCustomEqData writes a band.
        viewData = EqGainFormatter()
        binding?.setViewData(viewData)

        val view = binding.root

        binding?.zenvotiaToolbar?.btnTwsBack?.setOnClickListener(onBackClick)
        binding?.zenvotiaToolbar?.tvTitle?.setText(R.string.main_eq_custom_edit)

        binding?.zenvotiaToolbar?.layoutActionFirst?.visibility = View.VISIBLE
        binding?.zenvotiaToolbar?.layoutActionFirst?.setOnClickListener(onResetClick)
        // Both !! operators throw if the action layout has no layout params yet or if there is no
        // context. The width comes from a dimension resource.
        binding?.zenvotiaToolbar?.layoutActionFirst?.layoutParams!!.width =
            context?.resources?.getDimensionPixelOffset(R.dimen.eq_custom_reset_width)!!
        binding?.zenvotiaToolbar?.imgActionFirst?.setImageResource(R.drawable.zenvotia_eq_reset_button_img)

        binding?.zenvotiaToolbar?.layoutActionSecond?.visibility = View.VISIBLE
        binding?.zenvotiaToolbar?.layoutActionSecond?.setOnClickListener(onDeleteClick)
        binding?.zenvotiaToolbar?.imgActionSecond?.setImageResource(R.drawable.zenvotia_eq_delete_button_img)

        // The current name is shown only as a hint. An empty field therefore keeps the old name,
        // because saveEqData skips empty text.
        binding?.zenvotiaMainCustomEqEditText?.hint = userEqItem?.eqName
        // Caps the name at 13 characters, including text that is pasted in.
        binding?.zenvotiaMainCustomEqEditText?.filters = arrayOf(InputFilter.LengthFilter(13))
        binding?.zenvotiaMainCustomEqEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 사용자가 입력하기 전의 글자들 (공백이 있는 글자의 길이도 포함);
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 사용자가 입력할 때 마다 발생하는 이벤트 처리;
            }

            // Also fires when the clear button empties the field, so clearing schedules a save.
            // With empty text that save keeps the old name.
            override fun afterTextChanged(s: Editable?) {
                LogSwitch.i(isDebug, logTag, "# afterTextChanged # string: $s")
                hasChanges = true

                // send the new name once typing has paused for a second
                val message = Message()
                message.what = 2
                // Removing the earlier what-2 message restarts the one-second wait. For example,
                // keystrokes at 0, 400 and 900 ms give one name send at about 1900 ms.
                handler?.removeMessages(2)
                handler?.sendMessageDelayed(message, 1000L)
            }
        })

        binding?.zenvotiaMainCustomEqClearButton?.setOnClickListener {
            // clear() edits the Editable in place, which triggers the TextWatcher above.
            binding.zenvotiaMainCustomEqEditText.text.clear()
        }

        // custom eq listeners
        binding?.zenvotiaMainCustomEqSeekbar32?.setOnSeekBarChangeListener(seekBarListener)
        // All ten bars share one listener, which tells them apart by view id in onProgressChanged.
        binding?.zenvotiaMainCustomEqSeekbar64?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar125?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar250?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar500?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar1k?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar2k?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar4k?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar8k?.setOnSeekBarChangeListener(seekBarListener)
        binding?.zenvotiaMainCustomEqSeekbar16k?.setOnSeekBarChangeListener(seekBarListener)

        binding?.zenvotiaMainCustomEqSaveButton?.setOnClickListener(saveClickListener)
        // The save button starts out GONE, so it takes no space in the layout until something
        // makes it visible.
        binding?.zenvotiaMainCustomEqSaveButton?.visibility = View.GONE

        binding?.zenvotiaMainCustomEqEditText?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 201))
        // setTypeface comes after setTextAppearance, so the bold style is not replaced by the
        // style that the appearance sets.
        binding?.zenvotiaMainCustomEqEditText?.setTypeface(binding?.zenvotiaMainCustomEqEditText?.typeface, Typeface.BOLD)
        // Only the 250, 2k and 16k frequency labels are made bold.
        binding?.zenvotiaMainCustomEqText250?.setTypeface(binding?.zenvotiaMainCustomEqText250?.typeface, Typeface.BOLD)
        binding?.zenvotiaMainCustomEqText2k?.setTypeface(binding?.zenvotiaMainCustomEqText2k?.typeface, Typeface.BOLD)
        binding?.zenvotiaMainCustomEqText16k?.setTypeface(binding?.zenvotiaMainCustomEqText16k?.typeface, Typeface.BOLD)

        // The ten value labels share one appearance; they are shown only while their bar is being
        // dragged.
        binding?.zenvotiaMainCustomEqValue32?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue64?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue125?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue250?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue500?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue1k?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue2k?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue4k?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue8k?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))
        binding?.zenvotiaMainCustomEqValue16k?.setTextAppearance(ColorStyleUtil.getTextAppearance(108, 205))

        binding?.zenvotiaMainCustomEqSaveButton?.setTextAppearance(ColorStyleUtil.getTextAppearance(104, 203))

        return view
    }

    var saveClickListener = object : ClickCallback() {
        // Saves the edited EQ first, then leaves one second later on the main thread. A band or
        // name message still queued in handler is not removed and can run during that second.
        override fun onSingleClick(clickedView: View?) {
            saveEqData(0)
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                // fragmentManager is null once the fragment is detached; the safe call then skips
                // the pop.
                fragmentManager?.popBackStack()
            }
        }
    }

    val onBackClick = View.OnClickListener {
        LogSwitch.i(isDebug, logTag, "btnTwsBack onClick")
        // Without changes Back only pops. With changes it reports restoredEqItem through
        // saveEqData(1), so listener gets the preset as it was opened, even though band commands
        // may already have gone out.
        if (hasChanges) {
            // A pending band or name message would send and save the edit after the revert.
            handler?.removeCallbacksAndMessages(null)
            saveEqData(1)
        }

        fragmentManager?.popBackStack()
    }

    val onResetClick = View.OnClickListener {
        // Reset runs only when getConnectedDeviceCount() is above 1; otherwise the tap does
        // nothing.
        if (getConnectedDeviceCount() > 1) {
            // A pending band message would send the moved band after the reset.
            handler?.removeMessages(1)
            for (i in TextHelper.eqBands()) {
                // Copies each band's two-character gain from the opening snapshot into
                // customEqData, at the offset TextHelper.gainOffset(i) gives.
                val value = restoredEqData?.substring(TextHelper.gainOffset(i), TextHelper.gainOffset(i) + 2)
                if (value != null) {
                    updateCustomEqData(
                        ResultStatusUtil.ordinal(i),
                        TextHelper.gainOffset(i),
                        value
                    )
                }
            }
            // Called once after the loop, so the labels and bars refresh in a single pass instead
            // of once per band.
            binding.invalidateAll()

            // saveEqData(0) stores the reset string in userEqItem. Any name typed in the field,
            // which reset leaves as it is, is also applied before the whole string is sent.
            saveEqData(0)

            val callback = fetchDataCallback
            // Command 50 carries the whole EQ string, so all ten bands reach the device in one
            // send instead of ten single-band messages.
            callback?.sendCommand(50, customEqData)

            // Set even though the values now match the opening copy, so a later Back still reports
            // restoredEqItem.
            hasChanges = true
        }
    }

    val onDeleteClick = View.OnClickListener {
        if (getConnectedDeviceCount() > 1) {
            // The shared dialog instance is reset before it is shown and again in both the OK and
            // the cancel callbacks, so state from another use does not carry over.
            MessageDialog.getInstance(context)?.reset()
            MessageDialog.getInstance(context)?.showState(15, 0, 0, {
                LogSwitch.i(isDebug, logTag, "DIALOG_CUSTOM_EQ_DELETE / ok")
                // Code 8 goes to listener with userEqItem unchanged; if there is no item, nothing
                // is reported but the screen still closes.
                userEqItem?.let { item ->
                    listener.onEqChanged(item, 8)
                }

                CoroutineScope(Dispatchers.Main).launch {
                    // Waits one second before popping, the same delay used after a save.
                    delay(1000)
                    fragmentManager?.popBackStack()
                }
                MessageDialog.getInstance(context)?.reset()
            }, {
                LogSwitch.i(isDebug, logTag, "DIALOG_CUSTOM_EQ_DELETE / cancel")
                MessageDialog.getInstance(context)?.reset()
            })
        }
    }

    // what 1: send a single band value, what 2: send the whole EQ (name change)
    var handler: Handler? = object : Handler() {
        // Runs on the looper that the no-argument Handler constructor bound to, the looper of the
        // thread that created the fragment.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // obj is the command text built by TextHelper.bandCommand in
                    // onProgressChanged; any other type in obj for what 1 would make the cast
                    // throw.
                    val result = msg.obj as String
                    ProtocolStrings.logWithTag(
                        "## UPDATE_1BAND_VALUE ## AK_SET_1BAND_USER_CUSTOM_EQ: ",
                        result,
                        isDebug,
                        logTag
                    )
                    val callback2 = fetchDataCallback
                    // Command 52 sends one band only; the local save for a bar move happens in
                    // onStopTrackingTouch instead.
                    callback2?.sendCommand(52, result)
                }

                2 -> {
                    LogSwitch.i(isDebug, logTag, "## UPDATE_USER_EQ_NAME ##")

                    // Saving first puts the typed name and current data into userEqItem before the
                    // whole string is sent with command 50.
                    saveEqData(0)

                    //유저 eq 수정 시 name 반영을 위해
                    val callback2 = fetchDataCallback
                    callback2?.sendCommand(50, customEqData)
                }
            }
        }
    }

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Only a move by the user is stored and sent; progress the binding sets from the data
        // is not sent back.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            LogSwitch.i(
                isDebug, logTag, "## onProgressChanged ## " +
                        "seekbar id: ${seekBar?.id} progress: $progress fromUser: $fromUser"
            )
            if (!fromUser) return

            // These defaults fail the check below, so a bar with an unknown id changes nothing.
            var bandName: String? = null
            var droidMode = 0
            var eqBandIndex = -1

            // band letter, band position and offset of the band's gain in the EQ data string
            when (seekBar?.id) {
                R.id.zenvotia_main_custom_eq_seekbar_32 -> {
                    // Offsets follow 2 × position + 1. For example, the 1k bar is F at position 5,
                    // so its gain is characters 11 and 12.
                    bandName = "A"; droidMode = 0; eqBandIndex = 1
                }

                R.id.zenvotia_main_custom_eq_seekbar_64 -> {
                    bandName = "B"; droidMode = 1; eqBandIndex = 3
                }

                R.id.zenvotia_main_custom_eq_seekbar_125 -> {
                    bandName = "C"; droidMode = 2; eqBandIndex = 5
                }

                R.id.zenvotia_main_custom_eq_seekbar_250 -> {
                    bandName = "D"; droidMode = 3; eqBandIndex = 7
                }

                R.id.zenvotia_main_custom_eq_seekbar_500 -> {
                    bandName = "E"; droidMode = 4; eqBandIndex = 9
                }

                R.id.zenvotia_main_custom_eq_seekbar_1k -> {
                    bandName = "F"; droidMode = 5; eqBandIndex = 11
                }

                R.id.zenvotia_main_custom_eq_seekbar_2k -> {
                    bandName = "G"; droidMode = 6; eqBandIndex = 13
                }

                R.id.zenvotia_main_custom_eq_seekbar_4k -> {
                    bandName = "H"; droidMode = 7; eqBandIndex = 15
                }

                R.id.zenvotia_main_custom_eq_seekbar_8k -> {
                    bandName = "I"; droidMode = 8; eqBandIndex = 17
                }

                R.id.zenvotia_main_custom_eq_seekbar_16k -> {
                    bandName = "J"; droidMode = 9; eqBandIndex = 19
                }
            }

            // Passes only when the id matched one of the ten bars.
            if ((bandName != null) && (droidMode > -1) && (eqBandIndex > -1)) {
                // Worked case: progress 7 becomes 70 and is formatted as "70". Progress 0, or any
                // value outside 1..10, maps to 0 and is formatted as "00".
                val newGainValue = String.format("%02d", changeSeekbarToValue(progress))
                val updatedWarpData =
                    TextHelper.bandCommand(userEqItem?.eqIndex.toString(), bandName, newGainValue)

                val message = Message()
                message.what = 1
                message.obj = updatedWarpData
                handler?.removeMessages(1)
                // Debounce: only the last position within 250 ms is sent. Moves at 0, 100 and 200
                // ms send one command, at about 450 ms.
                handler?.sendMessageDelayed(message, 250L)

                // While one bar moves, the other nine are disabled so a second touch cannot start
                // another band; onStopTrackingTouch enables them again.
                updateEqSeekEnable(seekBar?.id, false)

                // Updates both the gains array and the string, so the labels and the later save
                // agree on the new value.
                updateCustomEqData(droidMode, eqBandIndex, newGainValue)
                binding.invalidateAll()

                hasChanges = true
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            LogSwitch.i(isDebug, logTag, "## onStartTrackingTouch ##")
            isTracking = true
            // Shows the dragged bar's value label and hides the rest for the length of the touch.
            updateEqValueVisibility(seekBar?.id, isTracking)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            LogSwitch.i(isDebug, logTag, "## onStopTrackingTouch ##")
            isTracking = false
            // Enables all ten bars again, since the flag true ignores the id.
            updateEqSeekEnable(seekBar?.id, true)
            updateEqValueVisibility(seekBar?.id, isTracking)

            // Each release reports the edit through listener. The one-band send for the last move
            // may still be waiting up to 250 ms in handler.
            saveEqData(0)
        }
    }

    // mode 0: save the edited EQ, mode 1: save the EQ as it was when the screen opened
    fun saveEqData(mode: Int) {
        var itemToUse: UserEq?
        val listenerToUse: EqChangeListener

        if (mode == 0) {
            userEqItem?.let { item ->
                val lastFourDigits =
                    customEqData.substring(1, customEqData.length)
                item.eqValue = lastFourDigits
            }
            userEqItem?.eqIndexValue = customEqData

            val inEqName = binding?.zenvotiaMainCustomEqEditText?.text
            val enteredString = inEqName.toString()

            // An empty field leaves eqName as it was, so clearing the field never blanks the name.
            if (enteredString != "") {
                userEqItem?.let { item -> item.eqName = enteredString }
            } else {
                LogSwitch.r(isDebug, logTag, "## SAVE_CURRENT_MODE ## skip eq name!!")
            }
            LogSwitch.l(
                isDebug, logTag, "## SAVE_CURRENT_MODE ## " +
                        "eq name: $enteredString eq indexValue: ${userEqItem?.eqIndexValue}"
            )

            // Without an item, the method returns before listener is called.
            itemToUse = userEqItem ?: return
            listenerToUse = listener

        } else if (mode == 1) {
            LogSwitch.l(
                isDebug,
                logTag,
                "## SAVE_RESTORE_MODE ## eq name: ${restoredEqItem?.eqName} eq indexValue: ${restoredEqItem?.eqIndexValue}"
            )

            // Reports the copy made in onCreate, whose fields were never edited here.
            itemToUse = restoredEqItem ?: return
            listenerToUse = listener

        } else {
            // Any mode other than 0 or 1 returns without calling listener.
            return
        }
        // Both modes report with the same code, 10; only the item passed differs.
        listenerToUse.onEqChanged(itemToUse, 10)
    }


    /**
     * Left empty; clicks are handled by the listener fields set in onCreateView.
     */
    override fun onClick(view: View?) {
    }

    /**
     * Turns a two-digit gain into a bar step: 10..90 in tens give 1..9, and 99 gives 10. Any other
     * value, such as 45 or 0, gives 0.
     */
    fun changeValueToSeekbar(value: Int): Int {
        var result = 0

        when (value) {
            10 -> result = 1
            20 -> result = 2
            30 -> result = 3
            40 -> result = 4
            50 -> result = 5
            60 -> result = 6
            70 -> result = 7
            80 -> result = 8
            90 -> result = 9
            99 -> result = 10
        }
        LogSwitch.i(isDebug, logTag, "## changeValueToSeekbar ## value: $value to result: $result")

        return result
    }

    /**
     * Inverse of changeValueToSeekbar: steps 1..9 times ten, and 10 gives 99. For example, 10 → 99
     * → 10 makes a round trip, while an unlisted step gives 0.
     */
    private fun changeSeekbarToValue(value: Int): Int {
        var result = 0
        when (value) {
            1 -> result = 10
            2 -> result = 20
            3 -> result = 30
            4 -> result = 40
            5 -> result = 50
            6 -> result = 60
            7 -> result = 70
            8 -> result = 80
            9 -> result = 90
            10 -> result = 99
        }
        LogSwitch.i(isDebug, logTag, "## changeSeekbarToValue ## value: $value to result: $result")

        return result
    }

    /**
     * bandIndex (0..9) selects the entry in viewData.gains. gainDataIndex is the character
     * offset in customEqData. Example: band 4 with "50" sets gains[4] = 5 and characters 9
     * and 10 to '5' and '0'.
     */
    fun updateCustomEqData(bandIndex: Int, gainDataIndex: Int, newGainValue: String) {
        val oldGainValue: String? = customEqData?.substring(bandIndex + 1, bandIndex + 3)
        LogSwitch.l(
            isDebug,
            logTag,
            "updateCustomEqData bandIndex: $bandIndex oldValue: $oldGainValue newValue: $newGainValue"
        )

        // toInt throws if newGainValue is not numeric. For example, "50" gives step 5 and "99"
        // gives step 10.
        viewData.gains[bandIndex] = changeValueToSeekbar(newGainValue.toInt())

        val updatedEqData = StringBuilder(customEqData)
        // Exactly two characters are replaced, so newGainValue must have at least two characters
        // and gainDataIndex + 1 must lie inside customEqData.
        updatedEqData[gainDataIndex] = newGainValue[0]
        updatedEqData[gainDataIndex + 1] = newGainValue[1]
        // The rebuilt string replaces the field, so the next band edit or save starts from this
        // value.
        customEqData = updatedEqData.toString()

        // Logs every band's two characters after the write, so one move shows the whole current
        // string.
        for (i in TextHelper.eqBands()) {
            val start = TextHelper.gainOffset(i)
            LogSwitch.l(isDebug, logTag, "debugCustomEqData band[${TextHelper.bandName(i)}]: ${customEqData.substring(start, start + 2)}")
        }
    }

    /**
     * With the flag true, all ten bars are enabled whatever the id. With false, only the bar with
     * that id stays enabled and the other nine are disabled; an unknown or null id with false
     * leaves every bar as it was.
     */
    fun updateEqSeekEnable(id: Int?, visible: Boolean) {
        LogSwitch.i(isDebug, logTag, "## updateEqSeekEnable ## id: $id")

        if (visible) {
            LogSwitch.i(isDebug, logTag, "## updateEqSeekEnable ## 01")

            binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = true
            binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = true
        } else {
            LogSwitch.i(isDebug, logTag, "## updateEqSeekEnable ## 02")

            when (id) {
                R.id.zenvotia_main_custom_eq_seekbar_32 -> {
                    LogSwitch.i(isDebug, logTag, "## updateEqSeekEnable ##")

                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_64 -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_125 -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_250 -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_500 -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_1k -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_2k -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_4k -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_8k -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = true
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = false
                }

                R.id.zenvotia_main_custom_eq_seekbar_16k -> {
                    binding?.zenvotiaMainCustomEqSeekbar32?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar64?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar125?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar250?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar500?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar1k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar2k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar4k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar8k?.isEnabled = false
                    binding?.zenvotiaMainCustomEqSeekbar16k?.isEnabled = true
                }
            }
        }
    }

    /**
     * Shows or hides the label of the given bar and hides the other nine labels. An unknown or
     * null id changes no label, but binding.invalidateAll() is still called.
     */
    fun updateEqValueVisibility(id: Int?, visible: Boolean) {
        when (id) {
            R.id.zenvotia_main_custom_eq_seekbar_32 -> {
                // INVISIBLE rather than GONE keeps each label's space, so showing or hiding a
                // value does not shift the bars.
                binding?.zenvotiaMainCustomEqValue32?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_64 -> {
                binding?.zenvotiaMainCustomEqValue64?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_125 -> {
                binding?.zenvotiaMainCustomEqValue125?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_250 -> {
                binding?.zenvotiaMainCustomEqValue250?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_500 -> {
                binding?.zenvotiaMainCustomEqValue500?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_1k -> {
                binding?.zenvotiaMainCustomEqValue1k?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_2k -> {
                binding?.zenvotiaMainCustomEqValue2k?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_4k -> {
                binding?.zenvotiaMainCustomEqValue4k?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_8k -> {
                binding?.zenvotiaMainCustomEqValue8k?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue16k?.visibility = View.INVISIBLE
            }

            R.id.zenvotia_main_custom_eq_seekbar_16k -> {
                binding?.zenvotiaMainCustomEqValue16k?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue32?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue64?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue125?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue250?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue500?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue1k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue2k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue4k?.visibility = View.INVISIBLE
                binding?.zenvotiaMainCustomEqValue8k?.visibility = View.INVISIBLE
            }
        }
        binding.invalidateAll()
    }
}
