/*
 * Supplies the Katana wiring for the edit-place screen. Its injector draws on the app-wide
 * component. Its modules add a view model factory and a scope-provider module built around the
 * implementer itself.
 */
package co.cyranex.cyranex.features.places.editPlace.di

import co.cyranex.cyranex.features.places.editPlace.ui.EditPlaceViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IEditPlaceInjectable : IInjectable, IScopeProvider {

    override val dependencyInjectors: List<Component> get() = listOf(
        CyraNexApp.appInjector
    )

    override val modules: List<Module> get() = listOf(
        createEditPlaceModule(),

        ScopeProviderModule.create(this)
    )

    private fun createEditPlaceModule() = Module("EditPlace") {

        // Both use cases are resolved with get, so each must be bound either in this component or
        // in a dependency such as the app injector listed above.
        viewModel {
            EditPlaceViewModel(
                get<ISavedLocationsUseCase>(),
                get<ISelectedLocationUseCase>(),
            )
        }
    }
}
