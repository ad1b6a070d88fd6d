/*
 * Builds the personal feed use case for dependency injection from the personal feed repository
 * resolved through the supplied ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PersonalFeedUseCaseProvider : (ProviderDsl) -> IPersonalFeedUseCase {
    override fun invoke(dsl: ProviderDsl): IPersonalFeedUseCase {
        // The repository is resolved when invoke runs, not when the object loads.
        return PersonalFeedUseCase(
            dsl.get<IPersonalFeedRepository>(),
        )
    }
}
