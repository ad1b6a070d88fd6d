/*
 * Supplies the expiring cache items remover to the Katana container. It is wired to whichever data
 * persistor the container resolves for the type its constructor expects.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.persistence.dataPersistor.ExpiringCacheItemsRemover
import co.cyranex.persistence.dataPersistor.IExpiringCacheItemsRemover
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object ExpiringCacheItemsRemoverDefinition : (ProviderDsl) -> IExpiringCacheItemsRemover {
  override fun invoke(singleton: ProviderDsl): IExpiringCacheItemsRemover {
    return ExpiringCacheItemsRemover(
      dataPersistor = singleton.get()
    )
  }
}
