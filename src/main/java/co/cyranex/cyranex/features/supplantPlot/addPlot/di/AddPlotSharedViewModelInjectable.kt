package co.cyranex.cyranex.features.supplantPlot.addPlot.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Its component is built once by AddPlotSharedViewModelInjectorProvider and listed as a dependency
 * by IAddPlotInjectable, so AddPlot injectors share it.
 */
internal object AddPlotSharedViewModelInjectable : IInjectable {

    override fun getModules() = listOf(createAddPlotSharedViewModelModule())

    override fun getDependencyInjectors() = listOf(CyraNexApp.appInjector)

    private fun createAddPlotSharedViewModelModule() = Module("AddPlotSharedViewModel") {
        viewModel<AddPlotSharedViewModel> {
            AddPlotSharedViewModel()
        }
    }
}
