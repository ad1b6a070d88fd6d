/*
 * Builds the storms repository from the data store and two descriptor providers, one for global
 * storm data and one for a location's storm forecast, all resolved from the Katana context.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.storms.data.GlobalStormsDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.LocationStormForecastDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.StormsRepository
import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.datastore.IDataStore
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object StormsRepositoryProvider : (ProviderDsl) -> IStormsRepository {
    /**
     * Argument positions must match the StormsRepository constructor.
     */
    override fun invoke(ctx: ProviderDsl): IStormsRepository = StormsRepository(
        ctx.get<IDataStore>(),
        ctx.get<GlobalStormsDataDescriptorProvider>(),
        ctx.get<LocationStormForecastDataDescriptorProvider>()
    )
}
