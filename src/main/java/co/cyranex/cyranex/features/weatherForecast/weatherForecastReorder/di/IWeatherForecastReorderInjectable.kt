/*
 * Wires up the weather forecast reorder screen for dependency injection. The module builds
 * WeatherForecastReorderViewModel from an order use case and a user use case. Both are resolved
 * with get but not declared in this module, so they must come from CyraNexApp.appInjector, which
 * is listed as the dependency component.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.di

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui.WeatherForecastReorderViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IWeatherForecastReorderInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * Because this is a getter, every read calls createWeatherForecastReorderModule and returns a
     * new Module instance rather than a cached one.
     */
    override val modules: List<Module>
        get() = listOf(createWeatherForecastReorderModule())

    private fun createWeatherForecastReorderModule() = Module("WeatherForecastReorder") {
        viewModel<WeatherForecastReorderViewModel> {
            WeatherForecastReorderViewModel(
                get<IWeatherForecastOrderUseCase>(),
                get<IUserUseCase>()
            )
        }
    }
}
