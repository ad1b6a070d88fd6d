/*
 * Exposes one lazily created, synchronized injector for the shared add-plot view model.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.di

import org.rewedigital.katana.Component

object AddPlotSharedViewModelInjectorProvider {
    val get: Component by lazy { AddPlotSharedViewModelInjectable.createInjector() }
}
