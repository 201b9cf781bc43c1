package com.zenvotia.settings.dev.ui.eq

import android.view.View
import android.widget.RadioGroup
import androidx.navigation.fragment.c_2
import app.main.ZenvoTiaInfoFragment
import com.zenvotia.settings.app.R
import app.settings.binding.EqualizerBaseBinding
import app.tws.info.TwsDeviceInformationRepository
import app.dialog.MessageDialog
import app.eq.EqChangeListener
import app.eq.EqGainFormatter
import app.eq.EqViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.equalizer.DialogData

private const val TAG = "ZenvoTiaMainEqFragment"

class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, EqChangeListener {
    val logEnabled: Boolean

    lateinit var mBinding: EqualizerBaseBinding
    var disposables: a7.a_2? = null
    lateinit var mEqViewData: EqViewData

    var bandCount = 0
    var chartTop = 0
    var chartBottom = 0
    var currentRadioId = 0

    /**
     * Handles every user EQ event type in a single observer, switching on eventType: 1, 2, 3, 4,
     * 6, 8 and 9.
     */
    fun subscribeUserEqEvents(dialogData: DialogData) {
        val eventOb = UserEqEventTask(dialogData)
        // When disposables is null, nothing is subscribed and the dialogData is dropped.
        if (disposables != null) {
            val observable = g7.d_2<Any>(eventOb).e(m7.a_2.b).a(y6.b_2.a())
            val observer = object : k7.a_2<Any>() {
                override fun f(o: Any) {
                    val data = o as DialogData
                    c_2.l(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onNext"
                    )
                    // 3: GET_MODEL_INDEX
                    if (data.eventType == 3) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_INDEX item: " + data.userEq
                        )
                        if (data.userEq != null) {
                            if (data.userEq!!.eqIndexValue != null) {
                                // The index value is forwarded with code 50 only when the callback
                                // is set.
                                if (fetchDataCallback != null) {
                                    fetchDataCallback!!.onError(
                                        50,
                                        data.userEq!!.eqIndexValue!!
                                    )
                                }
                            }
                        }
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_INDEX prev radioId: " + currentRadioId + " radioId: " + data.radioId
                        )
                        // The graph is redrawn only if the reported radioId is still the selected
                        // one. View work is launched on the main dispatcher.
                        if (currentRadioId == data.radioId) {
                            CoroutineScope(Dispatchers.Main).launch {
                                updateEqGraph(data.radioId)
                            }
                        }
                    // 1: GET_MODEL_ALL
                    } else if (data.eventType == 1) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_ALL item count: " + if (data.userEqList != null) data.userEqList!!.size else null
                        )
                        if (data.userEqList != null) {
                            updateUserEqButtons(data.userEqList!!)
                        }
                    // 2: GET_MODEL_ALL_INSERT_ITEM
                    } else if (data.eventType == 2) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_ALL_INSERT_ITEM item count: " + if (data.userEqList != null) data.userEqList!!
                                .size else null
                        )
                        // The buttons are rebuilt from the list before checking whether the new
                        // item is already present.
                        if (data.userEqList != null) {
                            updateUserEqButtons(data.userEqList!!)
                            var newIndex: Int? = null
                            if (data.userEq?.eqIndexValue != null) {
                                // Only the first character of the index value is read, so the slot
                                // number must be a single digit. For example, "8..." gives
                                // newIndex 8.
                                newIndex = Integer.valueOf(
                                    data.userEq!!.eqIndexValue!!.substring(0, 1)
                                )
                            }
                            // The insert is skipped only when some item's eqIndex equals newIndex.
                            // If newIndex is null, exist stays false and sendEqData still runs.
                            var exist = false
                            for (item in data.userEqList!!) {
                                val index = item?.eqIndex
                                if (newIndex != null) {
                                    if (index == newIndex) {
                                        exist = true
                                    }
                                }
                            }
                            if (!exist) {
                                sendEqData(
                                    this@ZenvoTiaMainEqFragment,
                                    data.userEq?.eqIndexValue
                                )
                            } else {
                                c_2.r(
                                    logEnabled,
                                    TAG,
                                    "#rxUserEqEvent# onNext GET_MODEL_ALL_INSERT_ITEM need not insert user eq item!!"
                                )
                            }
                        }
                    // 8: DELETE
                    } else if (data.eventType == 8) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext DELETE"
                        )
                        // If the deleted slot is the one at bandCount, band 1 is selected before
                        // the delete index is passed on with code 58.
                        if (data.index == bandCount) {
                            getBinding().band1Radio.performClick()
                        }
                        c_2.l(
                            logEnabled,
                            TAG,
                            "jdoe_del #rxUserEqEvent# " + data.index
                        )
                        fetchDataCallback!!.onError(
                            58,
                            data.index.toString()
                        )
                    // 9: DELETE_CONFIRM
                    } else if (data.eventType == 9) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext DELETE_CONFIRM"
                        )
                        // The shared dialog instance is reset before it shows the delete
                        // confirmation. Only the OK listener receives the event data.
                        val messageDialog = MessageDialog.getInstance(
                            this@ZenvoTiaMainEqFragment.o()
                        )
                        messageDialog?.reset()
                        MessageDialog.getInstance(this@ZenvoTiaMainEqFragment.o())?.showState(15, 0, 0,
                            DeleteOkClickListener(this, data),
                            DeleteCancelClickListener(this)
                        )
                    // 4: GET_MODEL_USER_GRAPH
                    } else if (data.eventType == 4) {
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext GET_MODEL_USER_GRAPH"
                        )
                        // The graph is drawn only when both userEq and its index value are
                        // present.
                        if (data.userEq != null) {
                            if (data.userEq!!.eqIndexValue != null) {
                                val eqIndexValue = data.userEq!!.eqIndexValue!!
                                val arrayEqFloat = ArrayList<Float>()
                                var maxCount = 0
                                var zeroCount = 0
                                var failed = false
                                try {
                                    // Each band's gain is two characters of the index value
                                    for (band in androidx.activity.result.d_2.c()) {
                                        val start = androidx.activity.result.d_2.d(band)
                                        // The two characters at the band's offset must parse as a
                                        // number. Any failure in this loop, from a bad substring
                                        // or parse, skips the whole redraw and leaves the previous
                                        // chart data in place.
                                        val gain = eqIndexValue.substring(start, start + 2).toFloat()
                                        arrayEqFloat.add(gain)
                                        EqGainFormatter()
                                        // A gain of exactly 99.0f counts as the top limit and 0.0f
                                        // as the bottom. The chart shift below applies only when
                                        // exactly ten bands hit the same limit.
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
                                    c_2.j(
                                        logEnabled,
                                        TAG,
                                        "updateUserEqGraph error: " + e.toString()
                                    )
                                    failed = true
                                }
                                if (!failed) {
                                    val entries = ArrayList<d5.f_2>()
                                    // The x value is the band position from 0 to size - 1, and the
                                    // y value is that band's gain.
                                    for (i in 0 until arrayEqFloat.size) {
                                        entries.add(d5.f_2(i.toFloat(), arrayEqFloat[i]))
                                    }
                                    val dataSet = d5.h_2(entries, "DataSetUserEq")
                                    var color = resources.getColor(R.color.zenvotia_eq_custom_graph_line_color)
                                    val dimmedColor = resources.getColor(R.color.zenvotia_eq_custom_graph_line_color_d)
                                    dataSet.z = k5.f_2.d(2.0f)
                                    // When custom is false the line uses the dimmed colour,
                                    // matching the dimmed preset images in updateEqGraph.
                                    if (!mEqViewData.custom) {
                                        color = dimmedColor
                                    }
                                    if (dataSet.a == null) {
                                        dataSet.a = ArrayList()
                                    }
                                    dataSet.a.clear()
                                    dataSet.a.add(color)
                                    dataSet.H = false
                                    dataSet.j = false
                                    dataSet.A = 3
                                    mBinding.zenvotiaMainEqGraphChart.setData(d5.g_2(dataSet))
                                    mBinding.zenvotiaMainEqGraphChart.scaleX = 1.025f
                                    // Shift the chart when all bands sit at the top or the bottom
                                    if (maxCount == 10) {
                                        // Offsets always start from the stored chartTop and
                                        // chartBottom rather than the current bounds, so repeated
                                        // redraws never accumulate a shift.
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
                                    c_2.l(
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
                        c_2.l(
                            logEnabled,
                            TAG,
                            "#rxUserEqEvent# onNext INSERT radio foucus set -> " + data.index
                        )
                        // Only indexes 7, 8 and 9 move the radio focus. Any other index is logged
                        // and ignored.
                        if (data.index == 7) {
                            getBinding().band7Radio.performClick()
                        } else if (data.index == 8) {
                            getBinding().band8Radio.performClick()
                        } else if (data.index == 9) {
                            getBinding().band9Radio.performClick()
                        }
                    }
                }

                override fun e(e: Throwable) {
                    c_2.j(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onError: " + e.toString()
                    )
                }

                override fun c() {
                    c_2.l(
                        logEnabled,
                        TAG,
                        "#rxUserEqEvent# onComplete()"
                    )
                }
            }
            observable.c(observer)
            // The observer is registered with disposables only after it has been subscribed.
            disposables!!.c(observer)
        }
    }

    /**
     * Chooses the preset image for radioId, dimmed when custom is false, and for user slots 7 to 9
     * starts a graph event for that slot.
     */
    fun updateEqGraph(radioId: Int) {
        val custom = mEqViewData.custom
        var bgImage: Int
        var bgImageVisible = View.VISIBLE
        var graphVisible = View.VISIBLE
        // Radio ids 1 to 6 hide the chart views and show the preset image, while 7 to 9 hide the
        // image. Any other id leaves both visible.
        if (radioId == 1 || radioId == 2 || radioId == 3 || radioId == 4 || radioId == 5 || radioId == 6) {
            bgImageVisible = View.GONE
        } else if (radioId == 7 || radioId == 8 || radioId == 9) {
            graphVisible = View.GONE
        }
        mBinding.zenvotiaMainEqGraphImg.visibility = graphVisible
        val info = TwsDeviceInformationRepository.instance?.getDeviceInfo()
        val version = info?.earbudVersion
        // The drawable mapping depends on the earbud version. "AK UW100MKII" has six presets, and
        // any other value has five, so radioId 6 falls back to the basic image there.
        when (version) {
            "AK UW100MKII" -> {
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
                    // Ids outside the preset range always use the undimmed basic image, whatever
                    // custom is.
                    bgImage = R.drawable.img_eq_graph_basic
                }
            }

            else -> {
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
        // Chart visibility and the user graph request apply only when isUw100OrHb1() is true.
        // Otherwise the chart views keep their current visibility.
        if (isUw100OrHb1()) {
            mBinding.zenvotiaMainEqGraphChart.visibility = bgImageVisible
            mBinding.zenvotiaMainEqGraphChartBg.visibility = bgImageVisible
            if (bgImageVisible == View.VISIBLE) {
                val dialogData = DialogData()
                // 4: GET_MODEL_USER_GRAPH
                dialogData.eventType = 4
                c_2.i(
                    logEnabled,
                    TAG,
                    "## updateEqGraph ## value $radioId"
                )
                // The key is the slot digit followed by modelName. For example, radioId 8 with
                // modelName "M" gives "8M".
                val key: String
                if (radioId == 7) {
                    key = 7.toString() + modelName
                } else if (radioId == 8) {
                    key = 8.toString() + modelName
                } else if (radioId == 9) {
                    key = 9.toString() + modelName
                } else {
                    // Reached only for ids outside 1 to 9, because 1 to 6 have already hidden the
                    // chart. No request is made in that case.
                    return
                }
                dialogData.key = key
                subscribeUserEqEvents(dialogData)
            }
        }
    }

}
