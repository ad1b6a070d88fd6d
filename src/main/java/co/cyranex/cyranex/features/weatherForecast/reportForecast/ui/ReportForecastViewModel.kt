/*
 * Decides whether a weather report card should show for the selected location and builds its UI
 * model. It also sends an analytics event when a card is displayed. The model flow watches three
 * inputs: connectivity, the selected location's weather data, and a flag set by the UI. It builds
 * a model only when the device is online and a card is showing; otherwise it emits null. Building
 * the model fetches the report for the location's coordinate and keeps its following flag in step
 * with a live following-state flow, and each newer input cancels the previous model flow.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.weatherForecast.reportForecast.domain.IWeatherXReportCardUseCase
import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel
import co.cyranex.cyranex.features.weatherXReportCard.domain.ReportCardLocationType
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocation
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The use cases are injected, and defaultDispatcher runs the location lookup and model building
 * off the caller's thread.
 */
class ReportForecastViewModel constructor(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val weatherXReportCardUseCase: IWeatherXReportCardUseCase,
    internal val weatherXUseCase: IWeatherXUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
): ViewModel() {

    /**
     * Starts false, so weatherReportUIModel emits null until the UI reports a showing card through
     * setIsAnyCardShowing.
     */
    private val isAnyCardShowingFlow = MutableStateFlow(false)

    fun setIsAnyCardShowing(isShowing: Boolean) {
        isAnyCardShowingFlow.value = isShowing
    }

    /**
     * Reads the selected location's current value once rather than as a stream; a Loading state
     * still counts when its loadingData is a Location.
     */
    fun reportCardDisplay(reportId: String?) {
        if (reportId == null) return
        viewModelScope.launch(defaultDispatcher) {
            val location = when (val selectedLocation = selectedLocationUseCase.selectedLocation.value) {
                is StatefulData.Success -> selectedLocation.data
                is StatefulData.Loading -> selectedLocation.loadingData as? Location
                else -> null
            }
            // Order matters: a device location is Current even if it is also saved, a saved
            // coordinate is Saved, any other location is Search, and no location sends a null
            // type.
            val locationType = when {
                location == null -> null
                location.locationType.isDeviceLocation -> ReportCardLocationType.Current
                savedLocationsUseCase.getSavedLocationForCoordinate(location.coordinate) != null -> ReportCardLocationType.Saved
                else -> ReportCardLocationType.Search
            }
            with(Tracked) {
                Tracked.WeatherX.Events.CardDisplay()
                    .locationType(locationType?.analyticsString)
                    .reportID(reportId)
                    .track()
            }
        }
    }

    /**
     * Lazy, so the combine is built on first access; transformLatest with emitAll switches to the
     * newest inner flow and cancels the one from the previous combination.
     */
    val weatherReportUIModel: Flow<WeatherReportUIModel?> by lazy {
        combine(
            connectivityUseCase.connectivityState,
            selectedLocationUseCase.locationWeatherData.asFlow(),
            isAnyCardShowingFlow
        ) { status, data, isShowing ->
            if (!status.isOnline || !isShowing) {
                // Offline or no card showing: a single null hides the card.
                flowOf(null)
            }
            else {
                createWeatherReportUIModel(data)
            }
        }.transformLatest { value -> emitAll(value) }
    }

    /**
     * Returns a StateFlow started in viewModelScope with initial value null; a new one is made on
     * each upstream change and is kept running only while collected.
     */
    internal suspend fun createWeatherReportUIModel(locationWeatherData: StatefulData<LocationWeatherData>): Flow<WeatherReportUIModel?> = withContext(defaultDispatcher) {
        val selectedLocationCoordinate = tryGetSelectedLocationCoordinate(locationWeatherData)
            ?: return@withContext flowOf(null)

        // An error anywhere upstream is logged by catch and ends the stream, leaving the state at
        // its last value.
        weatherXReportCardUseCase.getWeatherReportForCoordinate(selectedLocationCoordinate)
            .asFlow()
            .mapToFlow()
            .map { response ->
                response?.report?.let { firestoreReport ->
                    WeatherReportUIModel(firestoreReport)
                }
            }
            .transformLatest { model ->
                val followingFlow = model?.let {
                    // Starts from the report's own isFollowing and replaces it on each emission;
                    // mapLatest drops a copy still in progress when a newer value arrives.
                    weatherXUseCase.getIsFollowingCreatorFlow(model.creatorId, model.isFollowing)
                        .mapLatest { isFollowing -> model.copy(isFollowing = isFollowing) }
                } ?: MutableStateFlow(null)
                // For a null model the MutableStateFlow emits one null and never completes, so the
                // card stays empty until the next report arrives.
                emitAll(followingFlow)
            }
            .catch { LoggerFactory.get.warning("ReportForecastViewModel", "Failed to create weather report ui model - $it") }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * Success gives its location's coordinate, and Loading gives one only when tryGetLocation
     * finds a location; any other state yields null, which makes createWeatherReportUIModel emit
     * null.
     */
    private fun tryGetSelectedLocationCoordinate(locationWeatherStatefulData: StatefulData<LocationWeatherData>): Coordinate? {
       return when {
            locationWeatherStatefulData is StatefulData.Success -> locationWeatherStatefulData.data.location.coordinate
            locationWeatherStatefulData is StatefulData.Loading && locationWeatherStatefulData.tryGetLocation() != null
            -> locationWeatherStatefulData.tryGetLocation()?.coordinate
            else -> null
        }
    }
}
