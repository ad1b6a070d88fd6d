/*
 * Builds the forecast watcher use case from the alerts use case and the ICCAlertsRepository, both
 * resolved by type from the given ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.forecastWatcher.domain.ForecastWatcherUseCase
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object ForecastWatcherUseCaseProvider : (ProviderDsl) -> IForecastWatcherUseCase {
    /**
     * The alerts use case goes first and the repository second, matching the order of the
     * constructor's parameters.
     */
    override fun invoke(singleton: ProviderDsl): IForecastWatcherUseCase = ForecastWatcherUseCase(
        singleton.get<IAlertsUseCase>(),
        singleton.get<ICCAlertsRepository>()
    )
}
