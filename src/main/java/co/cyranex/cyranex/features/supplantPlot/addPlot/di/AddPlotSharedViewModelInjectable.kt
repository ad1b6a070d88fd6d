/*
 * Registers a katana module that builds AddPlotSharedViewModel, resolved against the app-wide
 * injector.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.di

import org.rewedigital.katana.Component
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

internal object AddPlotSharedViewModelInjectable : IInjectable {

    /**
     * This is a custom getter, so every read builds a new module instance rather than reusing one.
     */
    override val modules: List<Module> get() = listOf(createAddPlotSharedViewModelModule())

    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    private fun createAddPlotSharedViewModelModule() = Module("AddPlotSharedViewModel") {
        // The view model takes no constructor dependencies, so nothing is resolved here.
        viewModel<AddPlotSharedViewModel> {
            AddPlotSharedViewModel()
        }
    }
}
