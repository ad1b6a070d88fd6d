/*
 * Supplies the connectivity status service to the Katana container, built from an app context
 * provider, an app scope provider and a network call executor.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.connectivity.data.ConnectivityStatusService
import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import co.cyranex.network.NetworkCallExecutorFactory
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object ConnectivityStatusServiceDefinition : (ProviderDsl) -> IConnectivityStatusService {
  override fun invoke(singleton: ProviderDsl): IConnectivityStatusService {
    // The network call executor comes directly from NetworkCallExecutorFactory.get rather than
    // from the container. The two providers are resolved through the ProviderDsl.
    return ConnectivityStatusService(
      appContextProvider = singleton.get(),
      appScopeProvider = singleton.get(),
      networkCallExecutor = NetworkCallExecutorFactory.get
    )
  }
}
