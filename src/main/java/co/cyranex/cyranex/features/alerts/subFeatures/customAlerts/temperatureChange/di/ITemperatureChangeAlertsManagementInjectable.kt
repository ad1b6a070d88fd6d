/*
 * Registers the temperature change alert screen's view models in a Katana module and lists the
 * app-wide component as its dependency. It has the same layout as the precipitation setup: the
 * screen's own view model takes one injected argument, and the shared custom alerts view model
 * takes six.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.di

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui.TemperatureChangeAlertsManagementViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ITemperatureChangeAlertsManagementInjectable : IInjectable {
    /**
     * This is computed on every read, so each access builds a new module list.
     */
    override val modules: List<Module>
        get() = listOf(createTemperatureChangeAlertsManagementModule())

    private fun createTemperatureChangeAlertsManagementModule() = Module("TemperatureChangeAlertsManagement") {
        // ViewModels
        viewModel { TemperatureChangeAlertsManagementViewModel(get()) }
        // The shared view model is registered here on its own, separately from the precipitation
        // module.
        viewModel { CustomAlertsManagementViewModel(get(), get(), get(), get(), get(), get()) }
    }

    /**
     * Constructor arguments not declared in this module have to be resolvable from this app
     * injector.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)
}
