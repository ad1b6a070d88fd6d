/*
 * Sets up Katana injection for the crop-type screen. It draws on the app's component and the
 * add-plot shared view model's component, and adds a module that builds CropTypeViewModel. The
 * view model's farm metadata use case is resolved from those components.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.features.supplantPlot.cropType.ui.CropTypeViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ICropTypeInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector, AddPlotSharedViewModelInjectorProvider.get)

    override val modules: List<Module>
        get() = listOf(createCropTypeModule())

    /**
     * get() resolves farmMetadataUseCase from the components listed in dependencyInjectors.
     */
    private fun createCropTypeModule() = Module(name = "CropType") {
        viewModel {
            CropTypeViewModel(farmMetadataUseCase = get())
        }
    }
}
