/*
 * Draws a minute-by-minute precipitation line chart with MPAndroidChart, overlays weather icons
 * where the precipitation type changes, and places a premium hint at a given minute. updateData
 * copies the entries, sets the x range and rebuilds the chart. It then posts icon placement and
 * label-step calculation, because both read measured sizes, and only after those does it report
 * finishedDrawing. The x-axis label formatter reads the shared dataSet and xGranularity at format
 * time. So a step computed by calculateGranularity only affects labels formatted after it runs. In
 * right-to-left locales the x values are mirrored, and the formatter and icon layout undo or
 * follow that mirroring.
 */
package co.cyranex.cyranex.views.nowGraphView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewNowGraphBinding
import co.cyranex.cyranex.features.map.ui.timeline.MinuteGranularityFormatter
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.minutesToHourMinuteShortString
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.extensions.roundToDouble
import co.cyranex.core.extensions.floatDpToPx
import co.cyranex.core.extensions.roundToFloat
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.dpToPx

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

/**
 * Also the starting value of xGranularity, so until calculateGranularity runs, every whole minute
 * qualifies for a label.
 */
private const val CHART_GRANULARITY_MINUTES = 1f
private const val CUBIC_INTENSITY = 0.15f
private const val MINIMUM_SCALE_X = 2f
private const val MAXIMUM_SCALE_X = 14f
private const val CHART_LINE_WIDTH = 1f
private const val WEATHER_ICON_SIZE_DP = 24
private const val WEATHER_ICON_PADDING_DP = 4
private const val TEXT_SIZE_DP = 10f
/**
 * The y axis spans 0 to 1, so scaledValue.percent is plotted as a fraction, and
 * calculateIconHeight divides by this same maximum.
 */
private const val Y_MAX = 1f
private const val Y_MIN = 0f
private const val Y_LABEL_COUNT = 3
private const val Y_OFFSET = 2f
private const val PREMIUM_HINT_BOTTOM_OFFSET_DP = 11f
private const val VIEWPORT_OFFSET_DP = 0f
private const val VIEWPORT_BOTTOM_OFFSET_DP = 12f
/**
 * Candidate label steps in minutes, tried in ascending order; the first step whose labels fit the
 * chart width wins.
 */
private val GRANULARITY_TABLE = listOf(15f, 30f, 45f, 60f, 90f, 120f, 150f, 180f)

class NowGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // onGraphClick and onPremiumHintClick come from the overlay and hint clicks, and
    // finishedDrawing fires after icons and granularity are done.
    interface INowGraphListener {
        fun onGraphClick()
        fun onPremiumHintClick()
        fun finishedDrawing()
    }

    private val viewBinding = ViewNowGraphBinding.inflate(LayoutInflater.from(context), this, true)
    private val chartStartColor = ContextCompat.getColor(context, R.color.colorNowChartStart)
    private val chartEndColor = ContextCompat.getColor(context, R.color.colorNowChartEnd)
    private val chartStrokeColor = ContextCompat.getColor(context, R.color.colorNowChartStroke)
    private val chartGradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(chartStartColor, chartEndColor))
    // Cleared and refilled in place, never reassigned, so the label formatter built in
    // initGraphStyle always reads the current entries.
    private var dataSet = ArrayList<NowGraphChartEntry>()
    private var xAxisMin = 0f
    private var xAxisMax = 0f
    // Minutes between intermediate x labels, written by calculateGranularity and read by the label
    // formatter.
    private var xGranularity = CHART_GRANULARITY_MINUTES
    private val uiHandler: Handler = UIHandler.get

    init {
        initGraphStyle()
        initPremiumHint()
    }

    // Lifts the hint 11 dp above the bottom so it clears the x-axis label band.
    private fun initPremiumHint() {
        viewBinding.nowGraphViewPremiumHint.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0, 0, 0, PREMIUM_HINT_BOTTOM_OFFSET_DP.floatDpToPx().roundToInt())
        }
    }

    // Sends runnables to the handler from UIHandler.get instead of the view's own queue; a null
    // action posts nothing and returns false.
    override fun post(action: Runnable?): Boolean {
        return action?.let {
            uiHandler.post(it)
        } ?: false
    }

    // Order matters: dataSet and the x bounds must be set before createGraph and setPremiumHint
    // read them; with a null listener, clicks and completion are ignored.
    fun updateData(
        newDataSet: List<NowGraphChartEntry>,
        premiumHintRelativeMinutes: Int,
        listener: INowGraphListener? = null
    ) {
        dataSet.clear()
        dataSet.addAll(newDataSet)

        // An empty list collapses the x range to 0..0.
        xAxisMin = if (dataSet.size > 0) dataSet.first().relativeTimeMinutes else 0f
        xAxisMax = if (dataSet.size > 0) dataSet.last().relativeTimeMinutes else 0f

        clearGraph()
        createGraph(listener)
        setPremiumHint(premiumHintRelativeMinutes, listener)
    }

    // Returns the guideline's x, which sits at the hint's fraction of the range, or at the far end
    // when the hint is hidden.
    fun getVisibleEndX() = viewBinding.nowGraphViewPremiumGuide.x

    private fun setPremiumHint(
        premiumHintRelativeMinutes: Int,
        listener: INowGraphListener?
    ) {
        val relativeMinutesStart = dataSet.firstOrNull()?.relativeTimeMinutes ?: 0f
        val relativeMinutesEnd = dataSet.lastOrNull()?.relativeTimeMinutes ?: 0f
        // Example: data from minute 0 to 60 with a hint at 15 gives a guideline at 0.25; a hint at
        // 90 is out of range, so the hint is hidden and the guideline goes to 1.
        val outOfRange = dataSet.isEmpty() ||
                premiumHintRelativeMinutes.toFloat() !in relativeMinutesStart..relativeMinutesEnd
        val guideLinePercent = if (outOfRange) {
            1f
        } else {
            (premiumHintRelativeMinutes - relativeMinutesStart).toFloat() /
                    (relativeMinutesEnd - relativeMinutesStart).toFloat()
        }

        viewBinding.nowGraphViewPremiumHint.showOrHideByCondition(!outOfRange)
        viewBinding.nowGraphViewPremiumGuide.setGuidelinePercent(guideLinePercent)

        // Listeners are set again on every update, so clicks reach the listener from the latest
        // call.
        viewBinding.nowGraphViewClickOverlay.setOnClickListener { listener?.onGraphClick() }
        viewBinding.nowGraphViewPremiumHint.setOnClickListener { listener?.onPremiumHintClick() }
    }

    private fun initGraphStyle() {
        //settings
        viewBinding.nowGraphViewChart.axisRight.isEnabled = false
        // No padding on three sides; only the bottom keeps 12 dp for the x labels.
        viewBinding.nowGraphViewChart.setViewPortOffsets(
            VIEWPORT_OFFSET_DP,
            VIEWPORT_OFFSET_DP,
            VIEWPORT_OFFSET_DP,
            VIEWPORT_BOTTOM_OFFSET_DP.floatDpToPx()
        )
        viewBinding.nowGraphViewChart.setDrawBorders(false)
        viewBinding.nowGraphViewChart.description = null
        viewBinding.nowGraphViewChart.legend.isEnabled = false
        viewBinding.nowGraphViewChart.isDoubleTapToZoomEnabled = false
        viewBinding.nowGraphViewChart.setPinchZoom(false)
        viewBinding.nowGraphViewChart.isScaleYEnabled = false
        viewBinding.nowGraphViewChart.isScaleXEnabled = false
        // Installed before the axis setup below, so rendererXAxis in changeLabelColor refers to
        // this renderer.
        viewBinding.nowGraphViewChart.setXAxisRenderer(MinuteGranularityFormatter(
            viewBinding.nowGraphViewChart.viewPortHandler,
            viewBinding.nowGraphViewChart.xAxis,
            viewBinding.nowGraphViewChart.getTransformer(
                viewBinding.nowGraphViewChart.axisLeft.axisDependency
            )
        ))

        viewBinding.nowGraphViewChart.viewPortHandler.setMinimumScaleX(MINIMUM_SCALE_X)
        viewBinding.nowGraphViewChart.viewPortHandler.setMaximumScaleX(MAXIMUM_SCALE_X)

        //Y axis
        viewBinding.nowGraphViewChart.axisLeft.let { yAxis ->
            yAxis.setDrawAxisLine(false)
            // Forces exactly three evenly spaced lines at 0, 0.5 and 1; these serve only as grid
            // lines, since the formatter blanks their labels.
            yAxis.setLabelCount(Y_LABEL_COUNT, true)
            yAxis.axisMinimum = Y_MIN
            yAxis.axisMaximum = Y_MAX
            yAxis.gridColor = ResourcesCompat.getColor(resources, R.color.colorNowGrid, null)
            yAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float) = ""
            }
        }

        //X Axis
        viewBinding.nowGraphViewChart.xAxis.let { xAxis ->
            xAxis.setDrawLabels(true)
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.granularity = CHART_GRANULARITY_MINUTES
            xAxis.isGranularityEnabled = true
            xAxis.textSize = TEXT_SIZE_DP
            xAxis.yOffset = Y_OFFSET
            // Both are 0 at construction; createGraph sets the real range on each update.
            xAxis.axisMinimum = xAxisMin
            xAxis.axisMaximum = xAxisMax
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.textColor = ResourcesCompat.getColor(resources, R.color.colorTextTertiary,null)
            xAxis.valueFormatter = object : ValueFormatter() {

                // In RTL the plotted x is last minute minus relative minute, so subtracting again
                // recovers the relative minute. After rounding, 0 becomes the "now" label in
                // primary color and the last minute becomes its clock time. Any other minute gets
                // a label only on a multiple of xGranularity; with a step of 15, minute 30 yields
                // "+" plus its short duration and minute 20 yields nothing.
                override fun getFormattedValue(xValue: Float): String {
                    if (dataSet.isEmpty()) {
                        return ""
                    }
                    var index =
                        if (LocaleUtils.isCurrentLocaleRtl()) dataSet.last().relativeTimeMinutes - xValue else xValue
                    var label = ""
                    // Resets the shared label paint to tertiary so the primary color set for the
                    // "now" label does not carry over to labels formatted after it.
                    changeLabelColor(R.color.colorTextTertiary)
                    when (val roundedIndex = index.roundToFloat(0)) {
                        //first +0 mins relative
                        0f -> {
                            changeLabelColor(R.color.colorTextPrimary)
                            label = resources.getString(R.string.all_now)
                        }
                        //last +<real time> mins relative
                        dataSet.last().relativeTimeMinutes -> label =
                            dataSet.last().actualDate?.convertToHourAndMinutesAMPM() ?: ""
                        //below +X mins relative
                        else -> {
                            // The sign is tested on the unrounded index; a negative index gets no
                            // plus sign.
                            if (roundedIndex.rem(xGranularity) == 0f) {
                                label = "${if (index > 0) "+" else ""}" +
                                        index.toInt().minutesToHourMinuteShortString(resources)
                            }
                        }
                    }
                    return label
                }

                private fun changeLabelColor(colorRes: Int) {
                    viewBinding.nowGraphViewChart.rendererXAxis.paintAxisLabels.color =
                        ResourcesCompat.getColor(resources, colorRes, null)
                }
            }
        }
    }

    private fun clearGraph() {
        viewBinding.nowGraphViewChart.clear()
    }

    // The mapping also gathers icon points: an entry is kept when its type differs from the last
    // kept entry and is not None. Types Rain, Rain, None, Rain, Snow keep only the first Rain and
    // the Snow, because the second Rain run matches the last kept type.
    private fun createGraph(listener: INowGraphListener?) {
        val weatherChangesEntries = arrayListOf<NowGraphChartEntry>()
        val lineEntries: MutableList<Entry> = dataSet.map {
            if ((weatherChangesEntries.lastOrNull()?.precipitationType != it.precipitationType)
                && it.precipitationType != PrecipitationType.None) {
                weatherChangesEntries.add(it)
            }

            // Mirrors x for RTL; with a last minute of 60, an entry at minute 10 plots at 50.
            val xValue = if (LocaleUtils.isCurrentLocaleRtl()) {
                dataSet.last().relativeTimeMinutes - it.relativeTimeMinutes
            } else {
                it.relativeTimeMinutes
            }
            // The y value is the percent fraction rounded to two decimals.
            return@map Entry(xValue, it.scaledValue.percent.roundToDouble(2).toFloat())
        }.toMutableList()
        // Mirroring turns ascending minutes into descending x values, so the list is reversed to
        // keep x ascending, as line data expects.
        if (LocaleUtils.isCurrentLocaleRtl()) {
            lineEntries.reverse()
        }

        viewBinding.nowGraphViewChart.xAxis.let {
            it.axisMinimum = xAxisMin
            it.axisMaximum = xAxisMax
            // Forces one label slot per entry; the formatter then blanks the slots that are not on
            // the step.
            it.setLabelCount(dataSet.size, true)
        }

        viewBinding.nowGraphViewChart.let { chart ->
            chart.data = LineData(createLineDataSet(lineEntries))
            chart.invalidate()
            // Recentring and fitScreen reset any earlier pan or zoom before the new data is shown.
            chart.centerViewTo(0f, 0f, YAxis.AxisDependency.LEFT)
            chart.fitScreen()
        }
        // Deferred through post so icon placement and granularity run after this call returns;
        // finishedDrawing is reported only once both are done.
        post {
            addIcons(weatherChangesEntries)
            calculateGranularity()
            listener?.finishedDrawing()
        }
    }

    private fun addIcons(weatherChangesEntries: List<NowGraphChartEntry>) {
        viewBinding.nowGraphViewIconsContainer.removeAllViews()
        if (dataSet.isEmpty()) {
            return
        }
        // Pixels per minute: the view width minus the widest intensity label, divided by the last
        // minute in integer division, with 0 treated as 1. For example, 1080 px minus a 120 px
        // label over 60 minutes gives 16 px.
        val itemWidth = width.minus(maxOf(viewBinding.nowGraphViewHeavyLabel.width,
            viewBinding.nowGraphViewMediumLabel.width, viewBinding.nowGraphViewLightLabel.width))
            .div(dataSet.last().relativeTimeMinutes.toInt().takeIf { it != 0 } ?: 1)
        weatherChangesEntries.forEach { weatherChangesEntry ->
            val view = ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(weatherChangesEntry.imageResource)
                translationZ = 1f
            }
            view.layoutParams = LayoutParams(
                WEATHER_ICON_SIZE_DP.dpToPx(),
                WEATHER_ICON_SIZE_DP.dpToPx()
            ).apply {
                bottomToBottom = PARENT_ID
                val labelsWidth =
                    maxOf(
                        viewBinding.nowGraphViewHeavyLabel.width,
                        viewBinding.nowGraphViewMediumLabel.width,
                        viewBinding.nowGraphViewLightLabel.width
                    )
                // The icon's offset from the start edge: its minute position plus the label column
                // width. In RTL the same value is applied as an end margin, which matches the
                // mirrored plot.
                val marginStart =
                    calculateIconWidth(itemWidth, weatherChangesEntry.relativeTimeMinutes.toInt())
                        .plus(labelsWidth)
                if (LocaleUtils.isCurrentLocaleRtl()) {
                    endToEnd = PARENT_ID
                    setMarginEnd(marginStart)
                } else {
                    startToStart = PARENT_ID
                    setMarginStart(marginStart)
                }
                // Raises the icon above the plotted value at the icon's own minute.
                bottomMargin = calculateIconHeight(weatherChangesEntry)
            }
            viewBinding.nowGraphViewIconsContainer.addView(view)
        }
    }

    // Measures a sample wide label and, for each step, counts the labels needed as span over step
    // plus one. For 120 minutes, 100 px labels and a 900 px content width, step 15 needs 9 labels
    // (900, not under 900) and step 30 needs 5 (500), so 30 is chosen. If no step fits,
    // xGranularity keeps its earlier value.
    private fun calculateGranularity() {
        val availableScreenWidth = viewBinding.nowGraphViewChart.viewPortHandler.contentWidth()
        val labelWidth =
            viewBinding.nowGraphViewChart.rendererXAxis.paintAxisLabels.measureText(" +360 min ")
        val numberOfMinutes =
            if (dataSet.isEmpty()) 0f else dataSet.last().relativeTimeMinutes - dataSet.first().relativeTimeMinutes

        GRANULARITY_TABLE.forEach {
            val minDisplayedLabels = numberOfMinutes / it + 1
            val minRequiredSpaceForLabels = labelWidth * minDisplayedLabels
            if (minRequiredSpaceForLabels < availableScreenWidth) {
                xGranularity = it
                return
            }
        }
    }

    // Converts a minute into an x offset for the icon's left edge: minutes times pixels per
    // minute, minus half an icon. The result is clamped to 0 at the low end and to content width
    // minus one icon at the high end. At 16 px per minute and 72 px icons, minute 0 gives -36,
    // which is clamped to 0.
    private fun calculateIconWidth(entryWidthPixels: Int, minuteIndex: Int): Int {
        val availableSpace = viewBinding.nowGraphViewChart.viewPortHandler.contentWidth()
        var width = (entryWidthPixels.times(minuteIndex)) -
                (WEATHER_ICON_SIZE_DP.dpToPx() / 2)
        if (width > availableSpace) {
            width = (availableSpace - WEATHER_ICON_SIZE_DP.dpToPx()).toInt()
        } else if (width < 0) {
            width = 0
        }
        return width
    }

    private fun calculateIconHeight(weatherChangesEntry: NowGraphChartEntry): Int {
        val viewPortHandler = viewBinding.nowGraphViewChart.viewPortHandler
        // Starts at the chart height outside its content area, which is the bottom offset band.
        var cursor =
            (viewBinding.nowGraphViewChart.measuredHeight - viewPortHandler.contentHeight())
        if (weatherChangesEntry.precipitationType != PrecipitationType.None) {
            val value = weatherChangesEntry.scaledValue.percent
                .toFloat()
                .div(Y_MAX)
                .times(viewPortHandler.contentHeight())
                .plus(cursor)
            // Non-finite results, such as from a NaN percent, are ignored, and the icon stays at
            // the baseline.
            if (!value.isNaN() && !value.isInfinite()) {
                cursor = value
            }
        }

        cursor += WEATHER_ICON_SIZE_DP.dpToPx() + WEATHER_ICON_PADDING_DP.dpToPx()

        // Clamped so the icon stays inside the view. At a density where 24 dp is 72 px and 4 dp is
        // 12 px, a 36 px base plus half of a 264 px content height plus 84 px gives 252; in a 280
        // px tall view, 252 + 72 is too high, so the margin becomes 208.
        if (cursor + WEATHER_ICON_SIZE_DP.dpToPx() > height) {
            cursor = (height - WEATHER_ICON_SIZE_DP.dpToPx()).toFloat()
        } else if (cursor < 0) {
            cursor = (WEATHER_ICON_SIZE_DP.dpToPx() + WEATHER_ICON_PADDING_DP.dpToPx()).toFloat()
        }
        return cursor.roundToInt()
    }

    // A filled, gradient-shaded cubic line with no point markers, values or highlighting.
    private fun createLineDataSet(entries: List<Entry>): LineDataSet {
        //gradient
        val set = LineDataSet(entries, "").also {
            // One drawable instance is shared by every data set this view creates.
            it.fillDrawable = chartGradientDrawable
            it.setDrawFilled(true)
            it.lineWidth = CHART_LINE_WIDTH
            it.color = chartStrokeColor
            it.setDrawCircles(false)
            it.setDrawValues(false)
            it.setDrawHighlightIndicators(false)
            it.isHighlightEnabled = false
            it.mode = LineDataSet.Mode.CUBIC_BEZIER
            it.cubicIntensity = CUBIC_INTENSITY
        }
        return set
    }
}
