/*
 * Migrates a persisted list of legacy locations to Location at persistence version 1. Subclasses
 * supply the storage key.
 */
package co.cyranex.cyranex.services.locations.data.migrations

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationLegacy
import co.cyranex.persistence.dataPersistor.DataMigrationProvider

/**
 * Locations object changed
 */
abstract class Locations0To1MigrationProvider : DataMigrationProvider<List<LocationLegacy>, List<Location>>() {
    override val targetPersistenceVersion = 1
    /**
     * Order is kept, and each entry is converted by toLocation.
     */
    override fun migrate(oldValue: List<LocationLegacy>) = oldValue.map { it.toLocation() }
}
