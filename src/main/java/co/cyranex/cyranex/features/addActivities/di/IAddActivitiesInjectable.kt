/*
 * Registers AddActivitiesViewModel with Katana dependency injection. A module named AddActivities
 * builds the view model from four use cases, and those use cases are resolved through the app-wide
 * injector component.
 */
package co.cyranex.cyranex.features.addActivities.di

import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAddActivitiesInjectable : IInjectable {
    /**
     * The four get calls below resolve their use cases from CyraNexApp.appInjector, so that
     * component must provide each of them.
     */
    override val dependencyInjectors get() = listOf<Component>(CyraNexApp.appInjector)

    /**
     * This getter builds a new Module list each time it is read.
     */
    override val modules
        get() = listOf<Module>(
            Module("AddActivities") {
                // Uses Katana's AndroidX viewModel binding, so the instance is held by the
                // ViewModel store rather than created on each injection.
                viewModel {
                    AddActivitiesViewModel(
                        activitiesUseCase = get<IActivitiesUseCase>(),
                        savedLocationsUseCase = get<ISavedLocationsUseCase>(),
                        webUrlLauncherUseCase = get<IWebUrlLauncherUseCase>(),
                        userUseCase = get<IUserUseCase>()
                    )
                }
            }
        )
}
