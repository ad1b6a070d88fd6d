/*
 * A nowcast card that shows the precipitation graph for the coming minutes, an alert summary and a
 * set-alert button, and steps a progress indicator and time label across the graph one minute at a
 * time. updateData has to come first: it stores the PrecipitationGraph that every other method
 * reads and passes its data to the embedded graph and alert views. Each incrementCurrentPointIndex
 * call advances currentPointIndex, wraps it back to now once it leaves the nowcast range, and then
 * repositions the indicator and label from that index. Clicks on the card, the graph, the premium
 * hint and the set-alert button are forwarded to the INowcastListener.
 */
package co.cyranex.cyranex.features.nowcast.nowcastView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewNowcastBinding
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.PrecipitationGraph
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.nowGraphView.NowGraphView
import co.cyranex.core.extensions.addMinutes
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Index of the current minute; at this index the label shows the localized "now" text instead of a
 * clock time.
 */
private const val NOW_INDEX = 0
/**
 * Index used when the graph has no data set to step through.
 */
private const val NO_INDEX = -1
/**
 * True when the graph has data and the minute offset lies within 0..nowcastMaxMinutes inclusive.
 * With no data, every index counts as out of range.
 */
fun PrecipitationGraph.isInNowcastRange(relativeIndex: Int): Boolean {
    return if (graphDataSet.isNullOrEmpty()) false else {
        relativeIndex in 0..nowcastMaxMinutes
    }
}
class NowcastView : FrameLayout {

    interface INowcastListener {
        fun onPremiumHintClick()
        fun onDetailsClick(precipitationGraph: PrecipitationGraph)
        fun onAddAlertClicked(location: Location)
    }

    private var isPlaying: Boolean = false
    var listener: INowcastListener? = null
    private var precipitationGraph: PrecipitationGraph? = null
    private val viewBinding: ViewNowcastBinding
    private var showDetailsArrow: Boolean = true
    /**
     * Both flags default to true, can be turned off through XML attributes, and are read once in
     * the constructor.
     */
    private var isShowSetAlertButton: Boolean = true
    /**
     * Created once and handed to the graph on every updateData, so graph callbacks always go
     * through the current listener field.
     */
    private val nowGraphListener = createNowGraphListener()
    /**
     * Minute offset from the first graph point. It starts at -1, so the first increment moves it
     * to NOW_INDEX.
     */
    private var currentPointIndex = -1

