/*
 * Migrates the one persisted selected location from LocationLegacy to Location, at persistence
 * version 1, under a fixed string key.
 */
package co.cyranex.cyranex.services.locations.data.migrations

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationLegacy
import co.cyranex.persistence.dataPersistor.DataMigrationProvider

class SelectedLocationWeatherData0To1MigrationProvider : DataMigrationProvider<LocationLegacy, Location>() {
    override val dataKey = "SelectedLocationPersistenceKey"
    override val targetPersistenceVersion: Int = 1
    override fun migrate(oldValue: LocationLegacy): Location = oldValue.toLocation()
}
