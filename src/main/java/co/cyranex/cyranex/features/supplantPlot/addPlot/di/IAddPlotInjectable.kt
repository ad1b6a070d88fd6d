/*
 * Declares the katana wiring for AddPlotViewModel as defaults that implementers inherit, resolving
 * its three use cases through the app injector and the shared add-plot injector.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAddPlotInjectable : IInjectable {
   override val modules: List<Module> get() = listOf(createAddPlotModule())
   /**
    * Reading this list creates the shared injector on first use, so every implementer gets the
    * same shared component.
    */
   override val dependencyInjectors: List<Component> get() =
      listOf(CyraNexApp.appInjector, AddPlotSharedViewModelInjectorProvider.get)

   // Modules
   private fun createAddPlotModule() = Module("AddPlot") {
      viewModel<AddPlotViewModel> {
         AddPlotViewModel(
            farmMetadataUseCase = get(),
            farmPlotsUseCase = get(),
            savedLocationsUseCase = get()
         )
      }
   }
}
