/*
 * Turns the selected location's activity state into activity card models for the forecast screen,
 * plus a flag for whether that card should show. Each emission of the location-activities stream
 * goes through createActivitiesFlow, which builds one model per registered activity in parallel on
 * the default dispatcher. When the location has at most one activity, it appends a suggested one.
 * shouldShowCard combines that list with connectivity, and the suspend helpers read the first
 * definitive state of the same stream to decide saving and to add activities.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain.ISuggestedActivityFinder
import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * defaultDispatcher is where model building runs and defaults to Dispatchers.Default.
 */
class ActivitiesForecastViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val activityUIModelBuilder: IActivityUIModelBuilder,
    private val suggestedActivityFinder: ISuggestedActivityFinder,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val activitiesUseCase: IActivitiesUseCase,
    private val connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Lazy, so one flow instance is created per view model and shouldShowCard combines that same
     * instance.
     */
    val activityUIModelsFlow: Flow<List<ActivityUIModel>?> by lazy {
        createActivitiesFlow()
    }

    /**
     * A null or empty list gives false even when online, and an offline state gives false for any
     * list.
     */
    val shouldShowCard: Flow<Boolean> by lazy {
        createShouldShowCardFlow()
    }

    val selectedLocationActivitiesStatefulDataFlow: Flow<StatefulData<LocationActivitiesData>> by lazy {
        selectedLocationUseCase.locationActivitiesData.asFlow()
    }

    /**
     * With no resolvable location this answers true; device locations answer false; otherwise true
     * only when no saved location matches the coordinate.
     */
    suspend fun shouldSelectedLocationBeSaved(): Boolean {
        val selectedLocation = getSelectedLocation() ?: return true
        if (selectedLocation.locationType.isDeviceLocation) {
            // Can't be saved
            return false
        }
        return savedLocationsUseCase.getSavedLocationForCoordinate(selectedLocation.coordinate) == null
    }

    suspend fun addActivity(activityId: String): Boolean {
        // Returns false without touching the use case when no location is resolved.
        val selectedLocation = getSelectedLocation() ?: return false
        activitiesUseCase.addActivityForLocation(selectedLocation, activityId)
        return true
    }

    suspend fun getSelectedLocation(): Location? =
        selectedLocationActivitiesStatefulDataFlow.firstDefinitiveState().getData()?.location

    private fun createShouldShowCardFlow(): Flow<Boolean> =
        combine(activityUIModelsFlow, connectivityUseCase.connectivityState) { activityUIModels, connectivityState ->
            !activityUIModels.isNullOrEmpty() && connectivityState.isOnline
        }

    private fun createActivitiesFlow(): Flow<List<ActivityUIModel>?> =
        selectedLocationActivitiesStatefulDataFlow.map { locationActivitiesStatefulData ->
            withContext(defaultDispatcher) {
                // Any state other than success or loading-with-data makes the flow emit null
                // rather than an empty list.
                val locationActivitiesData = locationActivitiesStatefulData.getData() ?: return@withContext null
                val activitiesData = locationActivitiesData.activitiesData
                // The weather stream is handed to the builder unconsumed, so each build reads
                // weather on its own.
                val weatherDataStatefulData = selectedLocationUseCase.locationWeatherData.asFlow()
                val locationActivityIds = locationActivitiesData.location.activityIds
                val forTime = SystemDate.now().convertToDateAndHourOnly()

                // One coroutine per activity id; awaitAll keeps results in the ids' iteration
                // order.
                val activitiesUIModelsAsync = locationActivityIds.map { activityId ->
                    async {
                        activityUIModelBuilder.buildFor(
                            activityId,
                            forTime,
                            activitiesData,
                            weatherDataStatefulData,
                            false
                        )
                    }
                }

                // Started before any await so the suggestion is found and built while the
                // registered models build.
                val suggestedActivityUIModelAsync = getSuggestedActivityUIModelAsync(
                    locationActivityIds,
                    activitiesData,
                    forTime,
                    weatherDataStatefulData
                )

                val activitiesUIModels = activitiesUIModelsAsync.awaitAll().toMutableList()

                // The suggestion goes last, after all registered activities, and may be null here.
                activitiesUIModels.add(suggestedActivityUIModelAsync.await())

                // Removes both failed builds and an absent suggestion, e.g. ids {a} with a
                // building null and suggestion s gives [s].
                activitiesUIModels.filterNotNull()
            }
        }

    // Data of a success, or the partial data carried while loading
    private fun StatefulData<LocationActivitiesData>?.getData(): LocationActivitiesData? =
        when (this) {
            is StatefulData.Success -> data
            is StatefulData.Loading -> loadingData as? LocationActivitiesData
            else -> null
        }

    /**
     * Zero or one registered activity allows a suggestion; two or more do not.
     */
    private fun shouldSuggestActivity(registeredActivitiesIds: Set<String>) =
        registeredActivitiesIds.size <= 1

    private fun CoroutineScope.getSuggestedActivityUIModelAsync(
        registeredActivitiesIds: Set<String>,
        activitiesData: ActivitiesData,
        forTime: Date,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    ): Deferred<ActivityUIModel?> = async {
        // Skipping here returns null without calling the finder at all.
        if (!shouldSuggestActivity(registeredActivitiesIds)) {
            return@async null
        }
        // A null from the finder ends with null, which the caller later filters out.
        val suggestedActivity = suggestedActivityFinder.find(activitiesData, registeredActivitiesIds, forTime)
            ?: return@async null

        // Passes true as the last argument, where registered activities pass false.
        activityUIModelBuilder.buildFor(
            suggestedActivity,
            forTime,
            activitiesData,
            weatherDataFlow,
            true
        )
    }
}
