/*
 * Builds the alerts repository by resolving its three collaborators from the Katana provider scope
 * and passing them to AlertsRepository, which callers receive only as IAlertsRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alerts.data.AlertsRepository
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AlertsRepositoryProvider :
    (ProviderDsl) -> IAlertsRepository {
    /**
     * The ICCAlertsRepository asked for here is the interface CCAlertsRepositoryProvider returns,
     * so whatever that binding needs must also resolve before this repository can be built.
     */
    override fun invoke(singleton: ProviderDsl): IAlertsRepository = AlertsRepository(
        appScopeProvider = singleton.get<IAppScopeProvider>(),
        ccAlertsRepository = singleton.get<ICCAlertsRepository>(),
        firebaseFunctionsManager = singleton.get<IFirebaseFunctionsManager>()
    )
}
