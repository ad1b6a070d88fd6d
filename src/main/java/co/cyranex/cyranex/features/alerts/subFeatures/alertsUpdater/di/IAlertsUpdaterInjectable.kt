/*
 * Sets up dependency injection for the alerts updater screen: the app-wide injector is listed as a
 * dependency, and one module binds a view model whose five constructor arguments are each resolved
 * by type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.di

import co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui.AlertsUpdaterViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAlertsUpdaterInjectable : IInjectable {
    /**
     * The app injector is listed so the module's get() calls can resolve bindings that are defined
     * there.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules
        get() = listOf(
            createAlertsUpdaterModule()
        )

    private fun createAlertsUpdaterModule() =
        Module("AlertsUpdater") {
            viewModel {
                AlertsUpdaterViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
}
