/*
 * Gives implementers a katana module, named ActivitiesForecast, that binds one singleton
 * activities forecast view model factory. The factory is built from the activities use case, the
 * selected location use case and the app context provider, all resolved through
 * CyraNexApp.appInjector, which is listed as the dependency component.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.di

import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.ActivitiesForecastViewModelFactory
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.IActivitiesForecastViewModelFactory
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.classic.singleton

interface IActivitiesForecastInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * This is a getter, so each read builds a new list holding a new Module.
     */
    override val modules: List<Module>
        get() = listOf(createActivityForecastModule())

    private fun createActivityForecastModule() = Module("ActivitiesForecast") {

        singleton<IActivitiesForecastViewModelFactory> {

            // All three use cases must be bound in CyraNexApp.appInjector, or resolution fails
            // when the factory is first requested.
            ActivitiesForecastViewModelFactory(
                get<IActivitiesUseCase>(),
                get<ISelectedLocationUseCase>(),
                get<IAppContextProvider>()
            )
        }
    }
}
