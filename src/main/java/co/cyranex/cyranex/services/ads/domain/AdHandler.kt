/*
 * Bundles a no-ads callback, empty by default, with a callback that receives the loaded native ad.
 */
package co.cyranex.cyranex.services.ads.domain

import com.google.android.gms.ads.nativead.NativeAd

class AdHandler(
    val onNoAdsListener: () -> Unit = {},
    val onAdLoaded: (NativeAd) -> Boolean,
)
