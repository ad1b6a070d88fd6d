/*
 * Hands two use-case streams, the selected location's weather data and the connectivity status, to
 * the health forecast screen with no logic of its own.
 */
package co.cyranex.cyranex.features.weatherForecast.healthForecast.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

class HealthForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    connectivityUseCase: IConnectivityUseCase
): ViewModel() {

    /**
     * Read once at construction, so observers watch the use case's own LiveData.
     */
    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> = selectedLocationUseCase.locationWeatherData
    /**
     * A StateFlow always holds a current status, so new collectors get one at once.
     */
    val connectivityState: StateFlow<ConnectivityStatus> = connectivityUseCase.connectivityState
}
