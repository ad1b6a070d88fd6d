/*
 * Manages the native ad slots on the weather forecast screen. Each view made by createAdView gets
 * a handler that places a loaded ad into that view. observeForecastAds then reacts to successful
 * forecast data and to online connectivity by running setAdsIfNeeded, and hides ads directly when
 * offline. setAdsIfNeeded checks the ads behavior flag and premium status, then loads ads through
 * all registered handlers or destroys the ads in all views. Views must be created before ads load,
 * because getAds receives only the handlers registered so far.
 */
package co.cyranex.cyranex.features.weatherForecast.adsForecast.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeSuccess
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "AdsForecastUIController"

class AdsForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    private val viewModel: AdsForecastViewModel by
    weatherForecastFragment.viewModel()

    /**
     * Keeps setAdsIfNeeded runs from overlapping; it is cleared only in showOrHideAds.
     */
    private var isLoadingAds: Boolean = false

    internal val cardRadiusPx = weatherForecastFragment
        .resources
        .getDimension(R.dimen.forecast_elements_card_radius)

    private val adViews: MutableList<AdView> = mutableListOf()

    // One handler per created AdView, binding a loaded native ad to that view.
    private val adHandlers: MutableList<AdHandler> = mutableListOf()

    private val weatherForecastFragmentViewLifecycleOwner: LifecycleOwner?
        get() = weatherForecastFragment?.viewLifecycleOwner

    /**
     * Returns null and registers nothing when the fragment or its context is gone.
     */
    internal fun createAdView(adLayoutType: AdView.AdLayoutType): AdView? {
        return weatherForecastFragment?.context?.let { context ->
            val adView = AdView(context)
            // The handler and its view are added in the same order, so equal indexes in adHandlers
            // and adViews refer to the same slot.
            adHandlers.add(
                AdHandler(
                    onAdLoaded = { ad ->
                        adView.setAd(
                            ad = ad,
                            adLayoutType = adLayoutType,
                            cardRadiusPx = cardRadiusPx
                        )
                        true
                    }
                )
            )
            adViews.add(adView)
            adView
        }
    }

    fun observeForecastAds() {
        observeSelectedLocationWeatherData()
    }

    /**
     * Removes an ad if there is no internet connectivity. When internet is available, will
     * attempt to show an ad if data changes.
     */
    private fun observeSelectedLocationWeatherData() {
        // With no view lifecycle owner, nothing is observed.
        val lifecycleOwner = weatherForecastFragmentViewLifecycleOwner ?: return
        viewModel.selectedLocationWeatherData.observeSuccess(lifecycleOwner) {
            setAdsIfNeeded()
        }
        lifecycleOwner.lifecycleScope.launchAndForget {
            try {
                // Collection runs until the view lifecycle scope is cancelled; going offline hides
                // ads at once, even while a load decision is in progress.
                viewModel.connectivityState.collect { status ->
                    if (!status.isOnline) showOrHideAds(shouldShow = false)
                    else setAdsIfNeeded()
                }
            } catch (exception: Throwable) {
                // Cancellation is expected when the view lifecycle ends, so only other failures
                // are logged.
                if (!exception.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed to observe connectivity state - $exception")
                }
            }
        }
    }

    private fun setAdsIfNeeded() {
        if (isLoadingAds) return
        isLoadingAds = true

        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            showOrHideAds(shouldShow = false)
            return
        }

        val lifecycleOwner = weatherForecastFragmentViewLifecycleOwner ?: return
        // A premium user (true) gets ads hidden and a non-premium user gets them loaded.
        viewModel.isPremiumUser.observeOnce(lifecycleOwner) { statefulData ->
            if (statefulData is StatefulData.Success)
                showOrHideAds(shouldShow = !statefulData.data)
            else if (statefulData is StatefulData.Error)
                showOrHideAds(shouldShow = true) //if premium check failed - we show ads
        }
    }

    private fun showOrHideAds(shouldShow: Boolean) {
        if (shouldShow) loadAds()
        else hideAds()

        // Clearing the flag lets the next data or connectivity trigger decide again.
        isLoadingAds = false
    }

    private fun loadAds() {
        val activity = weatherForecastFragment?.activity ?: return
        // Even for a user who should see ads, forecast ads stay hidden when this setting disables
        // them.
        if (!viewModel.adsToShow.areForecastAdsEnabled) hideAds()
        else viewModel.getAds(activity, *adHandlers.toTypedArray())
    }

    private fun hideAds() {
        // Only the ads are destroyed; views and handlers stay registered so a later load can fill
        // them again.
        adViews.forEach { it.destroyNativeAd() }
    }
}
