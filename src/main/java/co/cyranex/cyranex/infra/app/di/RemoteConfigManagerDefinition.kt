/*
 * Builds the remote config manager from a data persistor, an app scope provider and the user use
 * case, all taken from the Katana container.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.remoteConfig.IRemoteConfigManager
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object RemoteConfigManagerDefinition : (ProviderDsl) -> IRemoteConfigManager {
  override fun invoke(singleton: ProviderDsl): IRemoteConfigManager {
    // The user use case is wrapped in lazy, so its container lookup runs on the manager's first
    // access instead of while this factory runs. The other two dependencies are resolved
    // immediately.
    return RemoteConfigManager(
      cyranexDataPersistor = singleton.get(),
      appScopeProvider = singleton.get(),
      userUseCase = lazy { singleton.get<IUserUseCase>() }
    )
  }
}
