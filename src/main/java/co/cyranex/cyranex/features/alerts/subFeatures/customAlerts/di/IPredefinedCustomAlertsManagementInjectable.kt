package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.di

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.PredefinedCustomAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

/**
 * Each of the four get() calls is resolved by type from CyraNexApp.appInjector. A missing
 * binding in that component makes view model creation fail at resolution time.
 */
internal interface IPredefinedCustomAlertsManagementInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createPredefinedCustomAlertsManagementModule())

    private fun createPredefinedCustomAlertsManagementModule(): Module {
        return Module("PredefinedCustomAlertsManagement") {
            viewModel {
                PredefinedCustomAlertsManagementViewModel(
                    savedLocationsUseCase = get(),
                    alertsUseCase = get(),
                    userUseCase = get(),
                    alertsSettingsUseCase = get()
                )
            }
        }
    }
}
