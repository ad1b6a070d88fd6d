/*
 * Gives a forecast screen the selected location's weather state, the premium flag, the
 * connectivity state and the ad layout to show, and loads native ads when asked. Weather updates
 * from the location use case pass through a mediator that drops repeated loading and success
 * states and forwards every other state as it arrives. The native ad service is created on the
 * first getAds call that has handlers and is then reused for the life of the view model.
 */
package co.cyranex.cyranex.features.weatherForecast.adsForecast.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.AdsDisplayVersion
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.flow.StateFlow

class AdsForecastViewModel(
    private val adServiceProvider: IAdServiceProvider,
    selectedLocationUseCase: ISelectedLocationUseCase,
    connectivityUseCase: IConnectivityUseCase,
    premiumUseCase: IPremiumUseCase,
) : ViewModel() {
    /**
     * Stays null until getAds runs with at least one handler, and is then built with the first
     * Activity passed in.
     */
    private var nativeAdService: INativeAdService? = null

    private val selectedLocationWeatherDataMediator = MediatorLiveData<StatefulData<LocationWeatherData>>()

    init {
        // As with any MediatorLiveData source, these updates arrive only while the mediator has an
        // active observer.
        selectedLocationWeatherDataMediator.addSource(
            selectedLocationUseCase.locationWeatherData
        ) {
            updateSelectedLocationWeatherData(it)
        }
    }

    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> = selectedLocationWeatherDataMediator

    /**
     * Read once at construction, unlike adsToShow below.
     */
    val isPremiumUser = premiumUseCase.isPremiumUser()

    val connectivityState: StateFlow<ConnectivityStatus> = connectivityUseCase.connectivityState

    /**
     * Re-read from the remote config on every access, so a changed config value takes effect on
     * the next read.
     */
    val adsToShow: AdsDisplayVersion
        get() = AdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.adsDisplayVersion.toInt())

    fun getAds(activity: Activity, vararg adHandlers: AdHandler) {
        // With no handlers nothing is requested, and the ad service is not created.
        if (adHandlers.isEmpty()) {
            return
        }
        initAdServiceIfNeeded(activity)
        nativeAdService?.getAds(*adHandlers)
    }

    private fun initAdServiceIfNeeded(activity: Activity) {
        // Later calls keep the existing service even when a different Activity is passed.
        nativeAdService = nativeAdService ?: adServiceProvider.getNativeAdService(activity, RemoteConfigManager.config.adId)
    }

    // Loading and success states are only forwarded when the location or the request date changed.
    private fun updateSelectedLocationWeatherData(selectedLocationWeatherData: StatefulData<LocationWeatherData>) {
        if (selectedLocationWeatherData is StatefulData.Loading || selectedLocationWeatherData is StatefulData.Success) {
            if (isWeatherDataChanged(selectedLocationWeatherData)) {
                selectedLocationWeatherDataMediator.putValue(selectedLocationWeatherData)
            }
        } else {
            // States other than loading and success are forwarded even when they repeat.
            selectedLocationWeatherDataMediator.putValue(selectedLocationWeatherData)
        }
    }

    private fun isWeatherDataChanged(selectedLocationWeatherData: StatefulData<LocationWeatherData>): Boolean {
        val oldData = selectedLocationWeatherDataMediator.value?.tryGetLocationWeatherData()
        val newData = selectedLocationWeatherData.tryGetLocationWeatherData()

        // Compares against the value the mediator holds now. For example, a new success for the
        // same location and request date as the held value counts as unchanged and is dropped.
        return oldData?.location != newData?.location || oldData?.requestDate != newData?.requestDate
    }
}
