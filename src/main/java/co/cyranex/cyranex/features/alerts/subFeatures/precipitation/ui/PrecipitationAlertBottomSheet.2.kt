package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

private const val TAG = "PrecipitationAlertBottomSheet"
/**
 * Timeline playback advances one step every 250 ms, which is four steps per second.
 */
private const val TIMELINE_STEP_INTERVAL_MILLISECONDS = 250L
