/*
 * Builds the predefined alert types use case for dependency injection, passing it the predefined
 * alert types repository resolved from the supplied ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alertTypes.domain.PredefinedAlertTypesUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PredefinedAlertTypesUseCaseProvider : (ProviderDsl) -> IPredefinedAlertTypesUseCase {
    override fun invoke(dsl: ProviderDsl): IPredefinedAlertTypesUseCase {
        // Each invoke yields a separate use case instance.
        return PredefinedAlertTypesUseCase(
            dsl.get<IPredefinedAlertTypesRepository>(),
        )
    }
}
