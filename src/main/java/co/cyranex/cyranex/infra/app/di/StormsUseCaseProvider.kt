/*
 * Builds the storms use case for dependency injection from the storms repository resolved through
 * the supplied ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.features.storms.domain.StormsUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object StormsUseCaseProvider : (ProviderDsl) -> IStormsUseCase {
    override fun invoke(dsl: ProviderDsl): IStormsUseCase {
        // Each invoke constructs a new StormsUseCase.
        return StormsUseCase(
            dsl.get<IStormsRepository>(),
        )
    }
}
