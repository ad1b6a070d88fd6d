/*
 * Gives an implementing class an InAppMessageModalViewModel through Katana by layering a small
 * module over the app-wide component.
 */
package co.cyranex.cyranex.services.inAppMessaging.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessageModalViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppMessageModalInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createInAppMessageModalModule())

    private fun createInAppMessageModalModule(): Module = Module("InAppMessageModal") {
        viewModel<InAppMessageModalViewModel>() {
            // Both arguments are resolved by type; this module binds nothing else, so they must
            // come from the app injector.
            InAppMessageModalViewModel(
                get(),
                get()
            )
        }
    }
}
