/*
 * Builds the main-activity interstitial injector lazily, once, on first access.
 */
package co.cyranex.cyranex.services.ads.di

import org.rewedigital.katana.Component

object MainActivityInterstitialAdInjectorProvider {

    val get: Component by lazy {
        MainActivityInterstitialAdInjector.createInjector()
    }
}
