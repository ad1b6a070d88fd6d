/*
 * Builds two streams from the selected location's weather data: the first weekend days of its
 * daily forecast, and the location itself. Both read the same locationWeatherData source, so they
 * change together.
 */
package co.cyranex.cyranex.features.weatherForecast.weekendForecast.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.extensions.mapSuccess
import co.cyranex.cyranex.utils.isWeekendDay
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val MAX_WEEKEND_DAYS = 3

class WeekendForecastViewModel constructor(selectedLocationUseCase: ISelectedLocationUseCase) :
    ViewModel() {

    /**
     * The filter is a suspend function, so it runs in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    private val weekendForecastDays: LiveData<StatefulData<List<HYPDailyForecastPoint>>> =
        selectedLocationUseCase.locationWeatherData.mapSuccess(viewModelScope) { filterWeekendDays(it) }

    private suspend fun filterWeekendDays(weatherData: LocationWeatherData) =
        withContext(Dispatchers.Default) {
            // A day with a null observationTime gives null, which is not true, so that day is
            // dropped. List order is kept, so take returns the earliest matches. For example, a
            // week starting Friday yields Saturday, Sunday and next Saturday.
            weatherData.weatherData.daily.filter { dayWeatherData ->
                dayWeatherData.observationTime.value?.isWeekendDay() == true
            }.take(MAX_WEEKEND_DAYS)
        }

    private val selectedLocation: LiveData<StatefulData<Location>> =
        selectedLocationUseCase.locationWeatherData.map { it.location }

    fun getSelectedLocation(): LiveData<StatefulData<Location>> = selectedLocation

    fun getWeekendForecastDays(): LiveData<StatefulData<List<HYPDailyForecastPoint>>> =
        weekendForecastDays
}
