/*
 * Sets up dependency injection for the agriculture feature, with the app-wide component as the
 * parent injector and a module named "Agriculture" that builds AgricultureViewModel.
 */
package co.cyranex.cyranex.features.agriculture.di

import co.cyranex.cyranex.features.agriculture.ui.AgricultureViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAgricultureInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createAgricultureModule())

    private fun createAgricultureModule() = Module("Agriculture") {

        // Each of the six constructor arguments is resolved by type from these components.
        viewModel { AgricultureViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
