/*
 * Lets the name-plot screen resolve dependencies from the app-wide component and the shared
 * add-plot component. Its own module, NamePlot, is empty, so every binding it uses comes from
 * those two parents.
 */
package co.cyranex.cyranex.features.supplantPlot.namePlot.di

import co.cyranex.cyranex.features.supplantPlot.addPlot.di.AddPlotSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface INamePlotInjectable: IInjectable {
    override val dependencyInjectors: List<Component> get() = listOf(
        CyraNexApp.appInjector,
        AddPlotSharedViewModelInjectorProvider.get,
    )

    override val modules: List<Module> get() = listOf(createNamePlotModule())

    private fun createNamePlotModule(): Module =
        Module("NamePlot") {}
}
