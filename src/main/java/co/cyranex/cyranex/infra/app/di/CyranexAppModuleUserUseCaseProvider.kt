/*
 * Resolves the user use case from the Katana component on demand, as a function that callers can
 * hold and invoke.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.user.domain.IUserUseCase

import org.rewedigital.katana.Key
import org.rewedigital.katana.dsl.ProviderDsl

internal class CyranexAppModuleUserUseCaseProvider(val providerDsl: ProviderDsl) : () -> IUserUseCase {
    /**
     * Each call repeats the lookup of the unnamed IUserUseCase key, so it is the binding that
     * decides whether a shared or fresh instance comes back.
     */
    override fun invoke(): IUserUseCase =
        providerDsl.context.findInstanceOrThrow(
            Key.of(IUserUseCase::class.java, null),
            true
        ).value as IUserUseCase
}
