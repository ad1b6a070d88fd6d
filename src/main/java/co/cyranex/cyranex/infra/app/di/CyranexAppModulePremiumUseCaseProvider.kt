/*
 * Resolves the premium use case from the Katana component on demand, as a function that callers
 * can hold and invoke.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase

import org.rewedigital.katana.Key
import org.rewedigital.katana.dsl.ProviderDsl

internal class CyranexAppModulePremiumUseCaseProvider(val providerDsl: ProviderDsl) : () -> IPremiumUseCase {
    /**
     * Looks up the unnamed IPremiumUseCase binding on every call, not at construction, then casts
     * the stored value; a value of any other type makes the cast throw ClassCastException.
     */
    override fun invoke(): IPremiumUseCase =
        providerDsl.context.findInstanceOrThrow(
            Key.of(IPremiumUseCase::class.java, null),
            true
        ).value as IPremiumUseCase
}
