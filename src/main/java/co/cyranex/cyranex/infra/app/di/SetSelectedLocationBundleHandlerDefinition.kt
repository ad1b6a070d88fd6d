/*
 * Registers a SetSelectedLocationBundleHandler that has no injected dependencies. The ProviderDsl
 * argument is unused, and each invoke returns a new instance.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.cyranex.utils.SetSelectedLocationBundleHandler
import org.rewedigital.katana.dsl.ProviderDsl

internal object SetSelectedLocationBundleHandlerDefinition : (ProviderDsl) -> ISetSelectedLocationBundleHandler {
  override fun invoke(singleton: ProviderDsl): ISetSelectedLocationBundleHandler {
    return SetSelectedLocationBundleHandler()
  }
}
