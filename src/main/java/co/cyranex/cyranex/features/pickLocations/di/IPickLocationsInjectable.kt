/*
 * Wires the pick-locations screen: implementers resolve through the app-wide injector and get one
 * module that builds PickLocationsViewModel.
 */
package co.cyranex.cyranex.features.pickLocations.di

import co.cyranex.cyranex.features.pickLocations.ui.PickLocationsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPickLocationsInjectable : IInjectable {

    override val dependencyInjectors
        get() = listOf(CyraNexApp.appInjector)

    override val modules
        get() = listOf(
            createPickLocationsModule()
        )

    private fun createPickLocationsModule() = Module("PickLocations") {
        viewModel<PickLocationsViewModel> {
            // Both constructor arguments are resolved by type from the graph reachable through
            // CyraNexApp.appInjector.
            PickLocationsViewModel(get(), get())
        }
    }
}
