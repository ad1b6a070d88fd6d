/*
 * Supplies the purchases use case, giving it the IPurchasesRepositoryProvider resolved from the
 * given ProviderDsl rather than a repository instance; PremiumUseCaseProvider in turn requests
 * IPurchasesUseCase.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.purchases.data.IPurchasesRepositoryProvider
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.purchases.domain.PurchasesUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PurchasesUseCaseProvider : (ProviderDsl) -> IPurchasesUseCase {
    override fun invoke(singleton: ProviderDsl): IPurchasesUseCase = PurchasesUseCase(
        singleton.get<IPurchasesRepositoryProvider>()
    )
}
