/*
 * Derives two streams from the use case's locationWeatherData LiveData. The first is a LiveData
 * holding only the selected location, which keeps the StatefulData state. The second is a Flow of
 * snow accumulation items for the cards.
 */
package co.cyranex.cyranex.features.weatherForecast.snowForecast.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map

import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocation
import co.cyranex.cyranex.utils.UnknownStatefulDataException
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SnowForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase
) : ViewModel() {

    val selectedLocation: LiveData<StatefulData<Location>> = selectedLocationUseCase
        .locationWeatherData
        .map {
            // Success keeps the location, Loading keeps any location it already holds, and Error
            // keeps its throwable. Any other state becomes an Error that wraps
            // UnknownStatefulDataException.
            when (it) {
                is StatefulData.Success -> StatefulData.Success(it.data.location)
                is StatefulData.Loading -> StatefulData.Loading(it.tryGetLocation())
                is StatefulData.Error -> StatefulData.Error(it.throwable)
                else -> StatefulData.Error(UnknownStatefulDataException(it))
            }
        }

    /**
     * During loading, a value is kept only if it is LocationWeatherData and becomes null
     * otherwise. A null maps to an empty list, which hides the cards.
     */
    val snowAccumulationUIModels: Flow<List<SnowAccumulationUIModel>> = selectedLocationUseCase
        .locationWeatherData
        .asFlow()
        .mapToFlow(loadingMapFunction = { it as? LocationWeatherData })
        .map { it.mapToSnowAccumulationUIModels() }
}

/**
 * The snow accumulation items that come with the weather data; none without data, which hides
 * the card.
 */
private fun LocationWeatherData?.mapToSnowAccumulationUIModels(): List<SnowAccumulationUIModel> =
    this?.weatherData?.snowAccumulationUIModels?.toList().orEmpty()
