/*
 * Lets callers record a location and read back the current list of frequent locations.
 */
package co.cyranex.cyranex.services.frequentLocations.domain

import co.cyranex.cyranex.services.locations.domain.Location

interface IFrequentLocationsUseCase {
    fun updateFrequentLocationsWith(location: Location)
    val frequentLocations: List<Location>
}
