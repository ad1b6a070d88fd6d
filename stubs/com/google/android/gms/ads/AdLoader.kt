// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here
// serves in the version the code uses: there is no ad server, so every load reports no fill to
// the ad listener, on the main thread, as the SDK reports its results.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val adListener: AdListener?) {

    @Volatile
    var isLoading = false
        private set

    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            // 3 is the SDK's ERROR_CODE_NO_FILL.
            adListener?.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun forNativeAd(onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun withNativeAdOptions(options: com.google.android.gms.ads.formats.NativeAdOptions) = this

        fun build() = AdLoader(adListener)
    }
}
