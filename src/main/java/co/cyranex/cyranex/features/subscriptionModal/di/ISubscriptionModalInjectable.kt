/*
 * Supplies the subscription modal's dependencies: a Katana module that builds
 * SubscriptionModalViewModel, whose three use cases are resolved through the app-wide component
 * listed as a dependency.
 */
package co.cyranex.cyranex.features.subscriptionModal.di

import co.cyranex.cyranex.features.subscriptionModal.ui.SubscriptionModalViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISubscriptionModalInjectable : IInjectable {
    /**
     * A getter, so CyraNexApp.appInjector is read on each access rather than captured once.
     */
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(
            createSubscriptionModalModule()
        )

    private fun createSubscriptionModalModule() = Module("SubscriptionModal") {
        viewModel {
            // Arguments are positional, so their order must match the view model constructor:
            // purchases, selected location, then saved locations.
            SubscriptionModalViewModel(
                get<IPurchasesUseCase>(),
                get<ISelectedLocationUseCase>(),
                get<ISavedLocationsUseCase>()
            )
        }
    }
}
