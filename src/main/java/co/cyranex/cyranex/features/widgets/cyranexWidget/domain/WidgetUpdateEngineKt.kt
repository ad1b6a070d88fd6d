/*
 * Declares file-private constants: a log tag and a 180,000 ms threshold.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

private const val TAG = "WidgetUpdateEngine"

private const val GHOST_OPERATION_THRESHOLD_MILLISECONDS = 1_000L * 60 * 3 // 3 min
