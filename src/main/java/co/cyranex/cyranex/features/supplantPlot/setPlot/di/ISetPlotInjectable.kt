/*
 * Supplies the Katana dependency setup for the set-plot screen. It draws bindings from the
 * app-wide injector and the add-plot shared view model component, and declares one module that
 * builds SetPlotViewModel. Its five collaborators are resolved with get() from those components,
 * while both dispatchers keep their defaults.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.features.supplantPlot.setPlot.ui.SetPlotViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISetPlotInjectable : IInjectable {
    /**
     * A getter, so a new list is built on each access.
     */
    override val dependencyInjectors: List<Component> get() = listOf(
        CyraNexApp.appInjector,
        AddPlotSharedViewModelInjectorProvider.get
    )

    override val modules: List<Module> get() = listOf(
        createSetPlotModule()
    )

    private fun createSetPlotModule() = Module("SetPlot") {

        viewModel {
            SetPlotViewModel(
                geocoderManager = get(),
                deviceLocationUseCase = get(),
                selectedLocationUseCase = get(),
                userUseCase = get(),
                appContextProvider = get()
            )
        }
    }
}
