/*
 * Builder adapters that take lambdas: one passes loaded native ads through forNativeAd, the other
 * wraps a load failure callback in an AdListener.
 */
package co.cyranex.cyranex.utils.extensions

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

inline fun AdLoader.Builder.withNativeAdLoadedListener(crossinline onNativeAdLoaded: (NativeAd) -> Unit): AdLoader.Builder {
    return forNativeAd {
        onNativeAdLoaded(it)
    }
}

inline fun AdLoader.Builder.withNativeAdLoadErrorListener(crossinline onNativeAdLoadError: (LoadAdError) -> Unit): AdLoader.Builder {
    // Only onAdFailedToLoad is overridden; the other AdListener events keep their empty defaults.
    return withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onNativeAdLoadError(loadAdError)
        }
    })
}
