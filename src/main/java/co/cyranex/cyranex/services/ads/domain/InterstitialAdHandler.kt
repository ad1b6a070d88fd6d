package co.cyranex.cyranex.services.ads.domain

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * onNoAdsListener receives the reason, such as PremiumUserException for premium users, or null
 * when interstitial ads are off.
 */
class InterstitialAdHandler(
    val onNoAdsListener: (exception: Throwable?) -> Unit = {},
    val handle: (InterstitialAd) -> Unit,
)
