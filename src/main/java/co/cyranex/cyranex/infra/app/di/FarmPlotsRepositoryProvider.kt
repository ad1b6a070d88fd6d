/*
 * Builds the farm plots repository from the farm plots API and the app scope provider, both
 * resolved by type from the Katana context.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.farmPlots.data.FarmPlotsRepository
import co.cyranex.cyranex.services.farmPlots.data.IFarmPlotsApi
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsRepository
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object FarmPlotsRepositoryProvider : (ProviderDsl) -> IFarmPlotsRepository {
    /**
     * Argument order must match the FarmPlotsRepository constructor.
     */
    override fun invoke(ctx: ProviderDsl): IFarmPlotsRepository = FarmPlotsRepository(
        ctx.get<IFarmPlotsApi>(),
        ctx.get<IAppScopeProvider>()
    )
}
