/*
 * Creates a TrackedAnalyticsReporting, typed as the concrete class rather than an interface. It is
 * backed by the tracked analytics reports repository resolved from the container.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.TrackedAnalyticsReporting
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object TrackedAnalyticsReportingDefinition : (ProviderDsl) -> TrackedAnalyticsReporting {
  override fun invoke(singleton: ProviderDsl): TrackedAnalyticsReporting {
    return TrackedAnalyticsReporting(
      trackedAnalyticsReportsRepository = singleton.get()
    )
  }
}
