/*
 * Gives implementers a katana module, named DailyForecast, that binds one singleton
 * IDailyForecastViewModelFactory, with CyraNexApp.appInjector listed as the dependency component.
 * The factory receives the selected location use case, the forecast watcher use case, a newly
 * built item UI models creator and the connectivity use case, in the order its constructor
 * expects.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.di

import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastItemUIModelsCreator
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastViewModelFactory
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.EqualizerResourceCreator
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.IDailyForecastViewModelFactory
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.classic.singleton

interface IDailyForecastInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createDailyForecastModule())

    private fun createDailyForecastModule() =
        Module("DailyForecast") {

            // The untyped get calls take their types from the EqualizerResourceCreator and
            // DailyForecastItemUIModelsCreator constructors, so those types must be resolvable
            // when the factory is first requested.
            singleton<IDailyForecastViewModelFactory> {
                // The use cases must be bound in CyraNexApp.appInjector; the models creator is made
                // here as the weather feed's module makes it.
                DailyForecastViewModelFactory(
                    get<ISelectedLocationUseCase>(),
                    get<IForecastWatcherUseCase>(),
                    DailyForecastItemUIModelsCreator(EqualizerResourceCreator(get()), get()),
                    get<IConnectivityUseCase>()
                )
            }
        }
}
