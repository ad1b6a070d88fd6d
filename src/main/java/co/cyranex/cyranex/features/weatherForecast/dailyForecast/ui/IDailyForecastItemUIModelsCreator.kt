/*
 * Contract that turns one location's weather data and its tracker alert descriptors into the list
 * of daily forecast item models.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData

interface IDailyForecastItemUIModelsCreator {
    /**
     * Being suspend, it can only be called from a coroutine.
     */
    suspend fun create(
        locationWeatherData: LocationWeatherData,
        forecastTrackerAlertDescriptors: List<ForecastTrackerAlertDescriptor>): List<IDailyForecastItemUIModel>
}
