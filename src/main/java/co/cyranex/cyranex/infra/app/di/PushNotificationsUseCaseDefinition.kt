/*
 * Creates the push notifications use case for the container; invoke returns a new instance whose
 * push notifications repository is resolved from the ProviderDsl by type.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.PushNotificationsUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object PushNotificationsUseCaseDefinition : (ProviderDsl) -> IPushNotificationsUseCase {
    override fun invoke(singleton: ProviderDsl): IPushNotificationsUseCase {
        return PushNotificationsUseCase(
            pushNotificationsRepository = singleton.get()
        )
    }
}
