/*
 * Builds the notifications use case from six collaborators resolved by type from the given
 * ProviderDsl. These combine notification storage and utilities with device location and location
 * data lookups, the app context provider and a weather parameter mapper.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.data.INotificationsRepository
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.notifications.domain.NotificationsUseCase
import co.cyranex.presentationmapper.IWeatherParameterMapper
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object NotificationsUseCaseProvider : (ProviderDsl) -> INotificationsUseCase {
    /**
     * Arguments are passed positionally, so their order must follow the NotificationsUseCase
     * constructor, and any new dependency needs a get call at the matching position.
     */
    override fun invoke(singleton: ProviderDsl): INotificationsUseCase = NotificationsUseCase(
        singleton.get<INotificationsRepository>(),
        singleton.get<INotificationUtils>(),
        singleton.get<IDeviceLocationUseCase>(),
        singleton.get<ILocationDataUseCase>(),
        singleton.get<IAppContextProvider>(),
        singleton.get<IWeatherParameterMapper>()
    )
}
