package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.Coordinate

/**
 * The in-memory list is exposed as LiveData, and setLocations also persists. upsertLocation
 * returns an UpsertResponse so callers can tell how the upsert ended. When locationsLimit is left
 * out, it defaults to NO_LIMIT.
 */
interface ILocationsRepository {

    /**
     * Decides whether a newly inserted location goes to the front or the back of the list.
     */
    enum class LocationsInsertPosition {
        Start, End
    }

    /**
     * The locations to hold in memory
     */
    val locations: LiveData<List<Location>>

    /**
     * Set the locations and persist them
     *
     * @param locations the new locations to set
     */
    fun setLocations(locations: List<Location>)

    /**
     * Inserts or updates a location in the location list
     * @param locationToUpsert: the location to add to the list
     * @param insertPosition: where to insert the new item
     * @param forceReposition: reposition in case we want to overwrite the position after updating an existing location
     * @param locationsLimit: limit the number of items in the list
     */
    fun upsertLocation(
        locationToUpsert: Location,
        insertPosition: LocationsInsertPosition,
        forceReposition: Boolean,
        locationsLimit: Int = NO_LIMIT
    ): UpsertResponse

    /**
     * Searches for an already saved location for the given [coordinate].
     *
     * If found, returns the found location.
     * If not found, returns `null`.
     *
     * - Parameter coordinate: A coordinate to search by.
     *
     * - Returns: A saved location; `null` if none is found.
     */
    fun getLocationForCoordinate(coordinate: Coordinate): Location?

    /**
     * Removes a location from the list
     * @param location: A location to remove
     */
    fun removeLocation(location: Location)

    /**
     * Removes all the locations
     */
    fun removeAllLocations()

    /**
     * Gets a location for ordinal (in terms of grid location)
     */
    fun getSavedLocationForOrdinal(ordinal: Int): Location?
}
