package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy

/**
 * The three properties are views of one saved list: descriptors, descriptors with weather, and
 * plain locations. upsertLocation takes no position or limit, unlike ILocationsRepository; per its
 * doc it inserts at the top. The except-selected load skips the selected location, whose data is
 * loaded elsewhere. It reads persistence by default.
 */
interface ISavedLocationsUseCase {
    /**
     * The saved locations data to hold in memory as [LocationDescriptor]
     */
    val savedLocationDescriptors: LiveData<List<LocationDescriptor>>

    /**
     * The saved locations data to hold in memory as [LocationDescriptorWeatherData]
     */
    val savedLocationDescriptorsWeatherData: LiveData<List<LocationDescriptorWeatherData>>

    /**
     * The saved locations data to hold in memory
     */
    val savedLocationsData: LiveData<List<Location>>

    /**
     * Set the saved locations and persist them
     *
     * @param savedLocations the new saved locations to set
     */
    fun setSaveLocations(savedLocations: List<Location>)

    /**
     * Loads saved data and loading states
     * Used to display the latest data and loading states of the saved locations
     * @param reasonForCalling: the reason this method was called
     */
    fun loadSavedLocationsData(reasonForCalling: String)

    /**
     * Loads saved locations data, except for the currently selected location (who's data will be loaded externally)
     * Used to display the latest data and loading states of the saved locations
     * @param reasonForCalling: the reason this method was called
     * @param existingDataReadPolicy: shall we get and display existing data/loading state
     */
    fun loadSavedLocationsDataExceptSelectedLocation(reasonForCalling: String, existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence)

    /**
     * Inserts a saved location to the top of the list
     * @param locationToUpsert: the saved location to add to the list
     */
    fun upsertLocation(locationToUpsert: Location): UpsertResponse

    /**
     * Removes a saved location
     * @param location: the saved location to remove
     */
    fun removeLocation(location: Location)

    /**
     * Searches for an already saved location for the given [coordinate].
     *
     * If found, returns the found location.
     * If not found, returns `null`.
     *
     * - Parameter coordinate: A coordinate to search by.
     *
     * - Returns: A found location; `null` if none is found.
     */
    fun getSavedLocationForCoordinate(coordinate: Coordinate): Location?

    /**
     * Gets a saved location for ordinal (in terms of grid location)
     */
    fun getSavedLocationForOrdinal(ordinal: Int): Location?
}
