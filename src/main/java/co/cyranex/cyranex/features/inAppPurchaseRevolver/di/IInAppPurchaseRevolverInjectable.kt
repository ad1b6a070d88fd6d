/*
 * Supplies dependency injection for the revolver screen: components resolve from the app-wide
 * injector, and one module registers InAppPurchaseRevolverViewModel, built from two dependencies
 * resolved by type.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.di

import co.cyranex.cyranex.features.inAppPurchaseRevolver.ui.InAppPurchaseRevolverViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppPurchaseRevolverInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createInAppPurchaseRevolver())

    /**
     * Because modules is a getter, each read builds a fresh Module named InAppPurchaseRevolver.
     */
    private fun createInAppPurchaseRevolver() = Module("InAppPurchaseRevolver") {

        viewModel<InAppPurchaseRevolverViewModel> {
            InAppPurchaseRevolverViewModel(get(), get())
        }
    }


}
