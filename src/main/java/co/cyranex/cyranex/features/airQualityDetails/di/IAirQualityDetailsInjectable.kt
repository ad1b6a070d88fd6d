/*
 * Supplies the dependency graph for the air quality details screen. It names the app-wide
 * component and the interstitial ad component as dependencies, and adds one module that registers
 * the screen's ViewModel.
 */
package co.cyranex.cyranex.features.airQualityDetails.di

import co.cyranex.cyranex.features.airQualityDetails.ui.AirQualityDetailsViewModel
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAirQualityDetailsInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get
        )

    /**
     * The getter builds a new Module on every read instead of keeping one.
     */
    override val modules: List<Module>
        get() = listOf(createAirQualityDetailsModule())

    private fun createAirQualityDetailsModule() = Module("AirQualityDetails") {
        viewModel {
            // All four constructor arguments are resolved by type with get. None of them is
            // declared in this module, so they have to be found in the components listed in
            // dependencyInjectors.
            AirQualityDetailsViewModel(
                get<ILocationDataUseCase>(),
                get<IAppContextProvider>(),
                get<IPremiumUseCase>(),
                get<ISessionInterstitialAdInvoker>()
            )
        }
    }
}
