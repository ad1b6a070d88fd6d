/*
 * Registers the precipitation probability change alert screen's view models in a Katana module and
 * lists the app-wide component as this feature's dependency. The modules getter builds the module
 * through a private factory, and each get() inside it resolves a constructor argument by type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.di

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui.PrecipitationProbabilityChangeAlertsManagementViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPrecipitationProbabilityChangeAlertsManagementInjectable : IInjectable {
    /**
     * This getter builds a new Module on every read instead of caching one.
     */
    override val modules: List<Module>
        get() = listOf(createPrecipitationProbabilityChangeAlertsManagementModule())

    private fun createPrecipitationProbabilityChangeAlertsManagementModule() = Module("PrecipitationProbabilityChangeAlertsManagement") {
        // ViewModels
        viewModel { PrecipitationProbabilityChangeAlertsManagementViewModel(get()) }
        // The six get() calls must match the constructor's parameter count, and each is resolved
        // by type.
        viewModel { CustomAlertsManagementViewModel(get(), get(), get(), get(), get(), get()) }
    }

    /**
     * Every view model argument has to come from this app component, because the module above
     * declares nothing except the view models.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

}
