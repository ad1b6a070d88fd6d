/*
 * Supplies the Katana dependency setup for alerts management: any type implementing this interface
 * gets the app-wide component as its parent and two modules of its own. The first module builds
 * AlertsManagementViewModel from eight dependencies resolved with get. The second comes from
 * ScopeProviderModule, which is handed the implementer itself, since that implementer is also an
 * IScopeProvider.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.di

import co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui.AlertsManagementViewModel
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAlertsManagementInjectable : IInjectable, IScopeProvider {

    /**
     * Bindings not declared in the modules below can be resolved from CyraNexApp.appInjector,
     * which acts as the parent component.
     */
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() =
            listOf(
                createAlertManagementModule(this),
                ScopeProviderModule.create(this)
            )

    private fun createAlertManagementModule(injectable: IAlertsManagementInjectable) = Module("AlertsManagement") {
        // The lambda runs when the view model is created, not when the module is declared, so each
        // get lookup happens at that point. The arguments must stay in the order the constructor
        // declares them.
        viewModel<AlertsManagementViewModel> {
            AlertsManagementViewModel(
                get<IUserUseCase>(),
                get<IAlertsUseCase>(),
                get<IAlertsSettingsUseCase>(),
                get<IPredefinedAlertTypesUseCase>(),
                get<IAppContextProvider>(),
                get<IAppScopeProvider>(),
                get<IConnectivityUseCase>(),
                get<IPremiumUseCase>()
            )
        }
    }


}
