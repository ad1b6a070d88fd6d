/*
 * Turns the selected location's weather state into a stream of severe weather alerts for that
 * location. Alerts are looked up again by coordinate each time the location weather data emits a
 * new value, and the raw weather data is also exposed unchanged.
 */
package co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf

class SevereWeatherAlertsForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase
) : ViewModel() {
    val selectedLocationWeatherData = selectedLocationUseCase.locationWeatherData
    /**
     * switchMap stops observing the previous alert source on each new emission, so alerts for an
     * older location stop flowing. Loading and Error are passed through into the alert stream, and
     * any other state yields a successful empty list.
     */
    val selectedLocationSevereAlerts = selectedLocationUseCase.locationWeatherData.switchMap { locationWeatherData ->
        when (locationWeatherData) {
            is StatefulData.Success -> severeWeatherAlertsUseCase.getSevereWeatherAlertsFor(locationWeatherData.data.location.coordinate)
            is StatefulData.Loading -> mutableStatefulLiveDataOf<List<SevereWeatherAlert>>(StatefulData.Loading())
            is StatefulData.Error -> mutableStatefulLiveDataOf<List<SevereWeatherAlert>>(
                    StatefulData.Error(
                            locationWeatherData.throwable
                    )
            )
            else -> mutableStatefulLiveDataOf<List<SevereWeatherAlert>>(StatefulData.Success(listOf()))
        }
    }
}
