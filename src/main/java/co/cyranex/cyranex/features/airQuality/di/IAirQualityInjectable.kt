/*
 * Supplies the Katana wiring for the air quality screen: the app-wide injector is its parent
 * component, and a module named "AirQuality" builds AirQualityViewModel. Implementers get both
 * lists through the IInjectable contract.
 */
package co.cyranex.cyranex.features.airQuality.di

import co.cyranex.cyranex.features.airQuality.ui.AirQualityViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

internal interface IAirQualityInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createAirQualityModule())

    private fun createAirQualityModule(): Module {
        return Module("AirQuality") {
            // get() resolves selectedLocationUseCase from this module or the app injector listed
            // above.
            viewModel {
                AirQualityViewModel(
                    selectedLocationUseCase = get()
                )
            }
        }
    }
}
