/*
 * Supplies the acre-size screen's dependency setup by listing two parent components, the app-wide
 * injector and the add-plot shared component. It also builds one module that creates
 * AcreSizeViewModel, with farmMetadataUseCase resolved through get() from those parents.
 */
package co.cyranex.cyranex.features.supplantPlot.acreSize.di

import co.cyranex.cyranex.features.supplantPlot.acreSize.ui.AcreSizeViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAcreSizeInjectable : IInjectable {
    /**
     * The getter builds a new list on each read and holds no cached value.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            AddPlotSharedViewModelInjectorProvider.get
        )

    override val modules: List<Module> get() = listOf(createAcreSizeModule())

    private fun createAcreSizeModule() = Module("AcreSize") {
        viewModel {
            AcreSizeViewModel(
                farmMetadataUseCase = get()
            )
        }
    }
}
