/*
 * Sets up Katana dependency injection for the alerts tab container: an implementing class resolves
 * against the app-wide component and adds its own view-model module plus a scope-provider module
 * built from itself.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.di

import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAlertsTabContainerInjectable : IInjectable, IScopeProvider {
    /**
     * Read through a getter, so CyraNexApp.appInjector is fetched on each access and must already
     * be set when injection runs.
     */
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    /**
     * The getter builds new Module instances on every access rather than caching them.
     */
    override val modules: List<Module> get() = listOf(
        createAlertsTabContainerModule(),
        ScopeProviderModule.create(scopeProvider = this)
    )

    private fun createAlertsTabContainerModule() = Module("AlertsTabContainer") {

        viewModel {
            // get() resolves personalFeedUseCase from the modules in scope or the parent app
            // component.
            AlertsTabContainerViewModel(personalFeedUseCase = get())
        }
    }
}
