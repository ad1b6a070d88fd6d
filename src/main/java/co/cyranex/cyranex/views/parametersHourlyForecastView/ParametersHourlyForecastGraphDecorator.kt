package co.cyranex.cyranex.views.parametersHourlyForecastView

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.getTrendGraphColorRes
import co.cyranex.core.models.enterpriseApi.getMinMaxByType
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.hypui.dpToPx
import kotlin.math.roundToInt

/**
 * Draws one trend line across the visible rows; each row's point sits at the horizontal centre of
 * the row, with its height set by the row's normalized value.
 */
class ParametersHourlyForecastGraphDecorator(
    hourlyForecastPoints: List<HYPForecastPoint>,
    private val measurementType: MeasurementType,
    private val context: Context,
    lineStrokeWidthDp: Float = STROKE_WIDTH
) : RecyclerView.ItemDecoration() {

    /*
     * ---------------------
     * region - Variables
     * ---------------------
     */
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = lineStrokeWidthDp
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(PATH_CORNER_RADIUS_IN_DP.dpToPx)
    }
    /**
     * Normalized once, at construction. The list is indexed by adapter position, so the points
     * must be in the same order as the adapter items.
     */
    private val normalizedHourlyValues = normalizeHourlyValues(hourlyForecastPoints)
    // endregion


    /*
    * ---------------------
    * region - ItemDecoration implementation
    * ---------------------
    */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (normalizedHourlyValues.isEmpty()) return
        // The decoration is drawn in onDraw, so the line sits beneath the row views.
        drawPath(parent, canvas, measurementType)
    }
    // endregion


    /*
     * ---------------------
     * region - Private renders methods
     * ---------------------
     */
    private fun drawPath(
        parent: RecyclerView,
        canvas: Canvas,
        measurementType: MeasurementType
    ) {
        // The path runs through the visible children, starting half a child width before the first one
        // and ending after the last one.
        val path = Path()

        val count = parent.childCount
        var isFirst = true
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            var dataIndex = parent.getChildAdapterPosition(child)
            val parametersHourlyForecast =
                child.findViewById<View>(R.id.temperatureParameterRowHourlyForecast_root)

            // Children with no adapter position, or without the temperature row, add no point and
            // are skipped.
            if (dataIndex != RecyclerView.NO_POSITION && parametersHourlyForecast != null) {
                val temperatureViewRelativeY = parametersHourlyForecast.y
                val halfWidth = (child.right - child.x) / 2
                val temperatureViewHeight = parametersHourlyForecast.height

                // Start the path half a child width to the left of the first child, at the previous value
                if (isFirst) {
                    // Uses the previous point's value so the line enters from the left already
                    // sloping. At position 0 the first point's own value is used, which makes a
                    // flat lead-in.
                    val firstXValue = if (dataIndex > 0) dataIndex - 1 else dataIndex
                    val firstYValue =
                        calculateYValue(firstXValue, temperatureViewHeight, temperatureViewRelativeY)
                    path.moveTo(child.x - halfWidth, firstYValue)
                    isFirst = false
                }
                //
                // Calculate the point for given data index
                //
                val xValue = child.right - halfWidth
                val yValue =
                    calculateYValue(dataIndex, temperatureViewHeight, temperatureViewRelativeY)

                //
                // Draw line to the point
                //
                path.lineTo(xValue.toFloat(), yValue)

                // Only the last visible child extends the line past its centre, so the line
                // reaches the right edge instead of stopping mid-row.
                if (i == parent.childCount - 1) { // If this is the last child
                    // If this is the last child we draw one more line to the right.
                    dataIndex++
                    drawPathForNextChildView(
                        dataIndex,
                        child.right.toFloat(),
                        path,
                        halfWidth.toFloat(),
                        temperatureViewHeight,
                        temperatureViewRelativeY
                    )
                }
            }
        }

        // Copies the shared paint so the colour is applied per draw while drawPaint itself stays
        // unchanged.
        val painterPath = Paint(drawPaint).apply {
            color = ContextCompat.getColor(
                context,
                measurementType.getTrendGraphColorRes()
            )
        }

        canvas.drawPath(path, painterPath)
    }

    private fun drawPathForNextChildView(
        nextChildViewDataIndex: Int,
        nextChildViewMiddleXValue: Float,
        path: Path,
        halfChildViewWidth: Float,
        temperatureViewHeight: Int,
        temperatureViewRelativeYPosition: Float
    ) {
        // There is no data after the last position. The line is finished flat, at the last value,
        // up to the right edge of the last child.
        if (nextChildViewDataIndex >= normalizedHourlyValues.size) {
            handleNextAfterLastChildView(
                nextChildViewMiddleXValue,
                path,
                temperatureViewHeight,
                temperatureViewRelativeYPosition
            )
        } else {
            val yValue =
                calculateYValue(
                    nextChildViewDataIndex,
                    temperatureViewHeight,
                    temperatureViewRelativeYPosition
                )
            // Half a width beyond the right edge is the centre of the next, not yet visible,
            // child.
            val xValue = nextChildViewMiddleXValue + halfChildViewWidth
            path.lineTo(xValue, yValue)
        }
    }

    private fun handleNextAfterLastChildView(
        lastXValue: Float,
        path: Path,
        temperatureViewHeight: Int,
        temperatureViewRelativeYPosition: Float
    ) {
        // If this is the last child we don't have next child.
        val lastDataIndex = normalizedHourlyValues.size - 1 // We take the last value.
        path.lineTo(
            lastXValue,
            calculateYValue(
                lastDataIndex,
                temperatureViewHeight,
                temperatureViewRelativeYPosition
            )
        )
    }
    // endregion


    /*
    * ---------------------
    * region - Private getter methods
    * ---------------------
    */
    private fun calculateYValue(
        dataIndex: Int,
        temperatureViewHeight: Int,
        temperatureViewRelativeYPosition: Float
    ): Float {
        // Leave room for the header and the footer of the row
        val headerOrFooterPadding = CHILD_HEADER_OR_FOOTER_HEIGHT_IN_DP.dpToPx
        // The plotting band is the row height minus the header and footer padding. For example, a
        // 200px row at density 1 loses 70px, leaving 130px.
        val height = temperatureViewHeight - (CHILD_HEADER_OR_FOOTER_HEIGHT_IN_DP * 2).dpToPx
        val topY = headerOrFooterPadding + temperatureViewRelativeYPosition
        // Y grows downward, so 1 (the max) maps to topY and 0 (the min) to topY plus height.
        return ((1 - normalizedHourlyValues[dataIndex]) * height + topY).toFloat()
    }

    /**
     * Normalizes the hourly values of the measurement type to 0..1 by their rounded min and max.
     * Returns 0.5 for every point when there is no range, and an empty list when a point lacks the measurement.
     */
    private fun normalizeHourlyValues(
        hourlyForecastPoints: List<HYPForecastPoint>
    ): List<Double> {

        // If any point lacks the measurement, nothing is drawn. This is also what makes the later
        // non-null assertion hold.
        for (hyp in hourlyForecastPoints) {
            val curve = hyp.measurementForType(measurementType.weatherDataType)
            if (curve == null) {
                return emptyList()
            }
        }

        val minMaxPerDay = hourlyForecastPoints.getMinMaxByType(measurementType.weatherDataType)
            ?: return emptyList()

        // The range uses rounded values. For example, min 18.3 becomes 18 and max 25.6 becomes 26,
        // so the range is 8, and 22.4 rounds to 22 and maps to (22 - 18) / 8 = 0.5.
        return if (
            minMaxPerDay.minHYPMeasurement < minMaxPerDay.maxHYPMeasurement &&
            minMaxPerDay.maxHYPMeasurement.amount.roundToInt() != minMaxPerDay.minHYPMeasurement.amount.roundToInt()
        ) {
            val range =
                minMaxPerDay.maxHYPMeasurement.amount.roundToInt() - minMaxPerDay.minHYPMeasurement.amount.roundToInt()
            hourlyForecastPoints.map { point ->
                val curve = point.measurementForType(measurementType.weatherDataType)!!
                (curve.amount.roundToInt() - minMaxPerDay.minHYPMeasurement.amount.roundToInt()).toDouble() / range.toDouble()
            }
        } else {
            // When there is no usable range, a flat line is drawn midway down the band.
            hourlyForecastPoints.map { 0.5 }
        }
    }
    // endregion
}
