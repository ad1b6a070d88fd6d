/*
 * Coordinates onboarding work by delegating to injected use cases. The activity triggers the
 * loading calls and reads the navigation graph at startup, and onboardingFlowFinished runs when
 * the flow ends. That step marks onboarding done, reloads weather for the selected and saved
 * locations, requests global severe weather alerts once the selected location's weather is done,
 * and starts device location updates. It also tracks completion if asked, stores a purchase-modal
 * deep link if one was marked, and asks for ad consent when an activity is given. Remote config
 * values are read at call time, not cached.
 */
package co.cyranex.cyranex.infra.onboarding.infra.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.infra.deepLink.DeepLinkStore
import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.FundingChoiceConsentHelper
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

class OnboardingViewModel(
    private val activitiesUseCase: IActivitiesUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val userUseCase: IUserUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val onboardingFlowUseCase: IOnboardingFlowUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    private val estimatedLocationUseCase: IEstimatedLocationUseCase
) : ViewModel() {

    fun loadActivitiesMetadata() {
        activitiesUseCase.loadActivitiesMetadata()
    }

    fun loadAlertsSettings(): Flow<StatefulData<Unit>> = alertsSettingsUseCase.loadAlertsSettings()

    fun loadEstimatedLocation() {
        estimatedLocationUseCase.loadEstimatedLocation()
    }

    /**
     * Remote config's show_iap_after_onboarding marks a user who starts onboarding for the
     * purchase modal once it ends (shown there only while premium cues are visible).
     */
    fun markPurchaseModalAfterOnboarding() {
        if (RemoteConfigManager.config.showIapAfterOnboarding) onboardingFlowUseCase.setShowIAPModalAfterOnboarding()
    }

    /**
     * The graph is recomputed on each read, so it reflects the user markers and remote config as
     * they are when the activity sets the graph.
     */
    val navigationGraph: Int
        get() {
            return when {
                // The checks run top to bottom, so a supplant user gets
                // navigation_supplant_onboarding even when personalized onboarding is enabled.
                // Only non-supplant users reach the personalized check.
                UserMarker.isSupplantUser(userUseCase.userMarkers.value) ->
                    R.navigation.navigation_supplant_onboarding
                RemoteConfigManager.config.personalizedOnboardingIsEnabled ->
                    R.navigation.navigation_personalized_onboarding
                else ->
                    R.navigation.navigation_onboarding
            }
        }

    /**
     * The steps run in sequence. Passing false skips only the Completed analytics event, and a
     * null activity skips only the consent prompt; every other step still runs.
     */
    suspend fun onboardingFlowFinished(activity: Activity?, shouldReportCompletionAnalyticsEvent: Boolean = true) {
        onboardingFlowUseCase.onboardingFlowFinished()
        selectedLocationUseCase.loadData("weather for selected location due to onboarding finished")
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation("weather for saved locations due to onboarding finished")
        loadGlobalSevereWeatherAlerts()
        deviceLocationUseCase.startDeviceLocationUpdates()
        if (shouldReportCompletionAnalyticsEvent) {
            Tracked.Onboarding.Events.Completed().track()
        }
        openPurchaseModalAfterOnboarding()
        if (activity != null) {
            FundingChoiceConsentHelper.askForConsentIfNeeded(activity)
        }
    }

    private fun openPurchaseModalAfterOnboarding() {
        // Nothing is stored unless the onboarding flow use case reports the mark. Otherwise the
        // scheme is built with the experiment key "iap_ob_exp" and stored in DeepLinkStore as the
        // recent deep link scheme.
        if (!onboardingFlowUseCase.shouldShowIAPModalAfterOnboarding()) return
        DeepLinkStore.setRecentDeepLinkScheme(
            OpenPurchaseModalFromRemoteActionMatcher.createSchemeWithRemoteVarExperimentKey(
                "iap_ob_exp"
            )
        )
    }

    private fun loadGlobalSevereWeatherAlerts() {
        // whenDone defers the global alerts request until the selected location's weather data,
        // which loadData above was asked to load, is done, rather than requesting both at once.
        selectedLocationUseCase.locationWeatherData.whenDone {
            severeWeatherAlertsUseCase.loadGlobalSevereWeatherAlerts()
        }
    }
}
