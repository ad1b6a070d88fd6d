/*
 * Contract for requesting native ads, either straight into handlers or as one batch reported to a
 * listener.
 */
package co.cyranex.cyranex.services.ads.domain

import com.google.android.gms.ads.nativead.NativeAd

interface IAdService {


    fun getAds(vararg adHandlers: AdHandler)

    fun preLoadAds(adCount: Int, listener: IAdServiceListener)
    interface IAdServiceListener {
        fun onComplete(ads: List<NativeAd>,errors:List<Throwable>)
    }
}
