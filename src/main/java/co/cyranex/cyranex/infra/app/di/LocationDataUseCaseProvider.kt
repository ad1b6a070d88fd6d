/*
 * Supplies the location data use case, built over the ILocationDataRepository that the given
 * ProviderDsl resolves; the activities and notifications providers both request
 * ILocationDataUseCase as one of their dependencies.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locations.domain.ILocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.LocationDataUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object LocationDataUseCaseProvider : (ProviderDsl) -> ILocationDataUseCase {
    override fun invoke(singleton: ProviderDsl): ILocationDataUseCase = LocationDataUseCase(
        singleton.get<ILocationDataRepository>()
    )
}
