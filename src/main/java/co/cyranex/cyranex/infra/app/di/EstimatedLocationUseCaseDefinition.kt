/*
 * Creates the estimated location use case for the Katana container; its only dependency, the
 * estimated location repository, is resolved from the same ProviderDsl by its declared type.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.estimatedLocation.domain.EstimatedLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object EstimatedLocationUseCaseDefinition : (ProviderDsl) -> IEstimatedLocationUseCase {
    override fun invoke(singleton: ProviderDsl): IEstimatedLocationUseCase {
        return EstimatedLocationUseCase(
            estimatedLocationRepository = singleton.get()
        )
    }
}
