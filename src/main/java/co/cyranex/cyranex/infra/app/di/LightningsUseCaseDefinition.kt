/*
 * Creates the lightnings use case with a lightnings repository looked up from the container; the
 * ProviderDsl is the only source of that dependency.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.lightnings.domain.LightningsUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object LightningsUseCaseDefinition : (ProviderDsl) -> ILightningsUseCase {
    override fun invoke(singleton: ProviderDsl): ILightningsUseCase {
        return LightningsUseCase(
            lightningsRepository = singleton.get()
        )
    }
}
