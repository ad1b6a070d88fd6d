/*
 * Exposes the user's saved locations as a chain of derived LiveData and drives loading of their
 * weather and activity data. The repository's location list is capped by the remote-config limit.
 * It is then turned into descriptors that are grouped and padded by location type, and finally
 * paired with a weather LiveData for each location. Each stage is created lazily and recomputed by
 * map on every upstream emission. Writes go straight to the saved repository, and an upsert of the
 * currently selected location is also passed to the selected-location use case. Loads read the
 * current saved list and fetch weather first, then activities, for each location.
 */
package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider.LocationRepositoryType.Saved
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository.LocationsInsertPosition.End
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy.ReadFromPersistence
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulData.Error
import co.cyranex.statefulLiveData.core.StatefulData.Loading
import co.cyranex.statefulLiveData.core.StatefulData.Success
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce

/**
 * # SavedLocationsUseCase
 * Business logic for locations the user has saved.
 * @see ISavedLocationsUseCase
 *
 * @param locationsRepositoryProvider Used to get the required LocationsRepository, for saved locations
 * @param locationDataUseCase Use to get weather and activity data for saved locations
 * @param selectedLocationUseCase Lazy, to use the required SelectedLocationUseCase
 */
internal class SavedLocationsUseCase(
    locationsRepositoryProvider: LocationsRepositoryProvider,
    private val locationDataUseCase: ILocationDataUseCase,
    private val selectedLocationUseCase: Lazy<ISelectedLocationUseCase>
) : ISavedLocationsUseCase {

    /**
     * Resolved on first access, so the provider is not queried until a member that needs the saved
     * repository is used.
     */
    private val savedLocationsRepository: ILocationsRepository by lazy {
        locationsRepositoryProvider.get(Saved)
    }

    private val locationDescriptorComparator: LocationDescriptorComparator by lazy {
        LocationDescriptorComparator()
    }

    /**
     * The limit is read from remote config on every emission, so a changed maxSavedLocations takes
     * effect the next time the repository emits; with a limit of 5 and 7 stored locations, only
     * the first 5 are exposed.
     */
    override val savedLocationsData: LiveData<List<Location>> by lazy {
        savedLocationsRepository.locations.map {
            it.take(RemoteConfigManager.config.maxSavedLocations.toInt())
        }
    }

    /**
     * Recomputes the full descriptor list, including placeholders for missing predefined types,
     * whenever the capped location list changes.
     */
    override val savedLocationDescriptors: LiveData<List<LocationDescriptor>> by lazy {
        savedLocationsData.map {
            createLocationsDescriptors(it)
        }
    }

    /**
     * Each emission pairs every descriptor with a weather LiveData that is looked up again for it,
     * in the same order as the descriptors.
     */
    override val savedLocationDescriptorsWeatherData: LiveData<List<LocationDescriptorWeatherData>> by lazy {
        savedLocationDescriptors.map {
            createSavedLocationDescriptorsWeatherData(it)
        }
    }


    override fun upsertLocation(locationToUpsert: Location): UpsertResponse {
        // Appends at the end and is capped by the same maxSavedLocations. An existing location is
        // updated in place, not moved.
        val upsertResponse = savedLocationsRepository.upsertLocation(
            locationToUpsert,
            End,
            forceReposition = false,
            locationsLimit = RemoteConfigManager.config.maxSavedLocations.toInt()
        )
        // A stored change is passed on only when it concerns the location that is currently
        // selected, so the selected-location use case holds the updated fields; Lazy.value
        // resolves that use case on its first use here.
        if (upsertResponse.wasUpserted && isSelectedLocation(
                locationToUpsert
            )
        ) {
            selectedLocationUseCase.value.setLocation(locationToUpsert)
        }
        return upsertResponse
    }

    override fun removeLocation(location: Location) {
        savedLocationsRepository.removeLocation(location)
    }

    /**
     * Trims the list before storing it, so locations beyond the limit are discarded, not just
     * hidden from savedLocationsData.
     */
    override fun setSaveLocations(savedLocations: List<Location>) {
        savedLocationsRepository.setLocations(
            savedLocations.take(RemoteConfigManager.config.maxSavedLocations.toInt())
        )
    }

    override fun getSavedLocationForCoordinate(coordinate: Coordinate): Location? =
        savedLocationsRepository.getLocationForCoordinate(coordinate)

    override fun getSavedLocationForOrdinal(ordinal: Int): Location? =
        savedLocationsRepository.getSavedLocationForOrdinal(ordinal)

    /**
     * Loads every saved location with the ReadFromPersistence policy and no exclusions.
     */
    override fun loadSavedLocationsData(reasonForCalling: String) {
        loadSavedLocationsDataExcept(
            emptyList(),
            reasonForCalling,
            ReadFromPersistence
        )
    }

    override fun loadSavedLocationsDataExceptSelectedLocation(
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ) {
        // Waits for the selected location's combined data; on Success that location is excluded
        // from the load, and on Error nothing is excluded. Any other state, such as Loading,
        // starts no load here.
        selectedLocationUseCase.value.locationWeatherActivitiesData.observeOnce({ statefulLocationWeatherActivitiesData ->
            when (statefulLocationWeatherActivitiesData) {
                is Success -> loadSavedLocationsDataExcept(
                    listOf(statefulLocationWeatherActivitiesData.data.location),
                    reasonForCalling,
                    existingDataReadPolicy
                )
                is Error -> loadSavedLocationsDataExcept(
                    emptyList(),
                    reasonForCalling,
                    existingDataReadPolicy
                )
                else -> Unit
            }
        })
    }

    /**
     * Compares by equality against the location held in the selected weather data, and accepts the
     * partial data of a Loading state when it is a LocationWeatherData. No value, an Error or any
     * other state gives null, which never equals the non-null argument, so the result is false.
     */
    private fun isSelectedLocation(location: Location): Boolean {
        return selectedLocationUseCase.value.locationWeatherData.value?.let {
            when (it) {
                is Success -> it.data
                is Loading -> it.loadingData as? LocationWeatherData
                else -> null
            }
        }?.location == location
    }

    private fun createSavedLocationDescriptorsWeatherData(locationDescriptors: List<LocationDescriptor>): List<LocationDescriptorWeatherData> {
        // Folding into a fresh mutable list keeps the input order, with one wrapper per
        // descriptor.
        return locationDescriptors.fold(mutableListOf()) { list, locationDescriptor ->
            list.add(
                LocationDescriptorWeatherData(
                    locationDescriptor,
                    getLocationWeatherDataWithLoadingState(locationDescriptor)
                )
            )
            list
        }
    }

    private fun getLocationWeatherDataWithLoadingState(locationDescriptor: LocationDescriptor): LiveData<StatefulData<LocationWeatherData>> {
        // A descriptor without a location gets its own new LiveData that stays in Loading, since
        // there is no location to fetch weather for.
        return locationDescriptor.location?.let {
            locationDataUseCase.observeWeatherDataWithLoadingState(it)
        }
            ?: mutableStatefulLiveDataOf(Loading<LocationWeatherData>())


    }

    private fun loadSavedLocationsDataExcept(
        excludedLocations: List<Location>,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ) {
        fetchDataForSavedLocations(
            excludedLocations,
            reasonForCalling,
            existingDataReadPolicy
        )
    }

    private fun fetchDataForSavedLocations(
        excludedLocations: List<Location>,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ) {
        // Takes the current capped list; subtract returns a set, so a location listed twice loads
        // once, and excluded locations, matched by equals, are skipped.
        savedLocationsData.observeOnce({ locations ->
            locations.subtract(excludedLocations).forEach { location ->
                locationDataUseCase.loadWeatherData(
                    location,
                    reasonForCalling,
                    existingDataReadPolicy
                ).whenDone {
                    // Activities for a location load only after its weather load finishes, chained
                    // through whenDone. They use the same read policy but get no reason string.
                    locationDataUseCase.loadActivitiesData(location, existingDataReadPolicy)
                }
            }
        })
    }

    /**
     * Example: one location of a predefined type plus two of a custom type give the groups
     * {predefined: 1, custom: 2}. Every other predefined type then gets a placeholder, and the
     * flattened list is ordered by locationDescriptorComparator rather than by saved order.
     */
    private fun createLocationsDescriptors(locations: List<Location>): List<LocationDescriptor> {
        val locationDescriptorsGroupedByType = groupLocationsByType(locations)
        addMissingLocationTypesToGroup(locationDescriptorsGroupedByType)
        val locationDescriptors = mutableListOf<LocationDescriptor>()
        locationDescriptorsGroupedByType.values.forEach {
            locationDescriptors.addAll(it)
        }
        return locationDescriptors
            .sortedWith(locationDescriptorComparator)
    }

    private fun groupLocationsByType(locations: List<Location>): MutableMap<LocationType, MutableList<LocationDescriptor>> {
        val locationsGroupedByType = mutableMapOf<LocationType, MutableList<LocationDescriptor>>()
        // The first location of each type opens that type's group. Later locations join it only
        // for types that are not predefined, so a second location of a predefined type is left out
        // of the descriptors.
        locations.forEach { location ->
            if (!locationsGroupedByType.containsKey(location.locationType)) {
                locationsGroupedByType[location.locationType] =
                    mutableListOf(location.toLocationDescriptor())
            } else if (!location.locationType.isPreDefined) {
                locationsGroupedByType[location.locationType]?.add(location.toLocationDescriptor())
            }
        }

        return locationsGroupedByType
    }

    private fun addMissingLocationTypesToGroup(locationDescriptorsGroupedByType: MutableMap<LocationType, MutableList<LocationDescriptor>>) {
        // Every predefined type ends up with at least one descriptor; a type with no saved
        // location gets one built from the type alone.
        LocationType.values().forEach { locationType ->
            if (locationType.isPreDefined && !locationDescriptorsGroupedByType.containsKey(
                    locationType
                )
            ) {
                locationDescriptorsGroupedByType[locationType] =
                    mutableListOf(LocationDescriptor(locationType))
            }
        }
    }
}
