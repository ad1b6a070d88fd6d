/*
 * Builds LocationWeatherDataDescriptor instances by pairing per-call arguments with four
 * collaborators injected once through the constructor. Callers pass the location, unit system, a
 * reason string, cancelability and read policies to get. The provider adds its own fetcher, scope
 * provider, persistence cache and connectivity use case, so every descriptor it builds shares
 * those same instances.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.core.common.UnitSystem
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy

class LocationWeatherDataDescriptorProvider(
    private val weatherDataFetcher: IWeatherDataFetcher,
    private val weatherDataScopeProvider: IWeatherDataScopeProvider,
    private val weatherDataPersistenceDataCache: WeatherDataPersistenceDataCache,
    private val connectivityUseCase: IConnectivityUseCase,
) {
    /**
     * Each call returns a new descriptor, with nothing kept between calls. The unitSystem argument
     * becomes the descriptor's userUnitSystem. loadingExistingDataReadPolicy is IgnoreExisting
     * unless given, while existingDataReadPolicy must always be passed.
     */
    fun get(
        location: Location,
        unitSystem: UnitSystem,
        reasonForCalling: String,
        isCancelable: Boolean,
        existingDataReadPolicy: ExistingDataReadPolicy,
        loadingExistingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.IgnoreExisting,
    ): LocationWeatherDataDescriptor {
        return LocationWeatherDataDescriptor(
            location = location,
            userUnitSystem = unitSystem,
            reasonForCalling = reasonForCalling,
            isCancelable = isCancelable,
            weatherDataFetcher = weatherDataFetcher,
            weatherDataScopeProvider = weatherDataScopeProvider,
            existingDataReadPolicy = existingDataReadPolicy,
            loadingExistingDataReadPolicy = loadingExistingDataReadPolicy,
            persistenceDataCache = weatherDataPersistenceDataCache,
            connectivityUseCase = connectivityUseCase,
        )
    }
}
