/*
 * Keeps an ordered list of saved locations in memory, publishes read-only copies through LiveData,
 * and writes every change as JSON under one persistence key. Construction blocks while the stored
 * list is loaded, decoded and given any missing country codes. Upserts match an existing entry by
 * coordinate first, then by type for predefined types, and either replace it, move it, or refuse
 * when the types differ. Each in-memory change is published at once, while the write to the
 * persistor is queued on a single coroutine executor running on the IO dispatcher, so writes run
 * one at a time in the order they were sent.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository.LocationsInsertPosition
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UpsertResponse
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.ConcurrentQueueOperation
import co.cyranex.core.concurrent.createSingleCoroutineExecutor
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.putValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Repository over one persistence key; the list held in _locations is the working copy that the
 * mutating methods edit in place before republishing a fresh copy.
 */
class LocationsRepository(
    private val persistenceKey: String,
    private val dataPersistor: ICyranexDataPersistor,
    private val geocoderManager: IGeocoderManager,
    appScopeProvider: IAppScopeProvider,
) : ILocationsRepository {
    /**
     * Assigned in init only after the restore, from a mapping that copies each value, so observers
     * never hold the mutable working list.
     */
    override val locations: LiveData<List<Location>>
    private val exceptionHandler = createExceptionHandler()
    /**
     * Declared before _locations and init, so the executor already exists when the restore in init
     * queues its first save.
     */
    private val singleCoroutineExecutor: SendChannel<ConcurrentQueueOperation> =
        appScopeProvider.appScope.createSingleCoroutineExecutor(
            context = Dispatchers.IO + exceptionHandler,
        )

    private val _locations = MutableLiveData<MutableList<Location>>()

    /**
     * Property initializers above run first, so the restore can publish to _locations and enqueue
     * a persist.
     */
    init {
        restoreLocationsFromPersistor()

        locations = _locations.map { it.toList() }
    }

    /**
     * Runs under the instance lock together with removeLocation, so two upserts cannot interleave
     * their read, edit and publish of the working list.
     */
    @Synchronized
    override fun upsertLocation(
        locationToUpsert: Location,
        insertPosition: LocationsInsertPosition,
        forceReposition: Boolean,
        locationsLimit: Int,
    ): UpsertResponse {
        val locationsList = storedLocationsMutableList()
        val existingLocationIndexWithSameCoordinate =
            getSameCoordinateIndex(locationsList, locationToUpsert)

        // The index is -1 when indexOfFirst finds no match, so this branch runs only for a real
        // coordinate match.
        if (existingLocationIndexWithSameCoordinate >= 0 &&
            existingLocationIndexWithSameCoordinate < locationsList.size
        ) {
            return upsertExistingLocation(
                locationsList,
                existingLocationIndexWithSameCoordinate,
                locationToUpsert,
                forceReposition,
                insertPosition,
                locationsLimit
            )
        }

        // A predefined type may hold only one entry, so a new location of that type replaces or
        // moves the existing one even when its coordinate differs.
        if (locationToUpsert.locationType.isPreDefined) {
            val existingLocationIndexWithSameType =
                getSameTypeIndex(locationsList, locationToUpsert)

            if (existingLocationIndexWithSameType >= 0 &&
                existingLocationIndexWithSameType < locationsList.size
            ) {
                return upsertExistingLocation(
                    locationsList,
                    existingLocationIndexWithSameType,
                    locationToUpsert,
                    forceReposition,
                    insertPosition,
                    locationsLimit
                )
            }
        }

        // No match was found, so the location is added as new, subject to the limit.
        val locationSaved =
            saveLocation(insertPosition, locationsList, locationToUpsert, locationsLimit)

        return UpsertResponse(locationSaved)
    }

    /**
     * Deletes only the first entry whose coordinate equals the argument's; other fields are not
     * compared, and with no match nothing is published or saved.
     */
    @Synchronized
    override fun removeLocation(location: Location) {
        val locationsList = storedLocationsMutableList()
        val existingLocationIndexWithSameCoordinate =
            getSameCoordinateIndex(locationsList, location)

        if (existingLocationIndexWithSameCoordinate >= 0 &&
            existingLocationIndexWithSameCoordinate < locationsList.size
        ) {
            locationsList.removeAt(existingLocationIndexWithSameCoordinate)
            updateLocationsListAndSaveToPersistor(locationsList)
        }
    }

    /**
     * Publishes an empty list at once, then queues removal of the key rather than saving an empty
     * JSON list; whether the enqueue succeeded is not reported to callers.
     */
    override fun removeAllLocations() {
        _locations.putValue(mutableListOf())
        singleCoroutineExecutor.trySend(
            ConcurrentQueueOperation(
                operation = {
                    dataPersistor.remove(persistenceKey)
                }
            )
        ).isSuccess
    }

    /**
     * Replaces the whole list as given, without the type or country-code conversion that upserts
     * and the restore apply.
     */
    override fun setLocations(locations: List<Location>) {
        updateLocationsListAndSaveToPersistor(locations)
    }

    /**
     * Reads the current published value, so it returns null both before any value is set and when
     * no coordinate matches.
     */
    override fun getLocationForCoordinate(coordinate: Coordinate): Location? {
        return _locations.value.orEmpty().firstOrNull { it.coordinate == coordinate }
    }

    /**
     * The ordinal is a zero-based list position; getOrNull yields null for negative or too-large
     * values.
     */
    override fun getSavedLocationForOrdinal(ordinal: Int): Location? =
        _locations.value.orEmpty().getOrNull(ordinal)

    /**
     * A matched entry of a different type is left untouched and returned as oldLocation with
     * wasUpserted false, which callers can use to report the conflict.
     */
    private fun upsertExistingLocation(
        locationsList: MutableList<Location>,
        sameCoordinateOrSamePredefinedIndex: Int,
        locationToUpsert: Location,
        forceReposition: Boolean,
        insertPosition: LocationsInsertPosition,
        locationsLimit: Int,
    ): UpsertResponse {
        val existingLocation = locationsList[sameCoordinateOrSamePredefinedIndex]
        val isSameType = locationToUpsert.locationType == existingLocation.locationType

        return if (!isSameType) {
            UpsertResponse(
                wasUpserted = false,
                oldLocation = existingLocation
            )
        } else {
            // Example: with limit 5 and five entries, the matched entry is removed first, so size
            // 4 passes the limit check and the location is reinserted at Start or End; if the save
            // still fails, the old entry goes back at its original index.
            if (forceReposition) {
                locationsList.removeAt(sameCoordinateOrSamePredefinedIndex)
                val locationSaved =
                    saveLocation(insertPosition, locationsList, locationToUpsert, locationsLimit)
                if (!locationSaved) {
                    locationsList.add(sameCoordinateOrSamePredefinedIndex, existingLocation)
                }

                UpsertResponse(
                    wasUpserted = locationSaved,
                    oldLocation = existingLocation
                )
            } else {
                // Overwrites in place, so the entry keeps its position in the list.
                updateLocation(sameCoordinateOrSamePredefinedIndex, locationsList, locationToUpsert)

                UpsertResponse(
                    wasUpserted = true,
                    oldLocation = existingLocation
                )
            }
        }
    }

    private fun saveLocation(
        position: LocationsInsertPosition,
        locationsList: MutableList<Location>,
        location: Location,
        locationsLimit: Int,
    ): Boolean {
        // A limit of zero or less means no limit; for example, limit 3 with three entries refuses
        // the add and nothing is published or saved.
        if ((locationsLimit > 0) && locationsList.size >= locationsLimit) {
            return false
        }

        addLocationToLocationsList(
            position,
            locationsList,
            getLocationWithNewType(location)
        )

        updateLocationsListAndSaveToPersistor(locationsList)

        return true
    }

    private fun updateLocation(
        position: Int,
        mutableList: MutableList<Location>,
        location: Location
    ) {
        updateLocationToLocationsList(mutableList, position, getLocationWithNewType(location))
        updateLocationsListAndSaveToPersistor(mutableList)
    }

    /**
     * Out-of-range positions are ignored silently, so no exception is thrown and nothing in the
     * list changes.
     */
    private fun updateLocationToLocationsList(
        mutableList: MutableList<Location>,
        position: Int,
        locationWithNewType: Location,
    ) {
        if (position >= 0 && position < mutableList.size) {
            mutableList[position] = locationWithNewType
        }
    }

    /**
     * Publishes a copy before queuing the save, so later in-place edits of the argument do not
     * alter the published list; the save still receives that argument itself.
     */
    private fun updateLocationsListAndSaveToPersistor(locationsList: List<Location>) {
        _locations.putValue(locationsList.toMutableList())
        saveLocationsListToPersistor(locationsList)
    }

    /**
     * Predefined types pass through unchanged; any other type is converted by
     * Location.getWithGeneralType before storing.
     */
    private fun getLocationWithNewType(location: Location): Location {
        return if (location.locationType.isPreDefined) {
            location
        } else {
            Location.getWithGeneralType(location)
        }
    }

    private fun addLocationToLocationsList(
        position: LocationsInsertPosition,
        locationsList: MutableList<Location>,
        location: Location,
    ) {
        when (position) {
            LocationsInsertPosition.Start -> locationsList.add(0, location)
            LocationsInsertPosition.End -> locationsList.add(location)
        }
    }

    private fun getSameTypeIndex(
        locationsList: List<Location>,
        location: Location,
    ) = locationsList.indexOfFirst { it.locationType == location.locationType }

    private fun getSameCoordinateIndex(
        locationsList: List<Location>,
        location: Location,
    ) = locationsList.indexOfFirst { it.coordinate == location.coordinate }

    // Blocks until the persisted locations are loaded, so the repository starts with them
    private fun restoreLocationsFromPersistor() {
        // Runs on the thread that constructs the repository; a missing string or a null decode
        // result both yield an empty list.
        runBlocking {
            val restoredLocations =
                dataPersistor.loadAsString(persistenceKey)
                    ?.let {
                        JsonSerializer.decodeFromStringNullable<List<Location>>(
                            it,
                            null,
                            JsonSerializer.LogType.EnabledHideEncodedString
                        )
                    }
                    .orEmpty()
                    .addCountryCodes()

            // Republishes the restored list and queues its save, so any country codes added during
            // loading are persisted.
            updateLocationsListAndSaveToPersistor(restoredLocations)
        }
    }

    /**
     * Only entries with a blank country code call the geocoder, and a blank geocoder answer leaves
     * the entry unchanged.
     */
    private fun List<Location>.addCountryCodes() = map {
        var location = it
        if (location.countryCode.isBlank()) {
            val countryCode = geocoderManager.getCountryCode(location.coordinate)
            if (countryCode.isNotBlank()) {
                location = Location.getWithCountryCode(location, countryCode)
            }
        }
        location
    }

    /**
     * Serializes the list when the queued operation runs, not when it is sent; whether the enqueue
     * succeeded is discarded.
     */
    private fun saveLocationsListToPersistor(locations: List<Location>) {
        singleCoroutineExecutor.trySend(
            ConcurrentQueueOperation(
                operation = {
                    dataPersistor.saveString(
                        JsonSerializer.encodeToString(locations),
                        persistenceKey
                    )
                }
            )
        ).isSuccess
    }

    /**
     * Errors from queued persistor operations are logged with the key and are not rethrown.
     */
    private fun createExceptionHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(
            exceptionHandler = { _, e ->
                LoggerFactory.get.error(
                    tag = "LocationsRepository",
                    message = "Error while trying to perform action to " +
                            "persistor with key $persistenceKey - $e"
                )
            }
        )
    }

    /**
     * Returns the live working list itself rather than a copy, so callers' edits change it before
     * they publish.
     */
    private fun storedLocationsMutableList(): MutableList<Location> =
        _locations.value ?: mutableListOf()
}
