/*
 * Builds the analytics reporting service for the Katana container. It combines a Firebase-backed
 * reporter and a Leanplum-backed reporter in one array, and takes the selected-location and
 * connectivity use cases from the container.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.analytics.AnalyticsReporting
import co.cyranex.cyranex.services.analytics.FirebaseAnalyticsReporter
import co.cyranex.cyranex.services.analytics.IAnalyticsReporter
import co.cyranex.cyranex.services.analytics.IAnalyticsReporting
import co.cyranex.cyranex.services.analytics.LeanplumAnalyticsReporter
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AnalyticsReportingDefinition : (ProviderDsl) -> IAnalyticsReporting {
  override fun invoke(singleton: ProviderDsl): IAnalyticsReporting {
    // Reporters are passed in array order, Firebase first and then Leanplum. The Firebase reporter
    // gets its user authenticator from the same container, so that binding must be resolvable when
    // this factory runs.
    return AnalyticsReporting(
      analyticsReporters = arrayOf<IAnalyticsReporter>(
          FirebaseAnalyticsReporter(
            userAuthenticator = singleton.get(),
          ),
          LeanplumAnalyticsReporter()
      ),
      selectedLocationUseCase = singleton.get(),
      connectivityUseCase = singleton.get()
    )
  }
}
