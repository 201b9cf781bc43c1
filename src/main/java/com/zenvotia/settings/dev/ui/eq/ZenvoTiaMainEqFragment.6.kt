package com.zenvotia.settings.dev.ui.eq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import app.click.AddClickListener
import app.click.ClickCallback
import app.eq.EqChangeListener
import app.eq.EqViewData
import app.equalizer.DialogData
import app.log.logWithTag
import app.main.ZenvoTiaInfoFragment
import app.settings.binding.EqualizerBaseBinding
import app.style.ColorStyleUtil
import app.tws.info.TwsDeviceInformationRepository
import com.zenvotia.settings.app.R
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

// Equalizer screen: wires the click listeners, sets up the chart axes and shows or hides
// the band controls for the connected earbud model.
class ZenvoTiaMainEqFragment : ZenvoTiaInfoFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener,
    EqChangeListener {
    private val logEnabled = false
    lateinit var binding: EqualizerBaseBinding
    lateinit var eqViewData: EqViewData
    private var chartTop = 0
    private var chartBottom = 0

    var radioClickListener: ClickCallback? = null
    var addButtonListener: AddClickListener? = null
    var hifiClickListener: ClickCallback? = null

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the container is
        // attached by the framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.zenvotia_fragment_main_eq,
            container,
            false
        )
        eqViewData = EqViewData()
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
        // These listener fields are read at this point, so they must be assigned before the view
        // is created; later assignments do not reach the views, and a null field leaves the view
        // without a listener.
        binding.band1Radio.setOnClickListener(radioClickListener)
        binding.band2Radio.setOnClickListener(radioClickListener)
        binding.band3Radio.setOnClickListener(radioClickListener)
        binding.band4Radio.setOnClickListener(radioClickListener)
        binding.band5Radio.setOnClickListener(radioClickListener)
        binding.band6Radio.setOnClickListener(radioClickListener)
        binding.band7Radio.setOnClickListener(radioClickListener)
        binding.band8Radio.setOnClickListener(radioClickListener)
        binding.band9Radio.setOnClickListener(radioClickListener)
        // Each row gets its own EqButtonClickListener instance rather than a shared one.
        binding.leftBandRow.setOnClickListener(EqButtonClickListener())
        binding.midBandRow.setOnClickListener(EqButtonClickListener())
        binding.highBandRow.setOnClickListener(EqButtonClickListener())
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

        // getAxisLeft returns the same axis as leftAxis, so the range below applies even though
        // the axis is hidden.
        val leftYAxis: YAxis = binding.chart.getAxisLeft()
        //自定义y轴最大值
        leftYAxis.axisMaximum = 120f

        //自定义y轴最小值
        leftYAxis.axisMinimum = -20f

        // 隐藏原点标识
        val legend = binding.chart.getLegend()
        legend.setEnabled(false)


        val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // This listener is never removed here, so it runs on every layout pass; the
                    // zero checks keep the first non-zero top and bottom, and a genuine zero is
                    // re-read each time.
                    if (chartTop == 0) chartTop = binding.chart.getTop()
                    if (chartBottom == 0) chartBottom = binding.chart.getBottom()
                }
            }
        binding.chart.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener)

        var modelName: String? = TwsDeviceInformationRepository.instance?.getDeviceInfo()?.earbudVersion
        logWithTag("## initView ## modelName: ", modelName, logEnabled, "ZenvoTiaMainEqFragment")

        // The local modelName shadows the shared one; the qualified name writes the shared value,
        // which becomes null when no device info is available.
        if (modelName != ZenvoTiaMainEqFragment.modelName) ZenvoTiaMainEqFragment.modelName = modelName
        // With no model known, visibility is left as the layout defines it, enableSwitch stays as
        // inflated and no EQ events are subscribed.
        if(modelName != null){


            // Only bands 6-9, the three rows and contentFrame are set per model; bands 1-5 keep
            // their layout visibility except for HB1, which hides every band control.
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

            binding.enableSwitch.visibility = View.GONE
            val data = DialogData()
            data.type = 1
            data.model = modelName
            // Subscription happens only once the model is known, so the request carries a non-null
            // model.
            subscribeUserEqEvents(data)
        }



        if(modelName != null){

            // This model keeps the preset names EqViewData starts with; every other model gets
            // these five, which needs presetNameResIds to hold at least five entries.
            if (modelName != "AK UW100MKII") {
                eqViewData.presetNameResIds[0] = R.string.main_eq_default
                eqViewData.presetNameResIds[1] = R.string.main_eq_low
                eqViewData.presetNameResIds[2] = R.string.main_eq_high
                eqViewData.presetNameResIds[3] = R.string.main_eq_voice
                eqViewData.presetNameResIds[4] = R.string.main_eq_game
            }
        }

        // Text appearance is applied before setTextColor, because a later appearance would replace
        // the color set below.
        binding.descriptionText.setTextAppearance(ColorStyleUtil.getColorStyle(100, 201))
        binding.band1Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band2Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band3Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band4Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band5Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band6Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band7Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band8Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        binding.band9Radio.setTextAppearance(ColorStyleUtil.getColorStyle(100, 210))
        val ctx = context
        // Without a context the radios keep the color from their text appearance.
        if (ctx != null) {
            val textColor = ctx.getColor(R.drawable.theme_radio_text_color)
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
        fetchDataCallback?.onStep(51)

        return view
    }

}
