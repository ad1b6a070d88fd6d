package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import co.cyranex.hypui.getDpToPx

private const val TAG = "AddPlotFragment"

private const val ADD_PLOT_RESULT_BUNDLE_KEY = "addPlotBundleKey"
private const val MAP_MAX_ZOOM_LEVEL = 20f
private const val MAP_MARKER_SHADOW_MOVING_SCALE = 1.43f
private const val MAP_MARKER_SHADOW_MOVING_OPACITY = .5f
/**
 * Eight dp converted to pixels and negated; internal so other files in this module can read it.
 */
internal val MAP_MARKER_MOVING_TRANSLATION_PX = (-8).dpToPx
