/*
 * Creates the Play Store billing client for the container. Its only dependency, the app context
 * provider, is resolved from the same ProviderDsl when this factory runs.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.purchases.data.IPlayStoreBillingClient
import co.cyranex.cyranex.services.purchases.data.PlayStoreBillingClient
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object PlayStoreBillingClientDefinition : (ProviderDsl) -> IPlayStoreBillingClient {
  override fun invoke(singleton: ProviderDsl): IPlayStoreBillingClient {
    return PlayStoreBillingClient(appContextProvider = singleton.get())
  }
}
