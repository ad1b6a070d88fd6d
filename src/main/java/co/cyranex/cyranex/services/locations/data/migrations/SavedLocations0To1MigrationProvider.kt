/*
 * Runs the legacy location list migration on data stored under the saved locations key.
 */
package co.cyranex.cyranex.services.locations.data.migrations

import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider

/**
 * Locations object changed
 */
class SavedLocations0To1MigrationProvider : Locations0To1MigrationProvider() {
    override val dataKey = LocationsRepositoryProvider.LocationRepositoryType.Saved.persistenceKey
}
