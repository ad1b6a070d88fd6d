/*
 * Holds the mutable styling options for a line chart's labels and path, each with a default.
 */
package co.cyranex.hypui

import android.graphics.Color

/**
 * The two pixel sizes are internal, so code outside the module can change only colors, alignment
 * and the two draw flags; default sizes pass the DP constants through getDpToPx whenever an
 * instance is built.
 */
class HYPUILineChartAppearanceParameters(
    internal var labelTextSizeInPx: Float = DEFAULT_LABEL_TEXT_SIZE_DP.getDpToPx(),
    var labelTextColor: Int = Color.BLACK,
    var labelTextAlignment: HYPUILabelTextAlignment = HYPUILabelTextAlignment.POINT_AUTO,
    internal var pathStrokeWidthInPx: Float = DEFAULT_STROKE_WIDTH_DP.getDpToPx(),
    var pathStrokeColor: Int = Color.CYAN,
    var drawPathFill: Boolean = true,
    var drawPathBackground: Boolean = false
)
