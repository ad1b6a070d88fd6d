/*
 * Builds a CCAlertsRepository from four resolved collaborators and returns it as
 * ICCAlertsRepository, which is the type AlertsRepositoryProvider requests.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alerts.data.CCAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object CCAlertsRepositoryProvider : (ProviderDsl) -> ICCAlertsRepository {
    /**
     * Kotlin evaluates named arguments in the order they are written, so the four lookups run from
     * top to bottom, and a failing lookup stops construction before the CCAlertsRepository
     * constructor runs.
     */
    override fun invoke(singleton: ProviderDsl): ICCAlertsRepository =
        CCAlertsRepository(
            firebaseFunctionsManager = singleton.get<IFirebaseFunctionsManager>(),
            dataPersistor = singleton.get<ICyranexDataPersistor>(),
            appScopeProvider = singleton.get<IAppScopeProvider>(),
            personalFeedUseCase = singleton.get<IPersonalFeedUseCase>()
        )
}
