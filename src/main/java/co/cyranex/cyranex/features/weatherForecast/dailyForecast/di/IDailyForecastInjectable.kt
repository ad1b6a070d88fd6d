package co.cyranex.cyranex.features.weatherForecast.dailyForecast.di

import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastViewModelFactory
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.IDailyForecastViewModelFactory
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.classic.singleton

/**
 * Feature scope that reuses the app injector and adds only the daily forecast factory.
 */
interface IDailyForecastInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createDailyForecastModule())

    /**
     * A new Module is created per call, so the singleton lives only as long as that module's
     * injector.
     */
    private fun createDailyForecastModule() =
        Module("DailyForecast") {

            singleton<IDailyForecastViewModelFactory> {
                // Both use cases must be bound in CyraNexApp.appInjector.
                DailyForecastViewModelFactory(
                    get<ISelectedLocationUseCase>(),
                    get<IForecastWatcherUseCase>()
                )
            }
        }
}
