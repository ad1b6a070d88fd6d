/*
 * Creates the personal feed repository from its API client, the data persistor and the app scope
 * provider, and hands back only the IPersonalFeedRepository interface.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.data.IPersonalFeedApi
import co.cyranex.cyranex.services.personalFeed.data.PersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PersonalFeedRepositoryProvider : (ProviderDsl) -> IPersonalFeedRepository {
    /**
     * Requests the same ICyranexDataPersistor and IAppScopeProvider types as the other providers
     * here, and whether they all get one shared instance depends on how those types are bound.
     */
    override fun invoke(singleton: ProviderDsl): IPersonalFeedRepository =
        PersonalFeedRepository(
            api = singleton.get<IPersonalFeedApi>(),
            dataPersistor = singleton.get<ICyranexDataPersistor>(),
            appScopeProvider = singleton.get<IAppScopeProvider>()
        )
}
