/*
 * Supplies the dependency setup for anything that shows the custom alert templates view model. The
 * app-wide injector is its parent, and a module builds the view model from two resolved
 * dependencies.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.di

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui.CustomAlertTemplatesViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ICustomAlertTemplatestInjectable: IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * A new Module instance is built on every read of this property.
     */
    override val modules: List<Module>
        get() = listOf(createCustomAlertTemplatesModule())

    /**
     * Both constructor arguments are resolved by type from this module or from
     * CyraNexApp.appInjector, which is listed in dependencyInjectors.
     */
    private fun createCustomAlertTemplatesModule() = Module("CustomAlertTemplates") {
        viewModel {
            CustomAlertTemplatesViewModel(
                get(),
                get()
            )
        }
    }
}
