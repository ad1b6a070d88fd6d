/*
 * Builds the alerts use case for dependency injection by resolving its three collaborators from
 * the supplied ProviderDsl and passing them to the AlertsUseCase constructor.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alerts.domain.AlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AlertsUseCaseProvider : (ProviderDsl) -> IAlertsUseCase {
    override fun invoke(dsl: ProviderDsl): IAlertsUseCase {
        // Arguments are positional, so their order must match the constructor, and each invoke
        // builds a new instance.
        return AlertsUseCase(
            dsl.get<ICCAlertsRepository>(),
            dsl.get<IAlertsRepository>(),
            dsl.get<IUserIdProvider>(),
        )
    }
}
