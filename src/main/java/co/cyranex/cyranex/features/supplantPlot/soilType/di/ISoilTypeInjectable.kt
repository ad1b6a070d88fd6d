/*
 * Supplies the dependency setup for the soil type screen: one module that builds
 * SoilTypeViewModel, plus the app-wide and add-plot shared components it draws on.
 */
package co.cyranex.cyranex.features.supplantPlot.soilType.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.features.supplantPlot.soilType.ui.SoilTypeViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISoilTypeInjectable : IInjectable {

    override val modules: List<Module> get() = listOf(createSoilTypeModule())

    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            AddPlotSharedViewModelInjectorProvider.get
        )

    private fun createSoilTypeModule() = Module("SoilType") {
        // get() resolves the view model's single constructor argument from this module or the
        // listed parent components.
        viewModel { SoilTypeViewModel(get()) }
    }
}
