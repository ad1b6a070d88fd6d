/*
 * Contract for finding the weather measurements that match one activity point within a location's
 * weather data, or null when none apply.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements

interface IActivityPointWeatherResolver {
    suspend fun resolveFor(
        activityPoint: HYPActivityPoint,
        weatherData: WeatherData
    ): IHasWeatherMeasurements?
}
