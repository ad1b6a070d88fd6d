/*
 * Creates the farm metadata use case, resolving its one farm metadata repository from the
 * ProviderDsl that Katana passes to invoke each time the definition runs.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.farmPlots.domain.FarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object FarmMetadataUseCaseDefinition : (ProviderDsl) -> IFarmMetadataUseCase {
    override fun invoke(singleton: ProviderDsl): IFarmMetadataUseCase {
        return FarmMetadataUseCase(
            farmMetadataRepository = singleton.get()
        )
    }
}
