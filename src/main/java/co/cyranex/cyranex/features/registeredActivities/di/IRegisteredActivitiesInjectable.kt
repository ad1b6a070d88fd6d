/*
 * Supplies the Katana dependency-injection setup for the registered-activities screen:
 * implementers get one module that builds a RegisteredActivitiesViewModel, with
 * CyraNexApp.appInjector as the dependent component.
 */
package co.cyranex.cyranex.features.registeredActivities.di

import co.cyranex.cyranex.features.registeredActivities.ui.RegisteredActivitiesViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IRegisteredActivitiesInjectable : IInjectable {
    /**
     * The getter builds a new Module on each read instead of caching one.
     */
    override val modules: List<Module>
        get() = listOf(createRegisteredActivitiesModule())

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    private fun createRegisteredActivitiesModule(): Module = Module("RegisteredActivities") {
        viewModel {
            RegisteredActivitiesViewModel(
                get<IActivitiesUseCase>(),
                get<IAppContextProvider>()
            )
        }
    }
}
