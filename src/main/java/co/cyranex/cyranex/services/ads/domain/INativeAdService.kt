/*
 * Contract for preloading native ads and passing them to handlers.
 */
package co.cyranex.cyranex.services.ads.domain

import com.google.android.gms.ads.nativead.NativeAd

interface INativeAdService {
    fun preLoadAds(adCount: Int, listener: IAdServiceListener)
    fun getAds(vararg adHandlers: AdHandler)

    interface IAdServiceListener {
        // Reports loaded ads and failures together in one callback.
        fun onComplete(ads: List<NativeAd>, errors: List<Throwable>)
    }
}
