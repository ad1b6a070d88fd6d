/*
 * Holds the mutable spacing, padding, orientation and label margin settings for a line chart.
 */
package co.cyranex.hypui

/**
 * Defaults pass the DP constants through getDpToPx on each construction; only labelMarginInPx is
 * internal.
 */
class HYPUILineChartLayoutParameters(
    var interItemSpacingInPx: Float = DEFAULT_INTER_ITEM_SPACING_DP.getDpToPx(),
    var topPaddingInPx: Float = DEFAULT_PADDING_DP.getDpToPx(),
    var bottomPaddingInPx: Float = DEFAULT_PADDING_DP.getDpToPx(),
    var alignment: HYPUILineChartAlignment = HYPUILineChartAlignment.VERTICAL_RIGHT,
    internal var labelMarginInPx: Float = DEFAULT_LABEL_MARGIN_DP.getDpToPx()
)
