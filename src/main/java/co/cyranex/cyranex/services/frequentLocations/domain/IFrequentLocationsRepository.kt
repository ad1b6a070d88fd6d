/*
 * Exposes a queue of locations and a method that updates it with a given location.
 */
package co.cyranex.cyranex.services.frequentLocations.domain

import co.cyranex.cyranex.services.locations.domain.Location
import java.util.Queue

interface IFrequentLocationsRepository {
    val locationQueue: Queue<Location>
    fun updateLocationQueueWith(location: Location)
}
