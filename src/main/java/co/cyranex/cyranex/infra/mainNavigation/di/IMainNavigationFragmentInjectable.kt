/*
 * Supplies the Katana dependency wiring for the main navigation fragment. Implementers get one
 * module that builds MainNavigationViewModel, plus two parent components. The module declares only
 * the view model, so the five services it pulls in with get must come from those parent
 * components.
 */
package co.cyranex.cyranex.infra.mainNavigation.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.mainNavigation.ui.MainNavigationViewModel
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IMainNavigationFragmentInjectable : IInjectable {
    override val modules: List<Module>
        get() = listOf(createMainNavigationFragmentModule())

    /**
     * The getter runs on each access. It lists the app-wide component first, then the component
     * for the main activity's interstitial ads.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get
        )

    /**
     * A private interface function with a body. It builds a new Module each time modules is read.
     */
    private fun createMainNavigationFragmentModule() = Module("MainNavigationFragment") {
        viewModel {
            MainNavigationViewModel(
                selectedLocationUseCase = get<ISelectedLocationUseCase>(),
                deviceLocationUseCase = get<IDeviceLocationUseCase>(),
                userUseCase = get<IUserUseCase>(),
                personalFeedUseCase = get<IPersonalFeedUseCase>(),
                sessionInterstitialAdInvoker = get<ISessionInterstitialAdInvoker>()
            )
        }
    }
}
