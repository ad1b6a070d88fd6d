/*
 * Produces the geocoder manager by resolving the app context provider from the container. The
 * application context is then passed to GeocoderManagerProvider, which builds the instance.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.hypmap.utils.GeocoderManagerProvider
import co.cyranex.hypmap.utils.IGeocoderManager
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object GeocoderManagerDefinition : (ProviderDsl) -> IGeocoderManager {
  override fun invoke(singleton: ProviderDsl): IGeocoderManager {
    // The explicit type tells get() which binding to resolve, since nothing else here fixes the
    // type.
    val appContextProvider: IAppContextProvider = singleton.get()
    return GeocoderManagerProvider.get(appContext = appContextProvider.appContext)
  }
}
