/*
 * Contract for requesting interstitial ads, with the results reported to the given handler.
 */
package co.cyranex.cyranex.services.ads.ui

import co.cyranex.cyranex.services.ads.domain.InterstitialAdHandler

internal interface IInterstitialAdFetcher {
    fun getInterstitialAds(adHandler: InterstitialAdHandler)
}
