/*
 * Builds the three kinds of ad service for an ad id: plain and native ones from a Context, and
 * interstitial ones from an app context provider and an app scope provider.
 */
package co.cyranex.cyranex.services.ads.domain

import android.content.Context
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

interface IAdServiceProvider {
    fun get(context: Context, adId: String): IAdService

    fun getNativeAdService(context: Context, adId: String): INativeAdService

    fun getInterstitialAdService(
        appContextProvider: IAppContextProvider,
        adId: String,
        appScopeProvider: IAppScopeProvider,
    ): IInterstitialAdService
}
