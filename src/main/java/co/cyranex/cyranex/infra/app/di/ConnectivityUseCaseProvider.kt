/*
 * Builds the connectivity use case for dependency injection from the connectivity status service
 * resolved through the supplied ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityUseCase
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object ConnectivityUseCaseProvider : (ProviderDsl) -> IConnectivityUseCase {
    override fun invoke(dsl: ProviderDsl): IConnectivityUseCase {
        // Each invoke creates a new ConnectivityUseCase around the status service that the DSL
        // resolves.
        return ConnectivityUseCase(
            dsl.get<IConnectivityStatusService>(),
        )
    }
}
