/*
 * Assembles the user repository, which has the most dependencies in this group: thirteen resolved
 * collaborators covering persistence, locations, notifications, personal feed, premium and locale.
 * Each dependency is looked up by interface type through the provider scope, passed by name to
 * UserRepository, and returned as IUserRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.IAppStateProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.data.IUserApi
import co.cyranex.cyranex.services.user.data.UserRepository
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserRepository

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

/**
 * The object holds no state, so each invoke call does fresh lookups and builds a new
 * UserRepository, and any single shared instance has to come from the binding that calls it.
 */
internal object UserRepositoryProvider : (ProviderDsl) -> IUserRepository {

    /**
     * CCAlertsRepositoryProvider also requests IPersonalFeedUseCase, and IPremiumUseCase comes
     * from the features package rather than services, so this repository depends on a
     * feature-layer type.
     */
    override fun invoke(singleton: ProviderDsl): IUserRepository = UserRepository(
        userApi = singleton.get<IUserApi>(),
        dataPersistor = singleton.get<ICyranexDataPersistor>(),
        appScopeProvider = singleton.get<IAppScopeProvider>(),
        selectedLocationDataRepository = singleton.get<ISelectedLocationDataRepository>(),
        deviceLocationDataRepository = singleton.get<IDeviceLocationDataRepository>(),
        appStateProvider = singleton.get<IAppStateProvider>(),
        userIdProvider = singleton.get<IUserIdProvider>(),
        appContextProvider = singleton.get<IAppContextProvider>(),
        notificationsUseCase = singleton.get<INotificationsUseCase>(),
        personalFeedUseCase = singleton.get<IPersonalFeedUseCase>(),
        premiumUseCase = singleton.get<IPremiumUseCase>(),
        savedLocationsUseCase = singleton.get<ISavedLocationsUseCase>(),
        localeUseCase = singleton.get<ILocaleUseCase>()
    )
}
