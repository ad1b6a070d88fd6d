/*
 * Settings for the timeline chart: a 0 to 1 y range, label counts and granularity, dp sizes, x
 * zoom limits of 2 to 14, and delays.
 */
package co.cyranex.cyranex.features.map.ui.timeline

private const val Y_MIN = 0f
private const val Y_MAX = 1f

internal const val LABEL_COUNT = 5
private const val Y_LABEL_COUNT = 3

private const val Y_OFFSET = 2f

private const val CHART_LINE_WIDTH = 0f
private const val CHART_GRANULARITY_MINUTES = 1f
internal const val LABEL_GRANULARITY_MINUTES = 15

private const val TEXT_SIZE_DP = 11f

private const val VIEWPORT_OFFSET_DP = 0f
private const val VIEWPORT_BOTTOM_OFFSET_DP = 40f

private const val MINIMUM_SCALE_X = 2f
private const val MAXIMUM_SCALE_X = 14f
/**
 * Only the three listed scale keys have values; any other scale returns null.
 */
internal val SCALE_OFFSET_MAP = hashMapOf(
    MAXIMUM_SCALE_X to 388f,
    7f to 420f,
    3.5f to 504f
)

private const val TAG = "TimelineView"
internal const val MARKER_OFFSET_DELAY = 25L

private const val NO_INDEX = -1

internal const val CHART_SCROLL_ANIMATION_DURATION_MILLISECONDS: Long = 100
internal const val BUTTON_ANIMATION_DURATION_MILLISECONDS: Long = 100
