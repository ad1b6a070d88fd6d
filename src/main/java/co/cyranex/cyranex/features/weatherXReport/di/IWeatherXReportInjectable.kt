/*
 * Supplies the dependency setup for the report screen. Dependencies resolve through the
 * application-wide injector, and a module named "WeatherXReport" builds the report view model.
 * That view model gets its WeatherX and connectivity use cases from the same injector.
 */
package co.cyranex.cyranex.features.weatherXReport.di

import org.rewedigital.katana.Component
import co.cyranex.cyranex.features.weatherXReport.ui.WeatherXReportViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IWeatherXReportInjectable : IInjectable {

    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module> get() = listOf(createWeatherXReportModule())

    private fun createWeatherXReportModule() = Module("WeatherXReport") {
        viewModel {
            WeatherXReportViewModel(
                weatherXUseCase = get(),
                connectivityUseCase = get()
            )
        }
    }
}
