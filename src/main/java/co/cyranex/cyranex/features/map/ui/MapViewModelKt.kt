/*
 * Private constants for a log tag, a map location loading placeholder and toggle analytics values.
 */
package co.cyranex.cyranex.features.map.ui

private const val TAG = "MapViewModel"

private const val MAP_LOCATION_LOADING_TEXT = "--"
private const val TOGGLE_WAS_TRIGGERED_AUTOMATICALLY_ANALYTICS_VALUE = "Auto"
private const val TOGGLE_WAS_TRIGGERED_MANUALLY_ANALYTICS_VALUE = "Manual"
private const val TOGGLE_IS_ON_ANALYTICS_VALUE = "On"
private const val TOGGLE_IS_OFF_ANALYTICS_VALUE = "Off"
