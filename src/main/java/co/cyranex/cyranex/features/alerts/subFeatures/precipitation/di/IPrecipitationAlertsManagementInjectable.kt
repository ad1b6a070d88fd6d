/*
 * Wires the ViewModel for the precipitation alerts management screen. Implementers get
 * CyraNexApp.appInjector as their dependency component and a single module that binds only the
 * ViewModel.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.di

import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPrecipitationAlertsManagementInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * This getter builds a new Module on every access rather than caching one.
     */
    override val modules: List<Module>
        get() = listOf(
            createPrecipitationAlertManagementModule()
        )


    private fun createPrecipitationAlertManagementModule(): Module =
        Module("PrecipitationAlertManagement") {
            // Only the ViewModel is bound here, so all four use cases must be resolvable from
            // CyraNexApp.appInjector.
            viewModel {
                // Every argument is resolved by type through get(), so each use case needs exactly
                // one matching binding to be unambiguous.
                PrecipitationAlertsManagementViewModel(
                    savedLocationsUseCase = get(),
                    userUseCase = get(),
                    alertsSettingsUseCase = get(),
                    alertsUseCase = get()
                )
            }
        }
}
