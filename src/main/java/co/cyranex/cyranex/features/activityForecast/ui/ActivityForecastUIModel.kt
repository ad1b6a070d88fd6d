/*
 * Holds the forecast screen's data: a list of activity item models and the hourly forecast points.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.models.publicApi.HYPForecastPoint

class ActivityForecastUIModel(
    val activityForecastListData: List<ActivityForecastItemUIModel>,
    val hourly: List<HYPForecastPoint>
)
