/*
 * Exposes the selected location's weather data and works out which premium control the realtime
 * screen shows. observeIsPremiumUser combines premium-cue visibility with connectivity and passes
 * the result to setPremiumUIModel. setPremiumUIModel writes NoPremiumButton, AdCountdown or
 * PremiumButton into a state flow that starts as null. The ad behavior version from remote config
 * decides between a countdown, which ends through onAdCountdownFinished, and an immediate
 * interstitial attempt. The model stays null until observeIsPremiumUser is called, and each call
 * starts another collection in viewModelScope.
 */
package co.cyranex.cyranex.features.weatherForecast.realtimeForecast.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.views.realtimeView.AdCountdown
import co.cyranex.cyranex.views.realtimeView.NoPremiumButton
import co.cyranex.cyranex.views.realtimeView.PremiumButton
import co.cyranex.cyranex.views.realtimeView.RealtimePremiumUIModel
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

private const val TAG = "RealtimeForecastViewModel"

class RealtimeForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val premiumUseCase: IPremiumUseCase,
    private val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
    private val connectivityUseCase: IConnectivityUseCase
) : ViewModel() {
    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> = selectedLocationUseCase.locationWeatherData
    /**
     * Starts as null, so collectors get no model until the combined flow first emits.
     */
    private val mutablePremiumUIModel = MutableStateFlow<RealtimePremiumUIModel?>(null)
    val premiumUIModel: Flow<RealtimePremiumUIModel?> = mutablePremiumUIModel.asStateFlow()


    fun observeIsPremiumUser() {
        // combine waits until both sources have produced a value, then runs again whenever either
        // one changes. Being offline hides the premium button whatever the premium state is.
        premiumUseCase.arePremiumCuesVisible.asFlow().combine(connectivityUseCase.connectivityState) { data, status ->
            if (!status.isOnline) {
                setPremiumUIModel(false)
            } else {
                handleIsPremiumUser(data)
            }
        }.catch { e ->
            LoggerFactory.get.error(TAG, "Failed to observe and handle is premium user - $e")
        }.launchIn(viewModelScope)
    }

    /**
     * Any state other than Success or Error leaves the current model unchanged. An Error shows the
     * button.
     */
    private fun handleIsPremiumUser(arePremiumCuesVisible: StatefulData<Boolean>) {
        if (arePremiumCuesVisible is StatefulData.Success)
            setPremiumUIModel(arePremiumCuesVisible.data)
        else if (arePremiumCuesVisible is StatefulData.Error) {
            setPremiumUIModel(true)
        }
    }

    fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    /**
     * Replaces the countdown with the button and then attempts the interstitial.
     */
    fun onAdCountdownFinished() {
        mutablePremiumUIModel.value = PremiumButton
        sessionInterstitialAdInvoker.tryShowInterstitialAd()
    }

    private fun setPremiumUIModel(shouldShowPremiumButton: Boolean) {
        if (!shouldShowPremiumButton) {
            mutablePremiumUIModel.value = NoPremiumButton
            return
        }

        // For example, OnDelayedAppLoadOnly with an eligible session gives AdCountdown, and the ad
        // waits for onAdCountdownFinished. Otherwise, OnAppLoadOnly with an eligible session tries
        // the ad at once, and the button is set in both cases.
        if (AdsBehaviorVersion.versionByRemoteConfig == AdsBehaviorVersion.OnDelayedAppLoadOnly && sessionInterstitialAdInvoker.isEligibleForInterstitialAd())
            mutablePremiumUIModel.value = AdCountdown()
        else {
            if (AdsBehaviorVersion.versionByRemoteConfig == AdsBehaviorVersion.OnAppLoadOnly && sessionInterstitialAdInvoker.isEligibleForInterstitialAd()) {
                sessionInterstitialAdInvoker.tryShowInterstitialAd()
            }

            mutablePremiumUIModel.value = PremiumButton
        }
    }
}
