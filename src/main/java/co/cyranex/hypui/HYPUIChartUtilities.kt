/*
 * Turns a chart data set into line-chart geometry for one of three alignments. Horizontal charts
 * step entries along x and place values on y, while the vertical alignments swap the axes. In
 * every case chartHeight is the extent across the value axis. The points computed here feed both
 * the stroke path and a fill path that drops to the baseline, and a rectangle gives the band that
 * the line spans. The item spacing can be fitted to the view's size, and dp values convert through
 * the system display density.
 */
package co.cyranex.hypui

import android.content.res.Resources
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import kotlin.math.roundToInt

fun createPathPoints(
    dataSet: HYPUIChartDataSet,
    chartHeight: Int,
    layoutParameters: HYPUILineChartLayoutParameters
): ArrayList<PointF> {
    val mode = layoutParameters.alignment
    val spaceInBetween = layoutParameters.interItemSpacingInPx
    val topPadding = layoutParameters.topPaddingInPx
    val bottomPadding = layoutParameters.bottomPaddingInPx
    // Padding is taken off only the value axis, so values land inside the padded band.
    val availableHeight = chartHeight - topPadding - bottomPadding
    val points = arrayListOf<PointF>()
    for (index in dataSet.entries.indices) {
        val (x, y) = when (mode) {
            HYPUILineChartAlignment.VERTICAL_LEFT -> {
                Pair(
                    (availableHeight.toFloat() * dataSet.getRelativeY(index)) + bottomPadding,
                    index * spaceInBetween
                )
            }

            HYPUILineChartAlignment.VERTICAL_RIGHT -> {
                Pair(
                    (availableHeight.toFloat() * (1 - dataSet.getRelativeY(index))) + topPadding,
                    index * spaceInBetween
                )
            }

            HYPUILineChartAlignment.HORIZONTAL -> {
                Pair(
                    index * spaceInBetween,
                    (availableHeight.toFloat() * (1 - dataSet.getRelativeY(index))) + topPadding
                )
            }
        }
        points.add(PointF(x, y))
    }
    return points
}

fun createPath(points: ArrayList<PointF>): Path {
    return Path().apply {
        // The first point starts the contour and the rest join it with straight segments, so an
        // empty list gives an empty path.
        points.forEachIndexed { itemIndex, point ->
            if (itemIndex == 0) moveTo(point.x, point.y)
            else lineTo(point.x, point.y)
        }
    }
}

fun createClosedPath(
    points: ArrayList<PointF>,
    chartHeight: Int,
    layoutParameters: HYPUILineChartLayoutParameters
): Path {
    val mode = layoutParameters.alignment
    val bottomPadding = layoutParameters.bottomPaddingInPx
    var bottomLeftPoint = PointF(0f, 0f)
    var bottomRightPoint = PointF(0f, 0f)
    // Each baseline sits where a value fraction of 0 maps in createPathPoints. For VERTICAL_RIGHT
    // that is 80 + 10 = 90, which equals chartHeight - bottomPadding. A caller passing an empty
    // list makes last() throw.
    when (mode) {
        HYPUILineChartAlignment.VERTICAL_LEFT -> {
            bottomLeftPoint = PointF(bottomPadding, 0f)
            bottomRightPoint = PointF(bottomPadding, points.last().y)
        }

        HYPUILineChartAlignment.VERTICAL_RIGHT -> {
            bottomLeftPoint = PointF(chartHeight.toFloat() - bottomPadding, 0f)
            bottomRightPoint = PointF(chartHeight.toFloat() - bottomPadding, points.last().y)
        }

        HYPUILineChartAlignment.HORIZONTAL -> {
            bottomLeftPoint = PointF(0f, chartHeight.toFloat() - bottomPadding)
            bottomRightPoint = PointF(points.last().x, chartHeight.toFloat() - bottomPadding)
        }
    }
    // The contour starts on the baseline at the first item position, traces the line, then drops
    // back to the baseline so that a fill covers the area under the curve.
    return Path().apply {
        moveTo(bottomLeftPoint.x, bottomLeftPoint.y)
        points.forEach { point ->
            lineTo(point.x, point.y)
        }
        lineTo(bottomRightPoint.x, bottomRightPoint.y)
    }
}

fun createPathBackgroundRect(
    dataSet: HYPUIChartDataSet,
    chartHeight: Int,
    layoutParameters: HYPUILineChartLayoutParameters
): Rect {
    val mode = layoutParameters.alignment
    val spaceInBetween = layoutParameters.interItemSpacingInPx
    // Paddings are rounded because Rect takes whole pixels.
    val topPadding = layoutParameters.topPaddingInPx.roundToInt()
    val bottomPadding = layoutParameters.bottomPaddingInPx.roundToInt()
    val availableHeight = chartHeight - topPadding - bottomPadding
    // This is the span along the item axis, truncated. For example, 5 entries with spacing 20.5
    // give 82.
    val bottom = ((dataSet.entries.size - 1) * spaceInBetween).toInt()
    return when (mode) {
        HYPUILineChartAlignment.VERTICAL_LEFT -> {
            Rect(
                bottomPadding,
                0,
                availableHeight + bottomPadding,
                bottom
            )
        }

        HYPUILineChartAlignment.VERTICAL_RIGHT -> {
            Rect(
                topPadding,
                0,
                availableHeight + topPadding,
                bottom
            )
        }

        HYPUILineChartAlignment.HORIZONTAL -> {
            Rect(
                0,
                topPadding,
                bottom,
                availableHeight + topPadding
            )
        }
    }
}

fun getFitScreenInterItemSpacing(
    chartView: HYPUILineChartView,
    dataSetCount: Int
): Float {
    // Only two or more entries get a fitted spacing; with one or none this returns 0f.
    return if (dataSetCount - 1 > 0) {
        // Horizontal charts spread their items across the width, and vertical charts spread them
        // across the height.
        val finalAxis = if (chartView.layoutParameters.alignment == HYPUILineChartAlignment.HORIZONTAL) {
            chartView.width
        } else {
            chartView.height
        }
        if (finalAxis > 0) {
            // Dividing by the gap count puts the first item at 0 and the last at the far edge. For
            // example, a width of 300 with 4 entries gives a spacing of 100.
            finalAxis.toFloat() / (dataSetCount - 1).toFloat()
        } else {
            // The view has no size along the axis yet
            -1f
        }
    } else {
        0f
    }
}

val Float.pxToDp: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Int.dpToPx: Float
    get() = this.toFloat().dpToPx

fun Number.getDpToPx(): Float = toFloat().dpToPx

/**
 * The extension above also compiles to a static getDpToPx(Number), so this function needs a
 * distinct JVM name to avoid a signature clash.
 */
@JvmName("dpToPxOf")
fun getDpToPx(dp: Number): Float = dp.getDpToPx()
