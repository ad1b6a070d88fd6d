/*
 * Holds the log tag and the activity icon background opacity, 0.1.
 */
@file:JvmName("ActivityForecastViewModelKt")

package co.cyranex.cyranex.features.activityForecast.ui

private const val TAG = "ActivityForecastViewModel"
internal const val ACTIVITY_ICON_BACKGROUND_OPACITY = 0.1f
