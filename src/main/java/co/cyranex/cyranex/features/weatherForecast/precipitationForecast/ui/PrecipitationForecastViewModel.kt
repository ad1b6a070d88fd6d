package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.Flow

private const val TAG = "PrecipitationForecastViewModel"
internal class PrecipitationForecastViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
) : ViewModel() {
    /**
     * asFlow observes the LiveData only while the flow is collected. Each new collector first gets
     * the latest value.
     */
    val locationWeatherDataFlow: Flow<StatefulData<LocationWeatherData>> =
        selectedLocationUseCase.locationWeatherData.asFlow()
}
