/*
 * Draws one trend line across a horizontal list as a RecyclerView item decoration, behind the item
 * views. The constructor turns every forecast point's measurement into a value from 0 to 1 once,
 * and each onDraw reuses that list. While drawing, it walks the children currently on screen, maps
 * each child's adapter position to a y between graphTop and graphTop + graphHeight, and joins the
 * children's horizontal midpoints with one Path. The line enters from half an item left of the
 * first child and continues past the last child toward the next point. If no normalized values
 * exist, nothing is drawn.
 */
package co.cyranex.cyranex.views.hourlyForecastView

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.getTrendGraphColorRes
import co.cyranex.core.models.enterpriseApi.getMinMaxByType
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.hypui.getDpToPx
import kotlin.math.roundToInt

class HourlyForecastGraphDecorator(
    hourlyForecastPoints: List<HYPForecastPoint>,
    private val measurementType: MeasurementType,
    private val context: Context,
    private val graphHeight: Float,
    private val graphTop: Float,
    lineStrokeWidthDp: Float = STROKE_WIDTH
) : RecyclerView.ItemDecoration() {
    /**
     * A template paint: round joins and caps plus the CornerPathEffect soften the polyline's
     * corners, and drawPath strokes a copy of it.
     */
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = lineStrokeWidthDp
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(PATH_CORNER_RADIUS_IN_DP.getDpToPx().toFloat())
    }

    //list of normalize values, from 0 to 1, where -> 0 represents the minimum value in the list and 1 the maximum.
    private val normalizedHourlyValues = normalizeHourlyValues(hourlyForecastPoints)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // An empty list means normalization gave up; without this return, calculateYValue would
        // index out of range.
        if (normalizedHourlyValues.isEmpty()) return
        drawPath(parent, canvas, measurementType)
    }

    private fun drawPath(
        parent: RecyclerView,
        canvas: Canvas,
        measurementType: MeasurementType
    ) {
        // isFirst tracks the first child that has a valid adapter position, which may not be child
        // 0 if views are being removed.
        var isFirst = true
        var drawPathStartValue = 0F
        var halfChildViewWidth = 0F
        var nextChildViewMiddleXValue: Float
        var previousChildViewY: Float

        val path = Path()
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            // A var because the last child increments it to look up the following data point.
            var childViewDataIndex = parent.getChildAdapterPosition(childView)

            // == RecyclerView.NO_POSITION - skip views that are being removed from parent
            if (childViewDataIndex == RecyclerView.NO_POSITION) {
                continue
            }
            // Uses x, which includes translationX, so an animating child shifts the computed
            // midpoint.
            halfChildViewWidth = (childView.right - childView.x) / 2

            if (isFirst) {
                isFirst = false
                // The start point takes the previous position's height so the line enters as part
                // of the curve; at position 0 it reuses that point's own value, giving a level
                // lead-in. For example, if the first visible position is 5, the start y comes from
                // value 4.
                drawPathStartValue = calculateYValue(
                    if (childViewDataIndex > 0)
                        childViewDataIndex - 1
                    else
                        0
                )
                // Half an item left of the child's left edge, where the previous item's midpoint
                // would be when all items have the same width.
                path.moveTo(childView.x - halfChildViewWidth, drawPathStartValue)
            }

            // For example, with graphTop 20, graphHeight 100 and normalized 0.25, y = (1 - 0.25) *
            // 100 + 20 = 95, so 1 maps to the top edge and 0 to the bottom.
            previousChildViewY = calculateYValue(childViewDataIndex)
            nextChildViewMiddleXValue = childView.right - halfChildViewWidth

            // line to next child middle x value
            path.lineTo(nextChildViewMiddleXValue, previousChildViewY)

            if (i == parent.childCount - 1) {
                // the last visible child also draws towards the next data value
                childViewDataIndex++

                /** line to the next child view
                 * (only if exist, for handling the last child view) */
                drawPathForNextChildView(
                    childViewDataIndex,
                    (childView.right).toFloat(),
                    path,
                    halfChildViewWidth
                )
            }
        }

        // Copies the paint so the shared template stays unchanged, and resolves the color from the
        // measurement type on each draw.
        val drawPathCopy = Paint(drawPaint)
        drawPathCopy.color =
            ContextCompat.getColor(context, measurementType.getTrendGraphColorRes())
        canvas.drawPath(path, drawPathCopy)
    }

    /**
     * Called with the last child's right edge, not its midpoint, so adding halfChildViewWidth
     * lands on where the next item's midpoint would be.
     */
    private fun drawPathForNextChildView(
        nextChildViewDataIndex: Int,
        nextChildViewMiddleXValue: Float,
        path: Path,
        halfChildViewWidth: Float
    ) {
        // for handling the last child view
        if (nextChildViewDataIndex >= normalizedHourlyValues.size) {
            // With no next point, the line ends at the right edge at the height of the last data
            // value.
            handleNextAfterLastChildView(nextChildViewMiddleXValue, path)
        } else {
            val nextLineToY = calculateYValue(nextChildViewDataIndex)
            val nextLineToX = nextChildViewMiddleXValue + halfChildViewWidth

            // line to next ChildView middle value
            path.lineTo(nextLineToX, nextLineToY)
        }
    }

    private fun handleNextAfterLastChildView(lastXValue: Float, path: Path) {
        val lastYValue = calculateYValue(normalizedHourlyValues.size - 1)
        path.lineTo(lastXValue, lastYValue)
    }

    /**
     * Maps the normalized value at [dataIndex] to a y coordinate inside the graph area.
     */
    private fun calculateYValue(dataIndex: Int): Float =
        ((1 - normalizedHourlyValues[dataIndex]) * graphHeight + graphTop).toFloat()

    /**
     * Rounds min, max and every amount to Int before scaling, so small differences vanish. For
     * example, min 12.4 and max 17.6 give 12 and 18, and 15.2 gives (15 - 12) / 6 = 0.5.
     */
    private fun normalizeHourlyValues(hourlyForecastPoints: List<HYPForecastPoint>): List<Double> {
        val weatherDataType = measurementType.weatherDataType
        // A single missing measurement disables the whole graph; this check also makes the !!
        // below succeed.
        if (hourlyForecastPoints.any { it.measurementForType(weatherDataType) == null }) {
            return emptyList() // no graph when any point lacks the measurement
        }
        val minMaxByType = hourlyForecastPoints.getMinMaxByType(weatherDataType) ?: return emptyList()
        val min = minMaxByType.minHYPMeasurement.amount.roundToInt()
        val max = minMaxByType.maxHYPMeasurement.amount.roundToInt()

        // The rounded difference is checked separately because two distinct amounts such as 12.3
        // and 12.4 both round to 12; this keeps the divisor nonzero.
        return if (minMaxByType.minHYPMeasurement < minMaxByType.maxHYPMeasurement && max - min != 0) {
            val overallDiff = max - min

            hourlyForecastPoints.map {
                val normalized = it.measurementForType(weatherDataType)!!.amount.roundToInt()
                (normalized - min).toDouble() / overallDiff
            }
        } else {
            // Flat data is drawn as a level line through the middle of the graph area.
            hourlyForecastPoints.map { 0.5 }
        }
    }
}
