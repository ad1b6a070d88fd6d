/*
 * Gives the precipitation forecast screen the selected location's weather as a Flow converted from
 * the use case's LiveData. It also offers a shared flow for the nowcast hours the user picks. That
 * flow keeps no replay, so collectors see only the values emitted after they subscribe.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

private const val TAG = "PrecipitationForecastViewModel"
internal class PrecipitationForecastViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
) : ViewModel() {
    /**
     * asFlow observes the LiveData only while this flow is being collected.
     */
    val locationWeatherDataFlow: Flow<StatefulData<LocationWeatherData>> =
        selectedLocationUseCase.locationWeatherData.asFlow()

    /**
     * The hours option that the user picks on a nowcast card.
     */
    val selectedNowcastHoursOptionFlow = MutableSharedFlow<NowcastHours>()
}
