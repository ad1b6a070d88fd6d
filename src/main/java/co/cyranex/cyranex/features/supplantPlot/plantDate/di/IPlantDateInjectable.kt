/*
 * Gives the plant-date screen the app-wide and shared add-plot components as parents, and adds a
 * module named PlantDate whose only binding is PlantDateViewModel.
 */
package co.cyranex.cyranex.features.supplantPlot.plantDate.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.features.supplantPlot.plantDate.ui.PlantDateViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

interface IPlantDateInjectable: IInjectable {
    override val dependencyInjectors: List<Component> get() = listOf(
        CyraNexApp.appInjector,
        AddPlotSharedViewModelInjectorProvider.get,
    )

    override val modules: List<Module> get() = listOf(createSoilTypeModule())

    private fun createSoilTypeModule(): Module =
        Module("PlantDate") {
            // Katana's viewModel binding builds the instance with a no-argument constructor, so it
            // takes nothing from the parent components.
            viewModel { PlantDateViewModel() }
        }
}
