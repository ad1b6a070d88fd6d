/*
 * Declares the search screen's dependency graph. Two parent components supply shared bindings. A
 * module built on each read adds a places search repository and a search use case that combines it
 * with the locations repository provider. The module also builds the SearchViewModel from these
 * pieces.
 */
package co.cyranex.cyranex.features.search.di

import co.cyranex.cyranex.features.search.domain.ISearchLocationsUseCase
import co.cyranex.cyranex.features.search.domain.SearchLocationsUseCase
import co.cyranex.cyranex.features.search.ui.SearchViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.di.ModuleName
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.data.PlacesSearchRepository
import co.cyranex.cyranex.services.locations.domain.IPlacesSearchRepository
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

/**
 * The search screen's places search and recent locations are bound here; the location use cases
 * come from the app injector and the interstitial invoker from the main activity's.
 */
interface ISearchInjectable : IInjectable {

    /**
     * A getter, so every read builds a new list and asks
     * MainActivityInterstitialAdInjectorProvider for its component at that moment.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get,
        )

    /**
     * Also a getter: each read calls createSearchModule and builds a new Module object.
     */
    override val modules: List<Module>
        get() = listOf(createSearchModule())

    /**
     * Registered under ModuleName.SEARCH; none of its bindings is a singleton.
     */
    private fun createSearchModule() = Module(ModuleName.SEARCH) {
        // A factory, so each request gets a new repository built with the app context provider.
        factory<IPlacesSearchRepository> { PlacesSearchRepository(get<IAppContextProvider>()) }
        // Resolves the IPlacesSearchRepository factory above, so each use case gets its own
        // repository instance.
        factory<ISearchLocationsUseCase> {
            SearchLocationsUseCase(
                get<LocationsRepositoryProvider>(),
                get<IPlacesSearchRepository>()
            )
        }
        // Katana's view model binding, so the instance is created through the androidx ViewModel
        // machinery and its lifetime follows the owning store rather than each lookup.
        viewModel {
            // The six dependencies are resolved in constructor order. Only the search use case is
            // bound in this module; the rest must come from the parent components.
            SearchViewModel(
                get<ISearchLocationsUseCase>(),
                get<ISelectedLocationUseCase>(),
                get<IDeviceLocationUseCase>(),
                get<ISavedLocationsUseCase>(),
                get<ISessionInterstitialAdInvoker>(),
                get<IOnboardingFlowUseCase>()
            )
        }
    }
}
