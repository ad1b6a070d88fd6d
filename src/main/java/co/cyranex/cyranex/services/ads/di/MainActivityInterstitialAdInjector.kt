/*
 * Declares the Katana module that builds the interstitial ad objects for the main activity. Both
 * bindings are singletons inside the injector made from this module. Their other dependencies are
 * resolved through the app-wide injector listed as a dependency. SessionInterstitialAdInvoker
 * takes its fetcher from the singleton bound just above it.
 */
package co.cyranex.cyranex.services.ads.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.ui.IInterstitialAdFetcher
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.ads.ui.InterstitialAdFetcher
import co.cyranex.cyranex.services.ads.ui.SessionInterstitialAdInvoker
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

internal object MainActivityInterstitialAdInjector: IInjectable {

    override val modules: List<Module>
        get() = listOf(
            createMainActivityInterstitialAd(),
        )

    /**
     * The get() calls below resolve ad service, context, scope and connectivity bindings through
     * this app injector, so it must be built before this injector is.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
        )

    private fun createMainActivityInterstitialAd() =
        Module(name = "MainActivityInterstitialAd") {
            singleton<IInterstitialAdFetcher> {
                InterstitialAdFetcher(
                    adServiceProvider = get(),
                    appContextProvider = get(),
                    appScopeProvider = get(),
                )
            }
            // interstitialAdFetcher = get() resolves to the IInterstitialAdFetcher singleton
            // above, so every invoker from this injector shares one fetcher.
            singleton<ISessionInterstitialAdInvoker> {
                SessionInterstitialAdInvoker(
                    interstitialAdFetcher = get(),
                    connectivityUseCase = get(),
                )
            }
        }
}
