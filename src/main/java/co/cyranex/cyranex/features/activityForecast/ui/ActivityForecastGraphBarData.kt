/*
 * Pairs an activity state with its forecast point for one graph bar. Both parts default to newly
 * built default instances.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

data class ActivityForecastGraphBarData(
    val activityState: ActivityState = ActivityState(),
    val activityPoint: HYPActivityPoint = HYPActivityPoint()
)
