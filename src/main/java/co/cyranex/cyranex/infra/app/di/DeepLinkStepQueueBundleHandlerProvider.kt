/*
 * Supplies Katana with a DeepLinkStepQueueBundleHandler, which takes no dependencies, so
 * providerDsl goes unused here.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.deepLink.DeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler

import org.rewedigital.katana.dsl.ProviderDsl

internal object DeepLinkStepQueueBundleHandlerProvider : (ProviderDsl) -> IDeepLinkStepQueueBundleHandler {
  override fun invoke(providerDsl: ProviderDsl): IDeepLinkStepQueueBundleHandler {
    // A new handler is constructed on every call of invoke.
    return DeepLinkStepQueueBundleHandler()
  }
}
