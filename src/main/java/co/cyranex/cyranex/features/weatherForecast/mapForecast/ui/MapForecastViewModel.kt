/*
 * Turns connectivity status and the selected location's weather state into a single StateFlow of
 * the map forecast UI model. Offline always yields null. Online, a loaded or partly loaded
 * location is mapped to a model whose rain category comes from scanning nowcast entries first and
 * hourly entries second. Each scan runs on the injected dispatcher and looks only at entries
 * inside a fixed number of hours from now. Once an exception is caught and logged, the upstream
 * flow has ended, so the state keeps its last value.
 */
package co.cyranex.cyranex.features.weatherForecast.mapForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.weatherForecast.mapForecast.ui.MapForecastUIModel.ExpectedRain
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHours
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Look-ahead windows in hours from the current system time, checked against each entry's
 * observation time.
 */
private const val NOWCAST_HOURS_AHEAD = 3
private const val HOURLY_HOURS_AHEAD = 6
private const val TAG = "MapForecastViewModel"

class MapForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * The combine step re-runs whenever either source emits. Collection of the sources only runs
     * while something subscribes, and null is the value before the first emission.
     */
    val mapForecastUIModel: StateFlow<MapForecastUIModel?> =
        connectivityUseCase.connectivityState
            .combine(selectedLocationUseCase.locationWeatherData.asFlow()) { status, locationWeatherData ->
                // Null while offline
                if (!status.isOnline) {
                    null
                } else {
                    createMapForecastUIModel(locationWeatherData)
                }
            }
            .catch { throwable ->
                LoggerFactory.get.error(
                    TAG,
                    "Error while creating map forecast UII models - $throwable"
                )
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                null
            )

    private suspend fun createMapForecastUIModel(
        locationWeatherData: StatefulData<LocationWeatherData>
    ): MapForecastUIModel? =
        when (locationWeatherData) {
            is StatefulData.Success -> getSuccessMapForecastUIModel(locationWeatherData.data)
            is StatefulData.Loading -> tryGetLoadingMapForecastUIModel(locationWeatherData.loadingData)
            else -> null
        }

    private suspend fun getSuccessMapForecastUIModel(
        locationWeatherData: LocationWeatherData
    ): MapForecastUIModel =
        withContext(defaultDispatcher) {
            val weatherData = locationWeatherData.weatherData

            // Nowcast is checked first, so rain within the nowcast window gives Raining even if
            // the hourly data also shows rain.
            val expectedRain = when {
                isPrecipitationInNowcast(weatherData) -> ExpectedRain.Raining
                isPrecipitationInHourly(weatherData) -> ExpectedRain.WillRain
                else -> ExpectedRain.Clear
            }

            MapForecastUIModel(
                location = locationWeatherData.location,
                expectedRain = expectedRain
            )
        }

    private suspend fun isPrecipitationInNowcast(weatherData: WeatherData): Boolean =
        withContext(defaultDispatcher) {
            val nowcastLimitDate = SystemDate.now().addHours(NOWCAST_HOURS_AHEAD)

            // The loop stops at the first entry past the limit and never reads the entries after
            // it. For example, with now at 12:00 the limit is 15:00, and an entry at 15:30 ends
            // the scan with false.
            for (value in weatherData.nowcast) {
                // An entry without an observation time ends the scan with false, whatever the
                // later entries hold.
                val observationTime = (value.observationTime.value ?: return@withContext false) as Date

                // A missing precipitation value counts as 0.0, so that entry is treated as dry.
                val precipitationAmount = value.precipitation?.amount ?: 0.0

                when {
                    // The Date.after comparison is strict, so an entry timed exactly at the limit
                    // is still checked for rain.
                    observationTime.after(nowcastLimitDate) -> return@withContext false
                    precipitationAmount > 0.0 -> return@withContext true
                }
            }
            return@withContext false
        }

    private suspend fun isPrecipitationInHourly(weatherData: WeatherData): Boolean =
        withContext(defaultDispatcher) {
            // Uses the same scanning rules as the nowcast check, over hourly entries and a
            // six-hour window.
            val hourlyLimitDate = SystemDate.now().addHours(HOURLY_HOURS_AHEAD)

            for (value in weatherData.hourly) {
                val observationTime = (value.observationTime.value ?: return@withContext false) as Date

                val precipitationAmount = value.precipitation?.amount ?: 0.0

                when {
                    observationTime.after(hourlyLimitDate) -> return@withContext false
                    precipitationAmount > 0.0 -> return@withContext true
                }
            }
            return@withContext false
        }

    private suspend fun tryGetLoadingMapForecastUIModel(
        loadingData: Any?
    ): MapForecastUIModel? {
        // A Loading state with no partial data produces no model.
        if (loadingData == null) return null

        // A bare Location has no weather yet, so it is shown as Clear. Full LocationWeatherData
        // goes through the same rain calculation as Success. Any other type falls through to null.
        when (loadingData) {
            is Location -> {
                return MapForecastUIModel(
                    loadingData,
                    ExpectedRain.Clear
                )
            }
            is LocationWeatherData -> return getSuccessMapForecastUIModel(loadingData)
        }

        return null
    }
}
