/*
 * Creates the premium use case on top of the purchases use case resolved from the given
 * ProviderDsl, so it depends on the purchases layer rather than on a repository directly.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.premium.domain.PremiumUseCase
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PremiumUseCaseProvider : (ProviderDsl) -> IPremiumUseCase {
    override fun invoke(singleton: ProviderDsl): IPremiumUseCase = PremiumUseCase(
        singleton.get<IPurchasesUseCase>()
    )
}
