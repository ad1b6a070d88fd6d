/*
 * Builds the executor that opens forecasts. Its deep link intent executor is resolved from the
 * Katana container, with the type inferred from the constructor parameter.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object OpenForecastActionExecutorDefinition : (ProviderDsl) -> OpenForecastActionExecutor {
  override fun invoke(singleton: ProviderDsl): OpenForecastActionExecutor {
    return OpenForecastActionExecutor(
      deepLinkIntentExecutor = singleton.get()
    )
  }
}
