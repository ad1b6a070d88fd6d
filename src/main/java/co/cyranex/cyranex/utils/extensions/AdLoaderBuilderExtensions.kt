/*
 * Lets callers attach native-ad success and failure callbacks to an AdLoader.Builder in chained
 * style. Both return the builder, so they can be chained before build().
 */
package co.cyranex.cyranex.utils.extensions

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

fun AdLoader.Builder.withNativeAdLoadedListener(onNativeAdLoaded: (NativeAd) -> Unit): AdLoader.Builder =
    forNativeAd { onNativeAdLoaded.invoke(it) }

/**
 * The installed AdListener overrides only onAdFailedToLoad, so other ad events reach no callback
 * here.
 */
fun AdLoader.Builder.withNativeAdLoadErrorListener(onNativeAdLoadError: (LoadAdError) -> Unit): AdLoader.Builder =
    withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onNativeAdLoadError.invoke(loadAdError)
        }
    })
