/*
 * Supplies the frequent locations use case, backed by whatever the given ProviderDsl resolves for
 * IFrequentLocationsRepository. Only the interface type is returned, so callers never depend on
 * the concrete class.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.frequentLocations.domain.FrequentLocationsUseCase
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsRepository
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object FrequentLocationsUseCaseProvider : (ProviderDsl) -> IFrequentLocationsUseCase {
    override fun invoke(singleton: ProviderDsl): IFrequentLocationsUseCase =
        FrequentLocationsUseCase(
            singleton.get<IFrequentLocationsRepository>()
        )
}
