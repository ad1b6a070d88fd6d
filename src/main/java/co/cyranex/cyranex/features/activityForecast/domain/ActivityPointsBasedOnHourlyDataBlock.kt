package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Keeps the activity points that have an hourly forecast point at their time, so only days with
 * weather are offered. It waits for the weather to finish loading; without weather (an error) the
 * points are kept as they are.
 */
internal suspend fun ActivityPointsBasedOnHourlyDataBlock(
    weatherDataFlow: Flow<StatefulData<LocationWeatherData>>,
    activityPoints: List<HYPActivityPoint>
): List<HYPActivityPoint> {
    val weatherStatefulData = weatherDataFlow.first { it !is StatefulData.Loading }
    val hourly = (weatherStatefulData as? StatefulData.Success)?.data?.weatherData?.hourly ?: return activityPoints
    return activityPoints.filter { hourly.findForecastPointAt(it.time) != null }
}
