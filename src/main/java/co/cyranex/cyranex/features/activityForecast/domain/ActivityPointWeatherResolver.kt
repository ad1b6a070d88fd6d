/*
 * Looks up the forecast point whose observation time exactly equals an activity point's time. The
 * point's source decides whether the hourly or the historical hourly array of the weather data is
 * searched, and any other source yields null without searching.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.weather.data.activities.ActivityWeatherSource
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityPointWeatherResolver : IActivityPointWeatherResolver {
    override suspend fun resolveFor(
        activityPoint: HYPActivityPoint,
        weatherData: WeatherData
    ): IHasWeatherMeasurements? {
        // Only these two sources are searched, and a time with no exact match also returns null.
        return when (activityPoint.source) {
            ActivityWeatherSource.Hourly -> resolveWeatherFor(
                activityPoint.time,
                weatherData.hourly
            )
            ActivityWeatherSource.HistoricalHourly ->
                resolveWeatherFor(
                    activityPoint.time,
                    weatherData.historicalHourly
                )
            else -> null
        }
    }

    private suspend fun resolveWeatherFor(
        date: Date,
        withForecastPoints: Array<HYPForecastPoint>
    ) = withContext(Dispatchers.Default) {
        // A linear scan on the Default dispatcher; if several entries share the time, the earliest
        // one in the array wins.
        withForecastPoints.firstOrNull { it.observationTime.value == date }
    }
}
