/*
 * Supplies the dependency setup for lightning alerts management. Resolution goes through the
 * app-wide injector component, and a single module contributes the view model factory.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.lightning.di

import co.cyranex.cyranex.features.alerts.subFeatures.lightning.ui.LightningAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ILightningAlertsManagementInjectable : IInjectable
{
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module> get() = listOf(createLightningAlertManagementModule())

    private fun createLightningAlertManagementModule() = Module("LightningAlertManagement") {
        viewModel {
            // Each get() resolves one constructor argument by type from the dependency injectors
            // above. All four must therefore be available from CyraNexApp.appInjector.
            LightningAlertsManagementViewModel(
                get(),
                get(),
                get(),
                get())
        }
    }
}
