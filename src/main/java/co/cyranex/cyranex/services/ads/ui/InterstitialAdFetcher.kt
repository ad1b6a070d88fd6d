/*
 * Requests interstitial ads only while remote config enables them. When they are disabled, the
 * handler is told at once that there is no ad. When they are enabled, the request goes to an ad
 * service. That service is built from the provider on the first enabled request, using the ad unit
 * id remote config holds at that moment.
 */
package co.cyranex.cyranex.services.ads.ui

import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.IInterstitialAdService
import co.cyranex.cyranex.services.ads.domain.InterstitialAdHandler
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

internal class InterstitialAdFetcher(
    adServiceProvider: IAdServiceProvider,
    private val appContextProvider: IAppContextProvider,
    private val appScopeProvider: IAppScopeProvider,
) : IInterstitialAdFetcher {
    /**
     * Lazy, so the service and its ad unit id are fixed on the first enabled request. Later
     * changes to the id in remote config do not reach it.
     */
    private val interstitialAdService: IInterstitialAdService by lazy {
        createInterstitialAdService(adServiceProvider)
    }

    override fun getInterstitialAds(adHandler: InterstitialAdHandler) {
        // Checked on every call, so turning ads off in config takes effect even after the service
        // has been built.
        if (RemoteConfigManager.config.interstitialAdEnabled.not()) {
            adHandler.onNoAdsListener(null)
            return
        }

        interstitialAdService.getInterstitialAd(adHandler)
    }

    private fun createInterstitialAdService(adServiceProvider: IAdServiceProvider): IInterstitialAdService =
        adServiceProvider.getInterstitialAdService(
            appContextProvider,
            RemoteConfigManager.config.interstitialAdUnitId,
            appScopeProvider,
        )
}
