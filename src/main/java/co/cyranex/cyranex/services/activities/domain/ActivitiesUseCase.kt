/*
 * Combines saved locations, the current device location and activity metadata into a list of
 * activities, each paired with the locations registered for it, and publishes that list through
 * LiveData. A change in any of the three sources queues a rebuild through singleCoroutineExecutor.
 * Each rebuild reads the latest values of the other two sources. The registered activities
 * LiveData is derived from that list: it keeps only activities that have locations and attaches
 * per-location data observation. Changing a location's activities writes to the user use case for
 * the device location, or to saved locations otherwise, while metadata lookups go to the
 * repository.
 */
package co.cyranex.cyranex.services.activities.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.utils.extensions.isLocationSupported
import co.cyranex.core.concurrent.ConcurrentQueueOperation
import co.cyranex.core.concurrent.createSingleCoroutineExecutor
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mapToLiveData
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.map as mapLiveData

class ActivitiesUseCase(
    private val activitiesRepository: IActivitiesRepository,
    internal val savedLocationsUseCase: ISavedLocationsUseCase,
    private val locationDataUseCase: ILocationDataUseCase,
    private val appScopeProvider: IAppScopeProvider,
    private val userUseCase: IUserUseCase,
    internal val deviceLocationUseCase: IDeviceLocationUseCase
) : IActivitiesUseCase {

    /**
     * Rebuilds are sent to this executor on Dispatchers.Default instead of running inside the
     * MediatorLiveData callbacks.
     */
    private val singleCoroutineExecutor = appScopeProvider.appScope.createSingleCoroutineExecutor(
            Dispatchers.Default
    )

    /**
     * The repository flow is exposed as is, and each rebuild reads its current value
     * synchronously.
     */
    override val activitiesAndStateMetadataFlow: StateFlow<Map<String, ActivityAndStateMetadata>> =
        activitiesRepository.activitiesAndStateMetadataFlow

    // Rebuilds the activities list whenever saved locations, device location or metadata change
    override val activities: MediatorLiveData<List<LocationsPerActivity>> by lazy {
        MediatorLiveData<List<LocationsPerActivity>>().apply {
            // Device location only counts when its current state is Success; otherwise null is
            // passed and the device descriptor falls back to the last seen location.
            addSource(savedLocationsUseCase.savedLocationDescriptors) { savedLocations ->
                singleCoroutineExecutor.trySend(ConcurrentQueueOperation {
                    buildAllActivitiesFromLocations(
                        savedLocations,
                        (deviceLocationUseCase.deviceLocation.value as? StatefulData.Success<Location>)?.data,
                        activitiesAndStateMetadataFlow.value
                    )
                }).isSuccess
            }
            addSource(deviceLocationUseCase.deviceLocation.mapToLiveData()) { deviceLocation ->
                singleCoroutineExecutor.trySend(ConcurrentQueueOperation {
                    buildAllActivitiesFromLocations(
                        savedLocationsUseCase.savedLocationDescriptors.value,
                        deviceLocation,
                        activitiesAndStateMetadataFlow.value
                    )
                }).isSuccess
            }
            // Metadata decides which activity ids are supported and which activities are listed
            // with no locations, so a metadata change alone can change the result.
            addSource(activitiesAndStateMetadataFlow.asLiveData()) { metadata ->
                singleCoroutineExecutor.trySend(ConcurrentQueueOperation {
                    val deviceLocation =
                        (deviceLocationUseCase.deviceLocation.value as? StatefulData.Success<Location>)?.data
                    buildAllActivitiesFromLocations(
                        savedLocationsUseCase.savedLocationDescriptors.value,
                        deviceLocation,
                        metadata
                    )
                }).isSuccess
            }
        }
    }

    /**
     * Lazy, and recomputed on every emission of activities.
     */
    override val registeredActivitiesLocationsActivitiesData: LiveData<List<LocationsActivitiesDataPerActivity>> by lazy {
        activities.mapLiveData {
            createRegisteredActivitiesLocationsWeatherData(it)
        }
    }

    override fun loadActivitiesMetadata() {
        activitiesRepository.loadActivitiesMetadata()
    }

    override fun reloadActivitiesMetadata() {
        activitiesRepository.reloadActivitiesMetadata()
    }

    /**
     * Returns null for an unknown id; isActivitySupported and filterByLimitations rely on that
     * null.
     */
    override suspend fun getActivityAndStateMetaData(activityId: String): ActivityAndStateMetadata? =
        activitiesRepository.getActivitiesAndStatesMetadata()[activityId]

    override suspend fun getAllActivitiesIds(): List<String> =
        activitiesRepository.getActivitiesAndStatesMetadata().keys.toList()

    override suspend fun getLabelsMetadata(): List<ActivityLabel> =
        activitiesRepository.getActivityLabelsMetadata()

    /**
     * The filter runs again for every emission of saved location descriptors.
     */
    override fun getSavedLocationsForActivity(activityId: String): LiveData<List<LocationDescriptor>> =
        savedLocationsUseCase.savedLocationDescriptors.map(appScopeProvider.appScope) {
            it.filterByLimitations(activityId)
        }

    /**
     * For example, with activityIds {run, swim}, adding swim returns early and writes nothing,
     * while adding ski replaces the set with {run, swim, ski}.
     */
    override fun addActivityForLocation(location: Location, activityId: String) {
        val newActivityIds = location.activityIds.toMutableSet()
        val isNewActivity = newActivityIds.add(activityId)
        if (!isNewActivity) return
        replaceActivitiesForLocation(location, newActivityIds)
    }

    override fun replaceActivitiesForLocation(
        location: Location,
        activityIds: Set<String>
    ) {
        // Device location activities are stored with the user rather than on a saved location; the
        // refresh is called after the ids are stored, so any location it yields is paired with the
        // new ids.
        when(location.locationType.isDeviceLocation) {
            true -> {
                userUseCase.replaceDeviceLocationActivityIds(activityIds)
                deviceLocationUseCase.refreshDeviceLocation()
            }
            false -> {
                // A copy of the location carrying the new ids is upserted, which changes the saved
                // descriptors this use case observes.
                val updatedLocation = Location.get(location, activityIds)
                savedLocationsUseCase.upsertLocation(updatedLocation)
            }
        }
    }

    private fun createRegisteredActivitiesLocationsWeatherData(allActivities: List<LocationsPerActivity>) =
        arrayListOf<LocationsActivitiesDataPerActivity>().apply {
            // Activities without locations are skipped. Because each location is its own key,
            // equal locations collapse into one entry.
            allActivities.forEach { activity ->
                if (activity.locations.isNotEmpty()) add(
                    LocationsActivitiesDataPerActivity(
                        activityId = activity.activityId,
                        locationsActivitiesData = activity.locations.associateBy(
                            keySelector = { it },
                            valueTransform = { location ->
                                locationDataUseCase.observeActivitiesDataWithLoadingState(location)
                            }
                        )
                    )
                )
            }
        }

    /**
     * The result is built in four steps: fix the device location's activity ids, group locations
     * by supported activity id, add metadata activities that have no locations, then sort by
     * location count. Null descriptors count as an empty list, so metadata-only activities still
     * appear. Descriptors whose location is null are dropped.
     */
    private suspend fun buildAllActivitiesFromLocations(
        locationDescriptors: List<LocationDescriptor>?,
        newDeviceLocation: Location?,
        activitiesAndStateMetadata: Map<String, ActivityAndStateMetadata>
    ) {
        val locationsWithCorrectActivityIds = (locationDescriptors ?: emptyList()).mapNotNull {
            it.applyDeviceLocationActivitiesIds(newDeviceLocation).location
        }
        val activitiesWithLocations = locationsWithCorrectActivityIds.mapActivitiesToLocations()
        val allActivitiesMap: Map<String, List<Location>> = activitiesWithLocations.addMissingActivities(activitiesAndStateMetadata)
        val allActivities = allActivitiesMap.sortByNumberOfLocationsPerActivity()
        activities.putValue(allActivities)
    }

    /**
     * Only device descriptors change. Start from the last seen location with activities. If a
     * different new device location arrived, pair it with the stored device activity ids instead;
     * for example, last seen X with {run} and new Y gives Y with the stored ids. If both are null,
     * the descriptor is returned unchanged.
     */
    private fun LocationDescriptor.applyDeviceLocationActivitiesIds(newDeviceLocation: Location?): LocationDescriptor {
        var descriptorToReturn = this
        if (this.locationType.isDeviceLocation) {
            var fullDeviceLocation = userUseCase.lastSeenLocationWithActivities
            if (newDeviceLocation != null && newDeviceLocation != fullDeviceLocation) {
                // The new device location differs from the last seen one, so attach the stored device location activities to it
                fullDeviceLocation = Location.get(newDeviceLocation, userUseCase.deviceLocationActivitiesIds)
            }
            if (fullDeviceLocation != null) {
                descriptorToReturn = LocationDescriptor(LocationType.DeterminedDeviceLocation, fullDeviceLocation)
            }
        }
        return descriptorToReturn
    }

    /**
     * sortedByDescending is stable, so ties keep map order. For example, {run: [A, B], swim: [A],
     * ski: []} stays run, swim, ski, and swim and ski keep their relative order if their counts
     * are equal.
     */
    private fun Map<String, List<Location>>.sortByNumberOfLocationsPerActivity(): List<LocationsPerActivity> =
        toList()
            .sortedByDescending { (_, value) -> value.size }
            .map { (key, value) ->
                LocationsPerActivity(key, value)
            }

    /**
     * Only absent ids get an empty list, so grouped locations are never overwritten. The copy
     * keeps insertion order, so added ids come after grouped ones.
     */
    private fun Map<String, List<Location>>.addMissingActivities(activitiesAndStateMetadata: Map<String, ActivityAndStateMetadata>): Map<String, List<Location>> =
        toMutableMap().apply {
            activitiesAndStateMetadata.keys.forEach { activityId ->
                if (!containsKey(activityId)) {
                    set(activityId, emptyList())
                }
            }
        }

    /**
     * A location with several activity ids is added under each of them. For example, A with {run,
     * swim} lands in both lists.
     */
    private suspend fun List<Location>.mapActivitiesToLocations() = this
        .fold(mutableMapOf<String, List<Location>>()) { activitiesMap, location ->
            location.activityIds.forEach {
                activitiesMap.addActivityAndLocationToMap(it, location)
            }
            activitiesMap
        }

    private suspend fun MutableMap<String, List<Location>>.addActivityAndLocationToMap(
        activityId: String,
        location: Location
    ) {
        // Ids missing from the metadata are dropped here, so unknown activities never get their
        // own entry.
        if (!activityId.isActivitySupported()) return
        val existingList = this[activityId]
        if (existingList == null) {
            this[activityId] = listOf(location)
        } else {
            // Stored values are read-only lists, so a new list with the location appended replaces
            // the old one.
            this[activityId] = existingList.toMutableList().apply { add(location) }
        }
    }

    /**
     * Every check reads the repository metadata again, once per activity id per location.
     */
    private suspend fun String.isActivitySupported() =
        getActivityAndStateMetaData(this) != null

    /**
     * Returns nothing for an unknown activity. Passing null keeps the device descriptor at the
     * last seen location with its stored activities before the support check.
     */
    private suspend fun List<LocationDescriptor>.filterByLimitations(activityId: String): List<LocationDescriptor> {
        val activityLimitationsMetadata = getActivityAndStateMetaData(activityId)
            ?: return emptyList()
        return this
            .map { it.applyDeviceLocationActivitiesIds(newDeviceLocation = null) }
            .filter { activityLimitationsMetadata.isLocationSupported(it.location) }
    }
}
