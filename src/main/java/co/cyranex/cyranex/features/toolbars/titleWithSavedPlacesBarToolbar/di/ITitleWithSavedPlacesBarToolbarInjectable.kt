/*
 * Supplies dependency wiring for the title-with-saved-places toolbar: implementers inherit the
 * app-wide component as parent injector and one module binding the toolbar view model factory as a
 * singleton, built from use cases that parent resolves.
 */
package co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.di

import co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui.ITitleWithSavedPlacesBarToolbarViewModelFactory
import co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui.TitleWithSavedPlacesBarToolbarViewModelFactory
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.classic.bind
import org.rewedigital.katana.dsl.classic.singleton
import org.rewedigital.katana.dsl.get

interface ITitleWithSavedPlacesBarToolbarInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * The getter creates a new Module on every access instead of caching one.
     */
    override val modules: List<Module>
        get() = listOf(createMainNavigationToolbarModule())

    private fun createMainNavigationToolbarModule(): Module {
        return Module("TitleWithSavedPlacesBarToolbar") {
            bind<ITitleWithSavedPlacesBarToolbarViewModelFactory> {
                singleton {
                    // Neither use case is bound in this module, so both get calls must resolve
                    // through the dependency injectors, here CyraNexApp.appInjector.
                    TitleWithSavedPlacesBarToolbarViewModelFactory(
                            selectedLocationUseCase = get<ISelectedLocationUseCase>(),
                            savedLocationsUseCase = get<ISavedLocationsUseCase>()
                    )
                }
            }
        }
    }
}
