/*
 * Holds a logging tag and a 250-millisecond timeline step interval.
 */
package co.cyranex.cyranex.features.nowcast.nowcastModal.ui

private const val TAG = "NowcastBottomSheet"

private const val TIMELINE_STEP_INTERVAL_MILLISECONDS = 250L
