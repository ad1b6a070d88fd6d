/*
 * Supplies the deferred installation attribution use case for dependency injection without
 * resolving anything from the DSL.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.attribution.DeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.attribution.IDeferredInstallationAttributionUseCase
import org.rewedigital.katana.dsl.ProviderDsl

internal object DeferredInstallationAttributionUseCaseProvider : (ProviderDsl) -> IDeferredInstallationAttributionUseCase {
    override fun invoke(dsl: ProviderDsl): IDeferredInstallationAttributionUseCase {
        // Each invoke returns a fresh instance from the no-argument constructor.
        return DeferredInstallationAttributionUseCase()
    }
}
