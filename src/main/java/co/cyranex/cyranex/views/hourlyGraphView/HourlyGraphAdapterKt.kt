package co.cyranex.cyranex.views.hourlyGraphView

/**
 * Normalized fallback when an item is missing: the vertical middle of the graph.
 */
internal const val MID_VALUE = 0.5f
