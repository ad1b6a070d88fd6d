/*
 * Supplies the dependency setup for the in-app purchase modal. Any implementer gets the app-wide
 * component as its parent and a module that builds InAppPurchaseModalViewModel from three use
 * cases taken from that parent.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.di

import co.cyranex.cyranex.features.inAppPurchaseModal.ui.InAppPurchaseModalViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppPurchaseModalInjectable : IInjectable {
  override val dependencyInjectors: List<Component>
    get() = listOf(CyraNexApp.appInjector)

  /**
   * The getter runs on every read, so each access builds a new Module instance.
   */
  override val modules: List<Module>
    get() = listOf(createInAppPurchaseModalModule())

  /**
   * Private, so implementers cannot override how this module is built.
   */
  private fun createInAppPurchaseModalModule(): Module =
    Module(name = "InAppPurchaseModal") {
      viewModel {
        // None of these use cases is declared in this module; they resolve from
        // CyraNexApp.appInjector listed in dependencyInjectors.
        InAppPurchaseModalViewModel(
          get<IPurchasesUseCase>(),
          get<ISelectedLocationUseCase>(),
          get<ISavedLocationsUseCase>()
        )
      }
    }
}
