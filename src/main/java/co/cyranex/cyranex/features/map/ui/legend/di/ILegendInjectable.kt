/*
 * Supplies the dependency setup for the legend feature: it names the app-wide injector as its
 * parent and one module that binds the legend view-model factory and the legend item mapper as
 * singletons, both exposed by their interface types.
 */
package co.cyranex.cyranex.features.map.ui.legend.di

import co.cyranex.cyranex.features.map.ui.legend.ui.ILegendViewModelFactory
import co.cyranex.cyranex.features.map.ui.legend.ui.LegendViewModelFactory
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.hypmap.legendView.ILegendItemMapper
import co.cyranex.hypmap.legendView.LegendItemMapper

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.classic.singleton

interface ILegendInjectable : IInjectable {

    /**
     * Declared with a getter, so each read builds a fresh list; modules likewise creates a new
     * Module each time it is read.
     */
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module> get() = listOf(createMapModule())

    private fun createMapModule() =
        Module(name = "Legend") {
            // selectedLocationUseCase is not bound in this module, so get() must resolve it
            // through CyraNexApp.appInjector.
            singleton {
                LegendViewModelFactory(
                    selectedLocationUseCase = get(),
                    legendItemMapper = get()
                ) as ILegendViewModelFactory
            }
            singleton { LegendItemMapper() as ILegendItemMapper }
        }


}
