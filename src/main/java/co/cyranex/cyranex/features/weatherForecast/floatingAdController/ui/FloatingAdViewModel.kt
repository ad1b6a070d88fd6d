/*
 * Fetches ads for the floating ad controller, building the ad service on first use from the given
 * activity and the remote-config ad unit ID.
 */
package co.cyranex.cyranex.features.weatherForecast.floatingAdController.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.IAdService
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.remoteConfig.RemoteVarsManager

class FloatingAdViewModel(
    private val adServiceProvider: IAdServiceProvider
) : ViewModel() {
    private var adService: IAdService? = null

    fun getAd(activity: FragmentActivity, adHandler: AdHandler) {
        initAdServiceIfNeeded(activity)
        adService?.getAds(adHandler)
    }

    private fun initAdServiceIfNeeded(activity: Activity) {
        // Once built, the service is reused, so later activities are never passed to the provider.
        adService = adService
            ?: adServiceProvider.get(
                activity,
                RemoteVarsManager.mainFeedTabbarAdUnitId
            )
    }
}
