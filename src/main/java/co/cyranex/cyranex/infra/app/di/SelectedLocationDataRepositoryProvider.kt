/*
 * Builds the selected location data repository from eight constructor arguments taken from the
 * Katana context. Seven are resolved at once, while the fourth is passed as a Kotlin Lazy, so its
 * lookup waits until the repository first reads it.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptorProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import co.cyranex.cyranex.services.locations.data.IInitialSelectedLocationProvider
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptorProvider
import co.cyranex.cyranex.services.locations.data.SelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.datastore.IDataStore
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object SelectedLocationDataRepositoryProvider : (ProviderDsl) -> ISelectedLocationDataRepository {
    /**
     * The lazy ctx.get() has no type argument, so its type is inferred from the constructor's
     * fourth parameter; changing that parameter changes what gets resolved. The lambda keeps hold
     * of ctx, which must still be able to answer when the value is first read.
     */
    override fun invoke(ctx: ProviderDsl): ISelectedLocationDataRepository = SelectedLocationDataRepository(
        ctx.get<IInitialSelectedLocationProvider>(),
        ctx.get<IDataStore>(),
        ctx.get<ICyranexDataPersistor>(),
        // resolved from the context only on first use
        lazy { ctx.get() },
        ctx.get<LocationWeatherDataDescriptorProvider>(),
        ctx.get<LocationActivitiesDataDescriptorProvider>(),
        ctx.get<IAppScopeProvider>(),
        ctx.get<IFrequentLocationsUseCase>()
    )
}
