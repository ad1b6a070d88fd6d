package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.di

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

/**
 * Every get() below is resolved by type from CyraNexApp.appInjector. That component must bind
 * each requested type, or the view model fails to resolve when it is first requested.
 */
internal interface ICustomAlertInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createCustomAlertModule())

    private fun createCustomAlertModule(): Module {
        return Module("CustomAlert") {
            viewModel {
                CustomAlertViewModel(
                    locationDataUseCase = get(),
                    appContextProvider = get(),
                    premiumUseCase = get()
                )
            }
        }
    }
}
