/*
 * Draws a single horizontal bar in which each activity state range takes a width proportional to
 * its duration and the color of its state. setActivityStateRanges clips the incoming ranges to a
 * window built from the first start and the last end, stores them and redraws. setStatesMetadata
 * supplies the map from state id to ActivityState used for colors. onDraw draws a plain rounded
 * bar for zero or one range and per-range segments otherwise, with only the outer ends rounded.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.endOfHour
import co.cyranex.core.extensions.isRoundHour
import co.cyranex.core.extensions.minutesIntervalSince

import java.util.Date

import kotlin.math.max
import kotlin.math.min

class ActivityTimelineView : View {
    /**
     * Null until setStatesMetadata is called; until then every lookup falls back to
     * defaultStateColor.
     */
    private var statesMetadata: Map<String, ActivityState>? = null
    private val defaultStateColor = ResourcesCompat.getColor(
        resources,
        R.color.colorSmallActivityTimelineDefault,
        null
    )
    /**
     * One path is reused for every shape and reset before each one.
     */
    private val path = Path()
    private val drawPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Holds the clipped ranges in the order given; onDraw and getMinutesInTimeline treat the first
     * and last entries as the bounds of the timeline.
     */
    private val activityStateRanges: MutableList<ActivityStateRange> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        // With no ranges the whole bar uses defaultStateColor, and a single range fills the whole
        // bar in its state color; both cases return before the proportional drawing.
        when (activityStateRanges.size) {
            0 -> {
                drawOneColorTimeline(canvas, defaultStateColor)
                return
            }
            1 -> {
                drawOneColorTimeline(canvas, getColorForState(activityStateRanges[0].stateId))
                return
            }
        }
        drawRangesTimeline(canvas)
    }

    fun setActivityStateRanges(
        newActivityStateRanges: List<ActivityStateRange>
    ) {
        setActivityStateRangeLimit(newActivityStateRanges)
        invalidate()
    }

    private fun setActivityStateRangeLimit(newActivityStateRanges: List<ActivityStateRange>) {
        // Empty input clears the stored ranges, which makes onDraw draw the default-colored bar.
        if (newActivityStateRanges.isEmpty()) {
            activityStateRanges.clear()
            return
        }

        // The window is taken from the first range's start and the last range's end, so the input
        // is expected in time order; the end goes through endOfHour unless isRoundHour already
        // holds.
        val minDate = newActivityStateRanges.first().start.convertToDateAndHourOnly()
        val maxDate = newActivityStateRanges.last().end.run {
            if (isRoundHour()) this else this.endOfHour()
        }

        // Ranges wholly outside the window become null and are dropped by mapNotNull; the rest are
        // clamped, e.g. with a window from minute 600 to 720, a range 580 to 640 becomes 600 to
        // 640 and one 700 to 760 becomes 700 to 720.
        val newStateRanges = newActivityStateRanges.map { range ->
            if (range.end.time < minDate.time || range.start.time > maxDate.time) {
                return@map null
            }
            val correctedStart = Date(
                max(
                    range.start.time,
                    minDate.time
                )
            )
            val correctedEnd = Date(
                min(
                    range.end.time,
                    maxDate.time
                )
            )
            ActivityStateRange(
                range.stateId,
                correctedStart,
                correctedEnd
            )
        }.mapNotNull { it }
        activityStateRanges.clearAndAddAll(newStateRanges)
    }

    /**
     * Does not call invalidate, so new colors show only on the next draw; setting it before
     * setActivityStateRanges lets that call's redraw use them.
     */
    fun setStatesMetadata(statesMetadata: Map<String, ActivityState>) {
        this.statesMetadata = statesMetadata
    }

    /**
     * Falls back to defaultStateColor when no metadata is set or the id is missing from it.
     */
    private fun getColorForState(stateId: String): Int = statesMetadata?.get(stateId)?.let {
        it.getStateColor(resources)
    } ?: defaultStateColor


    private fun drawOneColorTimeline(canvas: Canvas, color: Int) {
        drawPaint.color = color
        path.reset()

        path.addRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            getTimelineHeight(),
            radius,
            radius,
            Path.Direction.CW
        )

        canvas.drawPath(path, drawPaint)
    }

    private fun drawRangesTimeline(canvas: Canvas) {
        // Widths are scaled by the minutes from the first start to the last end, e.g. a 240 px
        // view over 120 minutes gives 2 px per minute, so a 30 minute range is 60 px wide.
        val pixelsPerMinute = measuredWidth.toFloat() / getMinutesInTimeline()
        var left = 0f

        activityStateRanges.forEachIndexed { index, range ->
            drawPaint.color = getColorForState(range.stateId)
            // Each range starts where the previous one ended, so the widths add up from the left
            // edge.
            val right = left + range.end.minutesIntervalSince(range.start) * pixelsPerMinute

            path.reset()
            // Index 0 is checked before lastIndex; this method runs only with two or more ranges,
            // so those two are different segments.
            when (index) {
                0 -> {
                    // Path radii come in x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so this rounds only the left end of the bar.
                    val radii = floatArrayOf(
                        radius,
                        radius,
                        0f,
                        0f,
                        0f,
                        0f,
                        radius,
                        radius
                    )
                    path.addRoundRect(
                        left,
                        0f,
                        right,
                        getTimelineHeight() - 1,
                        radii,
                        Path.Direction.CW
                    )
                }
                activityStateRanges.lastIndex -> {
                    // Same pair layout, rounding only the top-right and bottom-right corners at
                    // the right end.
                    val radii = floatArrayOf(
                        0f,
                        0f,
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f
                    )
                    path.addRoundRect(
                        left,
                        0f,
                        right,
                        getTimelineHeight() - 1,
                        radii,
                        Path.Direction.CW
                    )
                }
                else -> {
                    // Middle ranges are plain rectangles, so adjacent segments meet flush.
                    path.addRect(
                        left,
                        0f,
                        right,
                        getTimelineHeight(),
                        Path.Direction.CW
                    )
                }
            }
            canvas.drawPath(path, drawPaint)
            left = right
        }
    }

    /**
     * Needs a non-empty list; onDraw calls it only when at least two ranges are stored.
     */
    private fun getMinutesInTimeline() =
        activityStateRanges.last().end.minutesIntervalSince(activityStateRanges.first().start)

    /**
     * The timeline takes the full measured height.
     */
    private fun getTimelineHeight() = (measuredHeight * 1.0).toFloat()

    private fun getLabelHeight() = (measuredHeight * 0.0).toFloat()

    private fun getMarginBetweenTimelineAndLabel() =
        (measuredHeight * 0.0).toFloat()
}
