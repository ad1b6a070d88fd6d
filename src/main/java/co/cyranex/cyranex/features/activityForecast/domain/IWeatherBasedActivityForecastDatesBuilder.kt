/*
 * Contract for deriving a list of dates from activity points together with a flow of stateful
 * location weather data, suspending while it works.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IWeatherBasedActivityForecastDatesBuilder {
    suspend fun build(
        activityPoints: List<HYPActivityPoint>,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    ): List<Date>
}
