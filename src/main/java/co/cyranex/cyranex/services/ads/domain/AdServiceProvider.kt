package co.cyranex.cyranex.services.ads.domain

import android.content.Context
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

/**
 * Every ad service it builds asks the premium use case whether the user is premium, and loads no
 * ads for a premium user.
 */
class AdServiceProvider(
    private val premiumUseCase: IPremiumUseCase,
) : IAdServiceProvider {
    override fun get(context: Context, adId: String): IAdService =
        AdService(context, adId, premiumUseCase.isPremiumUser())

    override fun getNativeAdService(context: Context, adId: String): INativeAdService =
        NativeAdService(context, adId, premiumUseCase.isPremiumUser())

    override fun getInterstitialAdService(
        appContextProvider: IAppContextProvider,
        adId: String,
        appScopeProvider: IAppScopeProvider,
    ): IInterstitialAdService =
        InterstitialAdService(appContextProvider, adId, premiumUseCase.isPremiumUser(), appScopeProvider)
}
