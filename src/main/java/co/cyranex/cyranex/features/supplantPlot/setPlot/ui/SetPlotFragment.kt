package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

private const val TAG = "SetPlotFragment"
private const val FULL_ALPHA = 1f
/**
 * Disabled buttons are drawn at 30% opacity; enabled ones at FULL_ALPHA.
 */
private const val DISABLED_BUTTON_ALPHA = 0.3f