    /**
     * Property initializers, including nowGraphListener, run before this body. Inflation has to
     * precede initAttributes because applyAttributes touches the title view.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        viewBinding = ViewNowcastBinding.inflate(context.inflater, this, true)
        initAttributes(attrs)
        setListeners()
    }

    /**
     * Clearing the compound drawables removes the details arrow beside the title; when the arrow
     * is kept, nothing changes.
     */
    private fun applyAttributes() {
        if (!showDetailsArrow) {
            viewBinding.nowcastViewTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun createNowGraphListener(): NowGraphView.INowGraphListener {
        return object : NowGraphView.INowGraphListener {
            override fun finishedDrawing() {

            }

            /**
             * Does nothing until updateData has provided a graph.
             */
            override fun onGraphClick() {
                precipitationGraph?.let {
                    listener?.onDetailsClick(it)
                }
            }

            override fun onPremiumHintClick() {
                listener?.onPremiumHintClick()
            }
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without XML attributes the true defaults are kept and nothing is applied.
        if (attrs == null) return
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NowcastView, 0, 0)
        showDetailsArrow = typedArray.getBoolean(R.styleable.NowcastView_showDetailsArrow, true)
        isShowSetAlertButton = typedArray.getBoolean(R.styleable.NowcastView_isShowSetAlertButton, true)
        // The TypedArray has to be recycled once its values are read.
        typedArray.recycle()
        applyAttributes()
    }

    private fun setListeners() {
        viewBinding.root.setOnClickListener {
            precipitationGraph?.let {
                listener?.onDetailsClick(it)
            }
        }
        // The button hides itself at once, even when there is no location to report.
        viewBinding.nowcastViewSetAlert.setOnClickListener {
            viewBinding.nowcastViewSetAlert.hide()
            precipitationGraph?.location?.let {
                listener?.onAddAlertClicked(it)
            }
        }
    }

    fun hidePrecipitationAlertAndGraph() {
        hide()
    }

    /**
     * Centers the label on the indicator and keeps it inside the graph. With a visible width of
     * 600 and 60 nowcast minutes, each minute is 10 px wide. At index 30 with a label width of 80,
     * the label starts at 260. At index 0 it would start at -40, so it is clamped to 0. At index
     * 60 it would end at 640, so it is pulled back to 520.
     */
    private fun updateCurrentLabelPosition() {
        val currentPointDate = getCurrentPointDate()
        if (currentPointDate == null) {
            viewBinding.nowcastViewProgressLabel.invisible()
            return
        }
        viewBinding.nowcastViewProgressLabel.text = if (currentPointIndex == NOW_INDEX) {
            resources.getString(R.string.all_now)
        } else {
            currentPointDate.convertToHourAndMinutesAMPM()
        }
        // Measuring with unspecified specs gives the width of the new text before layout, which
        // the centering below needs.
        viewBinding.nowcastViewProgressLabel.measure(0, 0)
        val maxX = viewBinding.nowcastViewNowGraph.getVisibleEndX()
        val nowMaxMinutes = precipitationGraph?.nowcastMaxMinutes
        val minuteWidth = if (nowMaxMinutes == null) 0f else (maxX / nowMaxMinutes)
        val measuredWidth = viewBinding.nowcastViewProgressLabel.measuredWidth.toFloat()
        val labelX = minuteWidth * currentPointIndex - (measuredWidth / 2f)
        val labelXError = max(0f, labelX)
        val labelXErrorRight = if (labelXError + measuredWidth > maxX) maxX - measuredWidth else labelXError
        viewBinding.nowcastViewProgressLabel.translationX = labelXErrorRight
        viewBinding.nowcastViewProgressLabel.show()
    }

    /**
     * Places the indicator at minuteWidth times the index, clamped between 0 and the visible end
     * of the graph, then moves the label to match.
     */
    private fun updateXPosition() {
            val maxX = viewBinding.nowcastViewNowGraph.getVisibleEndX()
        val nowMaxMinutes = precipitationGraph?.nowcastMaxMinutes
            val minuteWidth = if (nowMaxMinutes == null) 0f else (maxX / nowMaxMinutes)
        if(minuteWidth == 0f){
            viewBinding.nowcastViewProgressIndicator.hide()
        }
            val indicatorX = minuteWidth * currentPointIndex
            val indicatorErrorX = max(0f, indicatorX)
            val indicatorErrorXRight = min(indicatorErrorX, maxX)
            viewBinding.nowcastViewProgressIndicator.show()
            viewBinding.nowcastViewProgressIndicator.translationX = indicatorErrorXRight
            updateCurrentLabelPosition()
    }

    /**
     * With no data the index becomes NO_INDEX. While it is in range, it advances by one.
     * Otherwise, including the starting value of -1, it returns to NOW_INDEX. The position is
     * refreshed in every case.
     */
    fun incrementCurrentPointIndex(){
        if (precipitationGraph?.graphDataSet == null) currentPointIndex = NO_INDEX else if (precipitationGraph?.isInNowcastRange(currentPointIndex) == true) {
            currentPointIndex++
        } else currentPointIndex = NOW_INDEX
        updateXPosition()
    }

    /**
     * The first graph point's date plus currentPointIndex minutes, or null when no graph or no
     * points are loaded, which hides the label.
     */
    fun getCurrentPointDate(): Date?{
        val firstPoint = precipitationGraph?.graphDataSet?.firstOrNull()
        return firstPoint?.actualDate?.addMinutes(currentPointIndex)
    }
    fun loadProgress(progress: Int) {
    }

    fun startPlaying() {
        isPlaying = true
    }

    fun stopPlaying() {
        if (!isPlaying) return
        isPlaying = false
    }

    /**
     * The set-alert button appears only if the graph asks for it and the XML attribute allows it.
     * The whole view is shown last.
     */
    fun updateData(newPrecipitationGraph: PrecipitationGraph) {
        this.precipitationGraph = newPrecipitationGraph
        viewBinding.nowcastViewNowGraph.updateData(newPrecipitationGraph.graphDataSet, newPrecipitationGraph.nowcastMaxMinutes, nowGraphListener)
        viewBinding.nowcastViewNowGraph.show()
        viewBinding.nowcastViewAlertView.updateData(newPrecipitationGraph.alertUIModel)
        val shouldShowSetAlerts = newPrecipitationGraph.shouldShowSetAlert && isShowSetAlertButton
        viewBinding.nowcastViewSetAlert.showOrHideByCondition(shouldShowSetAlerts)
        show()
    }
}
