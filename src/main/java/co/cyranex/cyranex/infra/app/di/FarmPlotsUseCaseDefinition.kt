/*
 * Creates the farm plots use case; its farm plots repository comes from the container by type, so
 * a matching binding must exist before this runs.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlotsUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object FarmPlotsUseCaseDefinition : (ProviderDsl) -> IFarmPlotsUseCase {
    override fun invoke(singleton: ProviderDsl): IFarmPlotsUseCase {
        return FarmPlotsUseCase(
            farmPlotsRepository = singleton.get()
        )
    }
}
