/*
 * Hands the selected location's weather, wrapped in load states, straight from the use case to the
 * pollen UI controller. It keeps no state of its own.
 */
package co.cyranex.cyranex.features.weatherForecast.pollenForecast.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

internal class PollenForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase
) : ViewModel() {

    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> =
        selectedLocationUseCase.locationWeatherData
}
