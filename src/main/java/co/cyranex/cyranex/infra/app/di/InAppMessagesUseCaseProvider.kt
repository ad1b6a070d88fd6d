/*
 * Creates the in-app messages use case around the messages repository looked up from the given
 * ProviderDsl, and exposes it only through the IInAppMessagesUseCase interface.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesRepository
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessagesUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object InAppMessagesUseCaseProvider : (ProviderDsl) -> IInAppMessagesUseCase {
    override fun invoke(singleton: ProviderDsl): IInAppMessagesUseCase = InAppMessagesUseCase(
        singleton.get<IInAppMessagesRepository>()
    )
}
