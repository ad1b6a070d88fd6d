/*
 * Converts stored frequent locations for persistence version 1, turning the queue of
 * LocationLegacy values under the data key into a collection of Location.
 */
package co.cyranex.cyranex.services.frequentLocations.data.migrations

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationLegacy
import co.cyranex.persistence.dataPersistor.DataMigrationProvider
import java.util.ArrayDeque

class FrequentLocations0To1MigrationProvider :
    DataMigrationProvider<ArrayDeque<LocationLegacy>, Collection<Location>>() {
    override val targetPersistenceVersion = 1
    override val dataKey = "FrequentLocationQueuePersistenceKey"

    override fun migrate(oldValue: ArrayDeque<LocationLegacy>): Collection<Location> {
        // Mapping keeps the deque's head-to-tail order, and an empty deque gives an empty list.
        return oldValue.map { it.toLocation() }
    }
}
