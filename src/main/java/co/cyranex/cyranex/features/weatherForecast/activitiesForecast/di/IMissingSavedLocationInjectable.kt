/*
 * Wires the missing-saved-location screen into dependency injection. It resolves against the
 * app-wide injector and contributes one module that builds MissingSavedLocationViewModel from four
 * graph dependencies.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.di

import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.MissingSavedLocationViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IMissingSavedLocationInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createMissingSavedLocationModule())

    /**
     * Because the modules getter calls this each time it is read, every read yields a fresh Module
     * instance.
     */
    private fun createMissingSavedLocationModule(): Module = Module("MissingSavedLocation") {
        viewModel {
            // Each get() resolves by the inferred parameter type, so the app injector must bind
            // all four types.
            MissingSavedLocationViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }

}
