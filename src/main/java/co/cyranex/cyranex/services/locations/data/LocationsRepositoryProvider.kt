/*
 * Hands out one locations repository per repository type, creating it on the first request and
 * caching it so later calls get the same instance.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.hypmap.utils.IGeocoderManager

class LocationsRepositoryProvider(
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider,
    private val geocoderManager: IGeocoderManager
) {

    /**
     * Each type's persistence key is passed to the repository built for it, so Saved and Recent
     * locations are stored under separate keys.
     */
    enum class LocationRepositoryType (
        internal val persistenceKey: String
    ) {
        Saved("SavedLocationsPersistenceKey"),
        Recent("RecentLocationsPersistenceKey")
    }

    private val locationRepositoriesMap = mutableMapOf<LocationRepositoryType, ILocationsRepository>()

    /**
     * For example, two calls with Saved return the same object, while the first call with Recent
     * builds a second, separate repository.
     */
    fun get(locationRepositoryType: LocationRepositoryType): ILocationsRepository {
        val existing = locationRepositoriesMap[locationRepositoryType]
        if (existing != null) {
            return existing
        }

        val repository = LocationsRepository(locationRepositoryType.persistenceKey, dataPersistor, geocoderManager, appScopeProvider)
        locationRepositoriesMap[locationRepositoryType] = repository
        return repository
    }
}
