/*
 * Provides injection for the forecast details screen through a Katana module named ForecastDetails
 * that builds ForecastDetailsViewModel, with its dependencies resolved from the app-wide injector.
 */
package co.cyranex.cyranex.features.forecastDetails.di

import co.cyranex.cyranex.features.forecastDetails.ui.ForecastDetailsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IForecastDetailsInjectable : IInjectable {
    /**
     * Being a getter, every read of modules builds a new Module instance.
     */
    override val modules get() = listOf(createForecastModule())

    /**
     * The get() calls inside the module resolve through this injector list, so
     * CyraNexApp.appInjector must bind all four constructor dependencies.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    private fun createForecastModule() =
        Module("ForecastDetails") {
            // The view model is registered with Katana's AndroidX viewModel binding rather than a
            // plain factory.
            viewModel {
                ForecastDetailsViewModel(
                    locationDataUseCase = get(),
                    forecastWatcherUseCase = get(),
                    adServiceProvider = get(),
                    premiumUseCase = get()
                )
            }
        }
}
