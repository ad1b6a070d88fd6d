/*
 * Creates the app lifecycle observer for the Katana container. Its app state provider and
 * connectivity use case are both resolved from the same ProviderDsl, with each type inferred from
 * the named constructor parameter.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.app.AppLifecycleObserver
import co.cyranex.cyranex.infra.app.IAppLifecycleObserver
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AppLifecycleObserverDefinition : (ProviderDsl) -> IAppLifecycleObserver {
  override fun invoke(singleton: ProviderDsl): IAppLifecycleObserver {
    return AppLifecycleObserver(
      appStateProvider = singleton.get(),
      connectivityUseCase = singleton.get()
    )
  }
}
