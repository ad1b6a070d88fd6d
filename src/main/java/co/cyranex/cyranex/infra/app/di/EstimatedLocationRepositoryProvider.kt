/*
 * Builds the estimated location repository by resolving the estimated location API, a geocoder
 * manager and the app scope provider from the Katana context, then passing them to
 * EstimatedLocationRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.estimatedLocation.data.EstimatedLocationRepository
import co.cyranex.cyranex.services.estimatedLocation.data.IEstimatedLocationApi
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationRepository
import co.cyranex.hypmap.utils.IGeocoderManager
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object EstimatedLocationRepositoryProvider : (ProviderDsl) -> IEstimatedLocationRepository {
    /**
     * Each call constructs a new repository, with arguments in the constructor's parameter order.
     */
    override fun invoke(ctx: ProviderDsl): IEstimatedLocationRepository = EstimatedLocationRepository(
        ctx.get<IEstimatedLocationApi>(),
        ctx.get<IGeocoderManager>(),
        ctx.get<IAppScopeProvider>()
    )
}
