/*
 * Pairs a title with an optional value, which defaults to null.
 */
package co.cyranex.cyranex.features.activityForecast.ui

data class NextMostSignificantDateLabel(val title: String = "", val value: String? = null)
