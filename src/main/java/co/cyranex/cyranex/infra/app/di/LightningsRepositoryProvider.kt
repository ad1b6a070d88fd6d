/*
 * Builds the lightnings repository. A data store plus two descriptor providers, one for global
 * data and one for location data, are resolved from the Katana context and passed to
 * LightningsRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.lightnings.data.GlobalLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.data.LightningsRepository
import co.cyranex.cyranex.services.lightnings.data.LocationLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.domain.ILightningsRepository
import co.cyranex.datastore.IDataStore
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object LightningsRepositoryProvider : (ProviderDsl) -> ILightningsRepository {
    /**
     * Both descriptor providers are requested as concrete classes, so those classes must be bound
     * themselves.
     */
    override fun invoke(ctx: ProviderDsl): ILightningsRepository = LightningsRepository(
        ctx.get<IDataStore>(),
        ctx.get<GlobalLightningsDataDescriptorProvider>(),
        ctx.get<LocationLightningsDataDescriptorProvider>()
    )
}
