/*
 * Sets up dependency injection for the purchase modal: implementers draw on the app-wide injector
 * component and on a module that registers PurchaseModalViewModel.
 */
package co.cyranex.cyranex.features.purchaseModal.di

import org.rewedigital.katana.Component
import co.cyranex.cyranex.features.purchaseModal.ui.PurchaseModalViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable

import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPurchaseModalInjectable: IInjectable {
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module> get() = listOf(createPurchaseModalModule())

    private fun createPurchaseModalModule(): Module {
        return Module("PurchaseModal") {
           // Each get() resolves one of the three constructor arguments from that graph.
           viewModel { PurchaseModalViewModel(get(), get(), get()) }
        }
    }
}
