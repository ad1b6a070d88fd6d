/*
 * Supplies Katana dependency injection for the quick saved locations screen, declaring the
 * app-wide injector as its dependency component and one module named "QuickSavedLocations". That
 * module binds only the view model, whose saved-locations use case is not bound here and must
 * resolve from the app-wide component.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.di

import co.cyranex.cyranex.features.calendar.quickSavedLocations.ui.QuickSavedLocationsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IQuickSavedLocationsInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<org.rewedigital.katana.Module>
        get() = listOf(
            createMyPlacesModule()
        )

    /**
     * A new Module is built each time the modules getter is read.
     */
    private fun createMyPlacesModule() = Module(
        name = "QuickSavedLocations"
    ) {

        viewModel {
            QuickSavedLocationsViewModel(
                savedLocationsUseCase = get()
            )
        }

    }

}
