/*
 * Draws one hour of activity as a horizontal bar of coloured segments, with each segment's width
 * proportional to its minutes. Callers pass raw ranges and an hour to
 * setActivityStateRangesForHourDate. The ranges are clipped to that hour, a dashed filler segment
 * is prepended when the first range starts late, and flags are set that decide whether the bar's
 * outer ends are rounded and inset. onDraw then walks the stored ranges from left to right and
 * looks up each colour in statesMetadata. setStatesMetadata does not invalidate, so it should be
 * called before the ranges are set.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.utils.CornersRadii
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.endOfHour
import co.cyranex.core.extensions.minutesIntervalSince
import co.cyranex.core.extensions.subtractMinutes
import co.cyranex.hypui.getDpToPx

import java.util.Date

class ActivityHourTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The tiled pattern paint is used for the empty bar and for any state missing from
     * statesMetadata.
     */
    private val defaultDrawableBitmapPaint: Paint = createDefaultDrawableBitmapPaint()
    /**
     * This single Path is reused for every segment and is reset before each one is drawn.
     */
    private val path = Path()
    /**
     * Holds the clipped ranges for the current hour, in input order, and may start with a filler
     * entry.
     */
    private var activityStateRanges: MutableList<ActivityStateRange> = mutableListOf()
    private var statesMetadata: Map<String, ActivityState>? = null
    /**
     * These flags are set in setContinuingAndFinishingState and read by isRangeStarting and
     * isRangeEnding.
     */
    private var isHourStartingState = false
    private var isHourFinishingState = false
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val hourFillerDrawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.colorSeparator, null)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = HOUR_FILLER_STROKE_WIDTH_PX
        // The dash is 2 units on and 4 off, each computed with getDpToPx. The round caps extend
        // each dash by half the 2-unit stroke at both ends, so about 4 units show and about 2
        // units of gap remain.
        pathEffect =
            DashPathEffect(floatArrayOf(HOUR_FILLER_DASH_WIDTH_PX, HOUR_FILLER_DASH_OFF_WIDTH_PX), 0f)
    }

    init {
        // In the layout editor the view draws the empty-state pattern.
        if (isInEditMode) {
            setActivityStateRangesForHourDate(emptyList(), Date())
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawRangesTimeline(canvas)
    }

    fun setActivityStateRangesForHourDate(
        newActivityStateRanges: List<ActivityStateRange>,
        hourDate: Date
    ) {
        setActivityStateRangesForHour(newActivityStateRanges, hourDate)
        setContinuingAndFinishingState(newActivityStateRanges, hourDate)
        invalidate()
    }

    private fun setActivityStateRangesForHour(
        newActivityStateRanges: List<ActivityStateRange>,
        hourDate: Date
    ) {
        // Both ends of the hour are inclusive bounds for the overlap test below.
        val dateExactlyAtHour = hourDate.convertToDateAndHourOnly()
        val endOfHourDate = dateExactlyAtHour.endOfHour()
        // Only ranges overlapping the hour are kept, clipped to it; for the 10:00 hour, 9:40–10:15
        // becomes 10:00–10:15.
        val statesForCurrentHourRanges = newActivityStateRanges.mapNotNull { activityStateRange ->
            if (activityStateRange.end.time >= dateExactlyAtHour.time &&
                activityStateRange.start.time <= endOfHourDate.time
            ) {
                ActivityStateRange(
                    stateId = activityStateRange.stateId,
                    start = Date(maxOf(activityStateRange.start.time, dateExactlyAtHour.time)),
                    end = Date(minOf(activityStateRange.end.time, endOfHourDate.time))
                )
            } else {
                null
            }
        }
        activityStateRanges.clearAndAddAll(statesForCurrentHourRanges)
        // Fill the gap between the start of the hour and the first range
        if (activityStateRanges.firstOrNull()?.start?.let { it > dateExactlyAtHour } == true) {
            activityStateRanges.add(
                0,
                ActivityStateRange(
                    HOUR_FILLER_STATE_ID,
                    dateExactlyAtHour,
                    activityStateRanges.first().start.subtractMinutes(1)
                )
            )
        }
    }

    /**
     * The parameter shadows the field and receives the unclipped input, so the flags come from the
     * raw first start and last end. Each is compared to this hour by its convertToDateAndHourOnly
     * value.
     */
    private fun setContinuingAndFinishingState(activityStateRanges: List<ActivityStateRange>, hourDate: Date) {
        if (activityStateRanges.isEmpty()) {
            isHourStartingState = false
            isHourFinishingState = false
            return
        }
        val dateExactlyAtHour = hourDate.convertToDateAndHourOnly()
        val endOfHourDate = dateExactlyAtHour.endOfHour()
        val stateRangeStartingHour = activityStateRanges.first().start.convertToDateAndHourOnly()
        val stateRangeFinishingHour = activityStateRanges.last().end.convertToDateAndHourOnly()
        // This is false when the raw first range began in an earlier hour, which leaves the left
        // end square and flush.
        isHourStartingState = stateRangeStartingHour.time >= dateExactlyAtHour.time
        // This is false when the last range runs past this hour.
        isHourFinishingState = stateRangeFinishingHour.time <= endOfHourDate.time
    }

    /**
     * Because it doesn't redraw, new colours appear only on the next invalidate.
     */
    fun setStatesMetadata(statesMetadata: Map<String, ActivityState>) {
        this.statesMetadata = statesMetadata
    }

    private fun drawRangesTimeline(canvas: Canvas) {
        if (activityStateRanges.isEmpty()) {
            canvas.drawRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                defaultDrawableBitmapPaint
            )
            return
        }
        var currentStart = 0f
        var currentEnd: Float
        // Each minute maps to width/60; a 300px view gives 5px per minute, so 12 minutes take
        // 60px.
        val unitWidth = measuredWidth.toFloat() / GRANULARITY_OF_HOUR
        activityStateRanges.forEachIndexed { rangeIndex, stateRange ->
            val length = stateRange.end.minutesIntervalSince(stateRange.start)
            // The last segment always stretches to the full width, absorbing rounding and any time
            // after its end.
            currentEnd = if (rangeIndex == activityStateRanges.lastIndex) {
                measuredWidth.toFloat()
            } else {
                currentStart + length * unitWidth
            }
            val top = 0f
            // This value is the bottom coordinate passed to addRoundRect, so each segment fills
            // the view's height.
            val right = measuredHeight.toFloat()
            val rangeCornerRadii = resolveRadiiForActivityRange(rangeIndex)
            val spacingBetweenStates = STATES_SPACE_PX
            // Interior joins are inset on both sides. The next segment starts from this segment's
            // drawn end plus the spacing, which leaves a STATES_SPACE_PX gap between neighbours.
            if (rangeIndex.isRangeStarting(activityStateRanges.lastIndex)) {
                currentStart += spacingBetweenStates
            }
            if (rangeIndex.isRangeEnding(activityStateRanges.lastIndex)) {
                currentEnd -= spacingBetweenStates
            }
            path.reset()
            val colorForState = getColorForState(stateRange.stateId)
            if (colorForState == HOUR_FILLER_STATE_COLOR) {
                // Insetting by half the stroke width keeps the dashed outline inside the segment
                // bounds.
                val borderStart = HOUR_FILLER_STROKE_WIDTH_PX / 2f
                val borderEnd = HOUR_FILLER_STROKE_WIDTH_PX / 2f
                path.addRoundRect(currentStart + borderStart, top + borderStart, currentEnd - borderEnd, right - borderStart, rangeCornerRadii, Path.Direction.CW)
                canvas.drawPath(path, hourFillerDrawPaint)
            } else if (colorForState != NOT_FOUND) {
                path.addRoundRect(currentStart, top, currentEnd, right, rangeCornerRadii, Path.Direction.CW)
                drawPaint.color = colorForState
                canvas.drawPath(path, drawPaint)
            } else {
                path.addRoundRect(currentStart, top, currentEnd, right, rangeCornerRadii, Path.Direction.CW)
                canvas.drawPath(path, defaultDrawableBitmapPaint)
            }
            // The next segment continues from this segment's drawn end, so earlier insets carry
            // forward.
            currentStart = currentEnd
        }
    }

    /**
     * The left radius is used only where isRangeStarting holds and the right radius only where
     * isRangeEnding holds, so interior joins stay square.
     */
    private fun resolveRadiiForActivityRange(rangeIndex: Int): FloatArray {
        val cornerLeft = if (rangeIndex.isRangeStarting(activityStateRanges.lastIndex)) {
            CORNER_RADIUS_PX
        } else {
            0f
        }
        val cornerRight = if (rangeIndex.isRangeEnding(activityStateRanges.lastIndex)) {
            CORNER_RADIUS_PX
        } else {
            0f
        }
        return CornersRadii.create(cornerLeft, cornerRight, cornerRight, cornerLeft)
    }

    private fun Int.isRangeEnding(lastRangeIndex: Int): Boolean {
        // This is true for every range except the last, and for the last only when the activity
        // finishes within this hour.
        return (this == lastRangeIndex && isHourFinishingState) || this < lastRangeIndex
    }

    private fun Int.isRangeStarting(lastRangeIndex: Int): Boolean {
        // This is true for every range after the first, and for the first only when the activity
        // started within this hour.
        return (this == 0 && isHourStartingState) || this > 0
    }

    /**
     * The result is a real colour or one of the two sentinels that drawRangesTimeline branches on.
     */
    private fun getColorForState(state: String): Int {
        return when {
            state == HOUR_FILLER_STATE_ID -> HOUR_FILLER_STATE_COLOR
            statesMetadata?.get(state) != null -> statesMetadata?.get(state)!!.getStateColor(resources)
            else -> NOT_FOUND
        }
    }

    private fun createDefaultDrawableBitmapPaint() = Paint().apply {
        // REPEAT tiling in both directions fills any rectangle with the drawable's pattern,
        // whatever its size.
        shader = BitmapShader(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.activity_default_pattern
            ),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }
}

/**
 * This is the number of minutes spanned by the full view width.
 */
private const val GRANULARITY_OF_HOUR = 60

private const val HOUR_FILLER_STATE_ID = "hour_filler_state"
/**
 * This sentinel identifies filler segments, which are drawn dashed instead of filled.
 */
private const val HOUR_FILLER_STATE_COLOR = -2

private val CORNER_RADIUS_PX = 3f.getDpToPx()
private val STATES_SPACE_PX = 0.5f.getDpToPx()
private val HOUR_FILLER_STROKE_WIDTH_PX = 2.getDpToPx()
private val HOUR_FILLER_DASH_WIDTH_PX = 4.getDpToPx() - HOUR_FILLER_STROKE_WIDTH_PX
private val HOUR_FILLER_DASH_OFF_WIDTH_PX = HOUR_FILLER_DASH_WIDTH_PX + HOUR_FILLER_STROKE_WIDTH_PX

/**
 * This is returned when a state id has no metadata, and it selects the pattern paint.
 */
private const val NOT_FOUND = -1
