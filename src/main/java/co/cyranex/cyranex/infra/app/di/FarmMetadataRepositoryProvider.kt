/*
 * Builds the farm metadata repository from two dependencies resolved by type: the farm metadata
 * API and the app scope provider.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.farmPlots.data.FarmMetadataRepository
import co.cyranex.cyranex.services.farmPlots.data.IFarmMetadataApi
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataRepository
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object FarmMetadataRepositoryProvider : (ProviderDsl) -> IFarmMetadataRepository {
    /**
     * The concrete FarmMetadataRepository is returned as its domain interface, so callers see only
     * IFarmMetadataRepository.
     */
    override fun invoke(ctx: ProviderDsl): IFarmMetadataRepository = FarmMetadataRepository(
        ctx.get<IFarmMetadataApi>(),
        ctx.get<IAppScopeProvider>()
    )
}
