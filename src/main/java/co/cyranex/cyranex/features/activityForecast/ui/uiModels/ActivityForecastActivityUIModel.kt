/*
 * Holds an activity's display name and icon URL, both defaulting to empty strings.
 */
package co.cyranex.cyranex.features.activityForecast.ui.uiModels

data class ActivityForecastActivityUIModel(
    val activityName: String = "",
    val activityIconUrl: String = ""
)
