/*
 * A chart widget that plots a precipitation timeline as filled areas, with a centred marker, a
 * play/pause button and a button that jumps back to the present. updateData stores the entries,
 * derives the x-axis bounds and the "now" index, rebuilds the chart, and schedules a marker
 * update. After every chart draw, the draw listener picks the entry nearest the visible centre as
 * the current point, moves the marker, and reports that entry to the listener. Two exceptions skip
 * that pick: playback, and the first draw after a "now" jump. Playback is driven from outside
 * through startPlaying, stopPlaying, loadProgress and incrementCurrentPointIndex, which share
 * isPlaying, the current index and the button state.
 */
package co.cyranex.cyranex.features.map.ui.timeline

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewTimelineBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.getAltColor
import co.cyranex.cyranex.views.chart.DrawListener
import co.cyranex.cyranex.views.chart.onZoom
import co.cyranex.cyranex.views.chart.stopCurrentTouchEvent
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.floatDpToPx
import co.cyranex.core.extensions.floatSpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.minute
import co.cyranex.core.extensions.setScaleXY
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The chart's touch listener hands events to the listener without calling performClick, which is
 * why this lint check is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
class TimelineView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  // Receives button clicks, chart touches and current-entry changes. When it is null, those events
  // are dropped and chart touches are not consumed.
  var listener: ITimelineViewListener? = null

  // Property initialisers run before the init block, so this inflation has already attached
  // children by the time initLayout checks childCount.
  private val viewBinding = ViewTimelineBinding.inflate(inflater, this, true)
  // This is a position in dataSet, with -1 meaning no selection. Reads go through
  // isCurrentPointValid, so a stale index yields null rather than an exception.
  private var currentPointIndex = -1
  // This is the position of the last entry whose relativeTimeMinutes is exactly 0, or -1 when
  // there is none.
  private var nowPointIndex = -1
  // The list is mutated in place by updateData and also read lazily by the x-axis label formatter.
  private var dataSet = arrayListOf<PrecipitationTimelineChartEntry>()
  private val uiHandler = UIHandler.get

  // Because the state starts as Paused, an initial request for Paused is ignored and the layout's
  // own icon stays.
  private var timeLineButtonState = TimeLineButtonState.Paused

  // The early return makes repeated posts harmless, so only a real change runs the fade-out and
  // fade-in swap. Loading swaps in a transparent colour, which blanks the icon.
  private fun setPlayPauseButtonState(newButtonState: TimeLineButtonState) {
    if (timeLineButtonState == newButtonState) return
    timeLineButtonState = newButtonState

    val newResId = when (newButtonState) {
      TimeLineButtonState.Playing -> R.drawable.ic_pause
      TimeLineButtonState.Paused -> R.drawable.ic_play
      TimeLineButtonState.Loading -> R.color.transparent
    }

    animateFadeOut(newResId)
  }

  private var playPauseButtonAnimation: ValueAnimator? = null
  private var isFromNowClick = false

  // Any running button animation is cancelled first, and its cancel handler restores full alpha
  // and scale. The icon then shrinks and fades from 1 to 0, and the fade-in starts only once this
  // animation ends.
  private fun animateFadeOut(imageResource: Int) {
    playPauseButtonAnimation?.let {
      if (it.isRunning) {
        playPauseButtonAnimation?.cancel()
      }
    }

    playPauseButtonAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
      duration = BUTTON_ANIMATION_DURATION_MILLISECONDS
      addUpdateListener {
        viewBinding.timelineViewPlayPauseImage.alpha = (it.animatedValue as Float)
        viewBinding.timelineViewPlayPauseImage.setScaleXY(it.animatedValue as Float)
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // The image is swapped only after the icon is invisible, so the change is never seen
        // mid-fade.
        override fun onAnimationEnd(animation: Animator) {
          animateFadeIn(imageResource)
        }

        // Restores full size and opacity so an interrupted animation never leaves the button half
        // hidden.
        override fun onAnimationCancel(animation: Animator) {
          viewBinding.timelineViewPlayPauseImage.alpha = 1f
          viewBinding.timelineViewPlayPauseImage.setScaleXY(1f)
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
    playPauseButtonAnimation?.start()
  }

  // The new image is set while the icon is at alpha 0, then alpha and scale grow together back to
  // 1.
  private fun animateFadeIn(imageResource: Int) {
    playPauseButtonAnimation?.let {
      if (it.isRunning) {
        playPauseButtonAnimation?.cancel()
      }
    }

    viewBinding.timelineViewPlayPauseImage.setImageResource(imageResource)

    playPauseButtonAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = BUTTON_ANIMATION_DURATION_MILLISECONDS
      addUpdateListener {
        viewBinding.timelineViewPlayPauseImage.alpha = (it.animatedValue as Float)
        viewBinding.timelineViewPlayPauseImage.setScaleXY(it.animatedValue as Float)
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
          viewBinding.timelineViewPlayPauseImage.alpha = 1f
          viewBinding.timelineViewPlayPauseImage.setScaleXY(1f)
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
    playPauseButtonAnimation?.start()
  }

  // These bounds are set by updateData. They are applied in createGraph and initGraphStyle, and
  // the label formatter uses them to blank labels outside the range.
  private var xAxisMin = 0F
  private var xAxisMax = 0F

  // The order matters: the bounds and the now index must be ready before createGraph reads them.
  // Padding is dataSet.size / 2 in integer division, so it counts entries, not minutes. For
  // example, five entries spanning -20 to 20 minutes give 5 / 2 = 2, so the bounds become -22 and
  // 22.
  fun updateData(newDataSet: List<PrecipitationTimelineChartEntry>) {
    // Set data
    dataSet.clear()
    dataSet.addAll(newDataSet)

    // Update xAxis max/min
    xAxisMin =
      if (dataSet.size > 0) dataSet.first().relativeTimeMinutes - dataSet.size / 2 else 0f
    xAxisMax = if (dataSet.size > 0) dataSet.last().relativeTimeMinutes + dataSet.size / 2 else 0f

    // Update pointer
    calculateNowIndex() // Calculate now index because it might have changed
    // The selection resets to now. With no zero-minute entry it becomes -1 and the getters return
    // null until a draw picks the nearest entry.
    currentPointIndex = nowPointIndex

    // Create graph
    clearGraph()
    createGraph()

    // The marker and tag update is posted to uiHandler after MARKER_OFFSET_DELAY rather than run
    // inside this call.
    offsetMarkerYWithDelay(MARKER_OFFSET_DELAY)
  }

  fun getCurrentEntryOrNull(): PrecipitationTimelineChartEntry? {
    return if (isCurrentPointValid()) {
      dataSet[currentPointIndex]
    } else {
      null
    }
  }

  fun getNowTimelinePointEntry(): PrecipitationTimelineChartEntry? {
    return if (isNowPointValid()) {
      dataSet[nowPointIndex]
    } else {
      null
    }
  }

  fun getLastTimelinePointEntry(): PrecipitationTimelineChartEntry? {
    return dataSet.lastOrNull()
  }

  // Advances one entry per call. Past the last entry it jumps back to the now index (not index 0)
  // without scrolling animation. For example, with 10 entries and now at 4, index 9 becomes 4. An
  // empty list sets -1, and the scroll is then a no-op.
  fun incrementCurrentPointIndex() {
    var shouldAnimate = true
    if (dataSet.isEmpty()) {
      currentPointIndex = -1
    } else if (currentPointIndex < dataSet.lastIndex) {
      currentPointIndex += 1
    } else {
      currentPointIndex = nowPointIndex
      shouldAnimate = false
    }
    updateXPosition(shouldAnimate)
  }

  // While true, the draw listener leaves currentPointIndex alone, so playback rather than the
  // chart centre decides the selection.
  private var isPlaying = false

  // Touch is disabled at once so drags cannot move the centre during playback. The button and
  // loading widgets change in a block posted to uiHandler.
  fun startPlaying() {
    isPlaying = true

    enableTouch(false)
    uiHandler.post {
      setPlayPauseButtonState(TimeLineButtonState.Playing)
      viewBinding.timelineViewLoadingPercentage.hide()
      viewBinding.timelineViewLoadingProgress.hide()
    }
  }

  // Re-enables touch so the draw listener's centre-based selection applies again, and returns the
  // button to the play icon.
  fun stopPlaying() {
    isPlaying = false

    enableTouch(true)
    uiHandler.post {
      setPlayPauseButtonState(TimeLineButtonState.Paused)
      viewBinding.timelineViewLoadingPercentage.hide()
      viewBinding.timelineViewLoadingProgress.hide()
    }
  }

  // Switches the button to Loading, which blanks the icon, and shows the value both in the
  // progress bar and as text; for example, 42 becomes "42%".
  fun loadProgress(progress: Int) {
    uiHandler.post {
      setPlayPauseButtonState(TimeLineButtonState.Loading)
      viewBinding.timelineViewLoadingProgress.show()
      viewBinding.timelineViewLoadingPercentage.show()
      viewBinding.timelineViewLoadingProgress.progress = progress
      viewBinding.timelineViewLoadingPercentage.text = "$progress%"
    }
  }

  // Centres the chart on entry.index, the same x value createGraph gives each point. Y is passed
  // as 0 because vertical scaling is disabled. Nothing happens when no current entry exists.
  private fun updateXPosition(shouldAnimate: Boolean = true) {
    getCurrentEntryOrNull()?.let { entry ->
      val index = entry.index

      if (shouldAnimate) {
        viewBinding.timelineViewChart.centerViewToAnimated(
          index.toFloat(),
          0f,
          YAxis.AxisDependency.LEFT,
          CHART_SCROLL_ANIMATION_DURATION_MILLISECONDS
        )
      } else {
        viewBinding.timelineViewChart.centerViewTo(
          index.toFloat(),
          0f,
          YAxis.AxisDependency.LEFT
        )
      }
    }
  }

  private fun enableTouch(enable: Boolean) {
    viewBinding.timelineViewChart.setTouchEnabled(enable)
  }

  // The label is hidden when there is no entry or the type is None. With no entry the dot is
  // tinted transparent; a None entry still tints it with None's alt colour.
  private fun updatePrecipitationTypeTag() {
    // Match the color with the precipitation type
    val currentEntry = getCurrentEntryOrNull()
    with(viewBinding.timelineViewPrecipitationTypeLabel) {
      if (currentEntry == null || currentEntry.precipitationType == PrecipitationType.None) {
        text = ""
        hide()
      } else {
        text = context.getString(currentEntry.precipitationType.displayNameResource)
        show()
      }
    }

    viewBinding.timelineViewPrecipitationTypeDot.imageTintList =
      ColorStateList.valueOf(
        ContextCompat.getColor(
          context,
          currentEntry?.precipitationType?.getAltColor() ?: R.color.transparent
        )
      )
  }

  private fun clearGraph() {
    viewBinding.timelineViewChart.clear()
  }

  // Consecutive entries of one type become one filled data set. When the type changes, the closing
  // set also receives the first point of the new type, so adjacent areas meet without a gap. For
  // example, types A,A,B,B give a set for A of [e1,e2,e3] and a set for B of [e3,e4]. A single
  // entry never closes a group, so it produces no data set at all.
  private fun createGraph() {
    // Group consecutive entries by precipitation type
    var lastPrecipitationType: PrecipitationType? = null
    var currentEntries = arrayListOf<Entry>()

    val entriesGroupedByPrecipitationType = mutableListOf<LineDataSet>()
    dataSet.forEach { entry ->
      val chartEntry = Entry(entry.index.toFloat(), entry.scaledValue.percent.toFloat())

      lastPrecipitationType?.let { lastType ->
        if (lastType != entry.precipitationType || entry === dataSet.last()) {
          lastPrecipitationType = entry.precipitationType

          // Add new set
          currentEntries.add(chartEntry)
          entriesGroupedByPrecipitationType.add(
            createDataSetForType(
              lastType,
              currentEntries
            )
          )
          currentEntries = arrayListOf()
        }
      } ?: { lastPrecipitationType = entry.precipitationType }()

      currentEntries.add(chartEntry)
    }

    // update x axis limits
    viewBinding.timelineViewChart.xAxis.run {
      axisMinimum = xAxisMin
      axisMaximum = xAxisMax
    }

    val data = LineData(entriesGroupedByPrecipitationType.toList())

    viewBinding.timelineViewChart.data = data
    viewBinding.timelineViewChart.invalidate()

    // Every rebuild re-centres on x = 0. The draw listener that follows then chooses the current
    // entry from that centre.
    viewBinding.timelineViewChart.centerViewTo(0f, 0f, YAxis.AxisDependency.LEFT)
  }

  // The line width is 0 and highlights are off, so only the fill shows. Types other than None fill
  // with a top-to-bottom gradient from the type colour to the same colour with changeOpacity(51)
  // applied. None keeps the default fill in its colour.
  private fun createDataSetForType(
    type: PrecipitationType,
    entries: List<Entry>
  ): LineDataSet {
    return LineDataSet(entries, type.toString()).apply {
      if (type != PrecipitationType.None) {
        fillDrawable = GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
            ContextCompat.getColor(context, type.getAltColor()),
            ContextCompat.getColor(context, type.getAltColor()).changeOpacity(51)
          )
        )
      }

      setDrawFilled(true)
      lineWidth = 0f
      color = ContextCompat.getColor(context, type.getAltColor())
      setDrawCircles(false)
      setDrawValues(false)
      setDrawHighlightIndicators(false)
      isHighlightEnabled = false
    }
  }

  // Scans backwards so the last exact match wins; for example, minutes [-10, 0, 0, 10] give index
  // 2. The match is exact float equality with 0.
  private fun calculateNowIndex() {
    // Reset entry value
    nowPointIndex = -1

    if (dataSet.isEmpty()) return

    // Find now index
    val iterator = dataSet.listIterator(dataSet.size)
    while (iterator.hasPrevious()) {
      val currentEntry = iterator.previous()
      if (currentEntry.relativeTimeMinutes == 0f) {
        nowPointIndex = iterator.nextIndex()
        break
      }
    }
  }

  private fun initListeners() {
    viewBinding.timelineViewNowButton.setOnClickListener {
      goToNowEntry()
    }

    viewBinding.timelineViewPlayPause.setOnClickListener {
      performPlayPause()
    }

    // The listener's result decides whether the chart consumes the event. Returning false when
    // there is no listener lets the chart handle the touch itself.
    viewBinding.timelineViewChart.setOnTouchListener { view, motionEvent ->
      listener?.onUserTouchChart(view, motionEvent) ?: false
    }
  }

  private fun performPlayPause() {
    listener?.onPlayPauseClicked()
  }

  private fun performZoomIn() {
    viewBinding.timelineViewChart.stopCurrentTouchEvent()
    zoom(2f)
    listener?.onZoomClicked()
  }

  private fun performZoomOut() {
    viewBinding.timelineViewChart.stopCurrentTouchEvent()
    zoom(0.5f)
    listener?.onZoomClicked()
  }

  // The chart's scaleX reflects its viewport zoom, and the 2 to 14 window mirrors the handler
  // limits set in initGraphStyle. For example, scale 8 with factor 2 would reach 16, so that
  // request is ignored. After zooming, the reachable range and the offsets are recomputed before
  // the redraw.
  private fun zoom(factor: Float) {
    val newScaleX = viewBinding.timelineViewChart.scaleX * factor
    if (newScaleX in 2f..14f) {
      viewBinding.timelineViewChart.zoomToCenter(factor, 1f)
      updateReachableOffset()
      viewBinding.timelineViewChart.calculateOffsets()
      viewBinding.timelineViewChart.invalidate()
    }
  }

  // isFromNowClick keeps the next draw from replacing the now index with the centre-nearest entry.
  // stopPlaying also re-enables touch. When the now point is already current, nothing happens.
  private fun goToNowEntry() {
    // Go to now
    if (currentPointIndex != nowPointIndex) {
      isFromNowClick = true
      currentPointIndex = nowPointIndex
      viewBinding.timelineViewChart.stopCurrentTouchEvent()
      updateXPosition(false)
      stopPlaying()
      listener?.onNowClicked()
    }
  }

  // Inflates the layout only when this view has no children yet.
  private fun initLayout() {
    if (childCount == 0) {
      inflate(context, R.layout.view_timeline, this)
    }
  }

  // The 40dp bottom viewport offset leaves room for the time labels. User pinch and double-tap
  // scaling are off, so zoom changes only through zoom() within the 2 to 14 limits set below.
  private fun initGraphStyle() {
    with(viewBinding.timelineViewChart) {
      setNoDataText("")
      axisRight.isEnabled = false
      setViewPortOffsets(0f, 0f, 0f, 40f.floatDpToPx())

      // Settings
      setDrawBorders(false)
      description = null
      legend.isEnabled = false
      isDoubleTapToZoomEnabled = false
      setPinchZoom(false)
      isScaleYEnabled = false
      isScaleXEnabled = false

      // Renderers
      setXAxisRenderer(
        MinuteGranularityFormatter(
          viewPortHandler,
          xAxis,
          getTransformer(axisLeft.axisDependency)
        )
      )

      val handler = viewBinding.timelineViewChart.viewPortHandler
      handler.setMinimumScaleX(2f)
      handler.setMaximumScaleX(14f)
    }

    with(viewBinding.timelineViewChart.xAxis) {
      labelCount = LABEL_COUNT

      setDrawLabels(true)
      setDrawGridLines(false)
      position = XAxis.XAxisPosition.BOTTOM
      granularity = 1f
      isGranularityEnabled = true
      textSize = 11f
      yOffset = 2f

      axisMinimum = xAxisMin
      axisMaximum = xAxisMax

      valueFormatter = object : ValueFormatter() {
        val X_AXIS_LABEL_TYPEFACE =
          ResourcesCompat.getFont(context, R.font.font_semi_bold)
        val X_AXIS_LABEL_COLOR =
          ResourcesCompat.getColor(resources, R.color.colorTextSecondary, null)
        val X_AXIS_LABEL_SIZE_PX = 11f.floatSpToPx()

        // The axis value is used as a list position to find the entry. A label appears only when
        // the entry's relative minutes fall within xAxisMin to xAxisMax and its minute is a
        // multiple of LABEL_GRANULARITY_MINUTES. The paint style is re-applied on every call.
        override fun getFormattedValue(index: Float): String {
          if (dataSet.isEmpty()) return ""

          setTextStyle()

          val entry = dataSet.getOrNull(index.toInt()) ?: return ""
          val xAxisMinValue = xAxisMin
          val xAxisMaxValue = xAxisMax
          val entryRelativeTime = entry.relativeTimeMinutes

          // If the current bottom axis value is between the min and max display data
          return if (xAxisMinValue <= entryRelativeTime
                && entryRelativeTime <= xAxisMaxValue
                && entry.actualDate.minute % LABEL_GRANULARITY_MINUTES == 0
          ) {
            entry.actualDate.convertToHourAndMinutesAMPM()
          } else {
            ""
          }
        }

        private fun setTextStyle() {
          viewBinding.timelineViewChart.rendererXAxis?.paintAxisLabels?.run {
            color = X_AXIS_LABEL_COLOR
            typeface = X_AXIS_LABEL_TYPEFACE
            textSize = X_AXIS_LABEL_SIZE_PX
          }
        }
      }
    }

    // Y values come from scaledValue.percent and are plotted against a fixed 0 to 1 range. Labels
    // are blank and grid lines are transparent.
    with(viewBinding.timelineViewChart.axisLeft) {
      setDrawAxisLine(false)
      setLabelCount(3, true)
      axisMinimum = 0f
      axisMaximum = 1f
      gridColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
      valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = ""
      }
    }
  }

  private fun offsetMarkerYAndSetPrecipitationTag() {
    offsetMarkerY()
    updatePrecipitationTypeTag()
  }

  // scaledY is the chart's non-content height (the bottom offset, since the other offsets are 0)
  // minus half the marker's height, which lifts the marker to the content bottom. With
  // precipitation, the marker rises further by contentHeight times percent; for example, 200px at
  // 0.5 adds -100. A NaN or infinite result falls back to the bottom. The marker text shows the
  // entry's time, or the current time when there is no entry.
  private fun offsetMarkerY() {
    val viewPortHandler = viewBinding.timelineViewChart.viewPortHandler

    val scaledY = viewBinding.timelineViewChart.measuredHeight -
        viewPortHandler.contentHeight() - viewBinding.timelineViewMarker.root.height / 2

    val currentEntry = getCurrentEntryOrNull()
    if (currentEntry == null) {
      // By default the marker should be at the bottom of the graph
      viewBinding.timelineViewMarker.root.translationY = -scaledY
      viewBinding.timelineViewMarker.markerDot.backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(
          context,
          R.color.colorTextTertiary
        )
      )
    } else {
      if (currentEntry.precipitationType == PrecipitationType.None) {
        viewBinding.timelineViewMarker.root.translationY = -scaledY
        viewBinding.timelineViewMarker.markerDot.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            context,
            R.color.colorTextTertiary
          )
        )

      } else {
        val yOffset =
          -(viewPortHandler.contentHeight()
              * currentEntry.scaledValue.percent.toFloat() / 1f) - scaledY

        viewBinding.timelineViewMarker.root.translationY =
          if (yOffset.isNaN() || yOffset.isInfinite()) -scaledY else yOffset

        viewBinding.timelineViewMarker.markerDot.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            context,
            currentEntry.precipitationType.getAltColor()
          )
        )

      }
    }

    viewBinding.timelineViewMarkerText.text =
      currentEntry?.let { it.actualDate.convertToHourAndMinutesAMPM() }
        ?: SystemDate.now().convertToHourAndMinutesAMPM()
  }

  private fun offsetMarkerYWithDelay(delayInMs: Long) {
    uiHandler.postDelayed(
      {
        offsetMarkerYAndSetPrecipitationTag()
      },
      delayInMs
    )
  }

  // The midpoint of the visible x range is what defines the marker's entry.
  private fun getCenterX(): Float {
    // The entry close to the center of the chart will be shown in the marker
    return viewBinding.timelineViewChart.lowestVisibleX +
        viewBinding.timelineViewChart.visibleXRange / 2
  }

  // Returns -1 when the centre is NaN or dataSet is empty. Ties favour later entries, and the
  // backward scan returns the last entry with the chosen rounded minute. For example, a centre of
  // 7.4 rounds to 7; with minutes [-10, 0, 10] the distances are 17, 7 and 3, so index 2 is
  // chosen. nearestX starts at 0, so an entry wins only if it is at least as close as 0. If none
  // is and no entry sits at 0, the result is -1.
  private fun findNearestXIndex(): Int {
    val centerX = getCenterX()

    if (centerX.isNaN()) {
      LoggerFactory.get.warning(
        "TimelineView",
        "CenterX of chart is NaN. " +
            "lowestVisibleX = ${viewBinding.timelineViewChart.lowestVisibleX} and " +
            "visibleXRange = ${viewBinding.timelineViewChart.visibleXRange}"
      )
      return -1
    }

    val centerXRounded = centerX.roundToInt()
    var nearestX = 0

    // Find nearest x to the center
    dataSet.forEach {
      val roundedX = it.relativeTimeMinutes.roundToInt()
      if (abs(roundedX - centerXRounded) <= abs(nearestX - centerXRounded)) {
        nearestX = roundedX
      }
    }

    var index = -1

    // Find index of nearest x
    val iterator = dataSet.listIterator(dataSet.size)
    while (iterator.hasPrevious()) {
      val currentEntry = iterator.previous()

      if (currentEntry.relativeTimeMinutes.roundToInt() == nearestX) {
        index = iterator.nextIndex()
        break
      }
    }

    return index
  }

  init {
    initLayout()
    initListeners()
    initGraphStyle()
    setChartListeners()
  }

  private fun setChartListeners() {
    setChartDrawListener()
    setupBehaviourListener()
  }

  // Runs after every chart draw, so the marker, tag, selection and listener notification follow
  // each scroll, zoom or data change. The listener, now button and icon update only when the
  // resulting index is valid.
  private fun setChartDrawListener() {
    viewBinding.timelineViewChart.setDrawListener(object : DrawListener {
      override fun onDrawFinished() {
        offsetMarkerYAndSetPrecipitationTag()

        // Update the current index based on center point
        if (!isPlaying) {
          if (isFromNowClick) {
            isFromNowClick = false
          } else {
            currentPointIndex = findNearestXIndex()
          }
        }

        getCurrentEntryOrNull()?.let { currentEntry ->
          listener?.onCurrentPointEntryChanged(currentEntry)
          updateNowButtonVisibility(currentEntry)
          updateIconAndTemp(currentEntry)
        }
      }
    })
  }

  // The button hides only when the entry is exactly 0 ms from now.
  private fun updateNowButtonVisibility(currentEntry: PrecipitationTimelineChartEntry) {
    viewBinding.timelineViewNowButton.run {
      if (currentEntry.relativeTimeMilliseconds == 0L) {
        hide()
      } else {
        show()
      }
    }
  }

  // A missing temperature clears the text rather than keeping the previous value.
  private fun updateIconAndTemp(currentEntry: PrecipitationTimelineChartEntry) {
    viewBinding.timelineViewWeatherIcon.setImageResource(currentEntry.weatherIcon)
    viewBinding.timelineViewTemperature.text =
      currentEntry.temperatureMeasurement?.let { temp ->
        HYPMeasurementFormatter.format(temp, context = context)
      } ?: ""
  }

  private fun setupBehaviourListener() {
    viewBinding.timelineViewChart.onZoom {
      updateReachableOffset()
    }
  }

  // SCALE_OFFSET_MAP is looked up with the exact float scale. Otherwise the range is the entry
  // count plus half the visible range; for example, 60 entries and a visible range of 20 give ±70.
  // These symmetric bounds replace those set by updateData.
  private fun updateReachableOffset() {
    // Widen the reachable x-axis range depending on the current scale
    val newValue =
      SCALE_OFFSET_MAP[viewBinding.timelineViewChart.scaleX]
        ?: dataSet.size + viewBinding.timelineViewChart.visibleXRange / 2

    viewBinding.timelineViewChart.xAxis.axisMinimum = -newValue
    viewBinding.timelineViewChart.xAxis.axisMaximum = newValue

    viewBinding.timelineViewChart.invalidate()
  }

  // An index is valid only when 0 <= index < dataSet.size.
  private fun isCurrentPointValid() = dataSet.size > 0
      && dataSet.size > currentPointIndex
      && currentPointIndex >= 0

  private fun isNowPointValid() = dataSet.size > 0
      && dataSet.size > nowPointIndex
      && nowPointIndex >= 0
}
