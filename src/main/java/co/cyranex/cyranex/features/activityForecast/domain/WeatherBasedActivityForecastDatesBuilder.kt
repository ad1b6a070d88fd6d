/*
 * Turns activity points into forecast dates. ActivityPointsBasedOnHourlyDataBlock is given the
 * weather data flow and the points, and the list it returns is mapped through convertToDateOnly
 * with mapDistinct. Both steps run on the injected dispatcher, which is Dispatchers.Default unless
 * another context is passed.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.api.extensions.mapDistinct
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class WeatherBasedActivityForecastDatesBuilder(
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IWeatherBasedActivityForecastDatesBuilder {

    override suspend fun build(
        activityPoints: List<HYPActivityPoint>,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    ): List<Date> {
        // The result holds dates, not points: each returned point's time is reduced to a date
        // before mapDistinct.
        return withContext(defaultDispatcher) {
            getActivityPointsBasedOnHourlyData(activityPoints, weatherDataFlow)
                .mapDistinct { it.time.convertToDateOnly() }
        }
    }

    private suspend fun getActivityPointsBasedOnHourlyData(
        activityPoints: List<HYPActivityPoint>,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    ): List<HYPActivityPoint> {
        // Switches context itself as well, so it leaves the caller's thread even when called
        // without build. When called from build, this switch is to the same context.
        return withContext(defaultDispatcher) {
            ActivityPointsBasedOnHourlyDataBlock(
                weatherDataFlow,
                activityPoints
            )
        }
    }

}
