/*
 * Backs the onboarding screens by passing loads of activities metadata, alerts settings and
 * estimated location to the injected use cases. It also runs the work that follows onboarding.
 * onboardingFlowFinished marks the flow finished and loads the selected location from cache and
 * the other saved locations. It then hooks global severe-weather alerts to the selected location's
 * weather data, starts device location updates and reports completion to analytics. Finally it may
 * store a purchase-modal deep link and asks for consent when an activity is given.
 */
package co.cyranex.cyranex.infra.onboardingActivity

import android.app.Activity

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.infra.deepLink.DeepLinkStore
import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.FacebookReporter
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.FundingChoiceConsentHelper
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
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

    /**
     * The alert load is passed to whenDone on the selected location's weather data instead of
     * being called directly, so its timing follows that data.
     */
    private fun loadGlobalSevereWeatherAlerts() =
        selectedLocationUseCase.locationWeatherData.whenDone {
            severeWeatherAlertsUseCase.loadGlobalSevereWeatherAlerts()
        }

    private fun openPurchaseModalAfterOnboarding() {
        if (onboardingFlowUseCase.shouldShowIAPModalAfterOnboarding()) {
            // No modal opens here; the scheme is only written to the shared DeepLinkStore for
            // later readers, and when the check is false any earlier scheme stays as it was.
            DeepLinkStore.recentDeepLinkScheme =
                OpenPurchaseModalFromRemoteActionMatcher.createSchemeWithRemoteVarExperimentKey(
                    IAP_ONBOARDING_EXPERIMENT_REMOTE_CONFIG_KEY
                )
        }
    }

    fun loadActivitiesMetadata() {
        activitiesUseCase.loadActivitiesMetadata()
    }

    fun loadAlertsSettings(): Flow<StatefulData<Unit>> = alertsSettingsUseCase.loadAlertsSettings()

    fun loadEstimatedLocation() = estimatedLocationUseCase.loadEstimatedLocation()

    /**
     * The flow is marked finished before any data loads start. A null activity still runs every
     * step except the consent prompt, and the Facebook report receives the activity as given.
     */
    suspend fun onboardingFlowFinished(activity: Activity?) {
        onboardingFlowUseCase.onboardingFlowFinished()
        selectedLocationUseCase.loadData(ExistingDataReadPolicy.ReadFromCache)
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation()
        loadGlobalSevereWeatherAlerts()
        deviceLocationUseCase.startDeviceLocationUpdates()
        FacebookReporter.report("fb_mobile_tutorial_completion", activity)
        Tracked.Onboarding.Events.Completed().track()
        openPurchaseModalAfterOnboarding()
        if (activity != null) {
            FundingChoiceConsentHelper.askForConsentIfNeeded(activity)
        }
    }

    fun shouldShowSupplantOnboarding() = userUseCase.isSupplantUser
}

/**
 * Remote config key built into the purchase-modal scheme when the post-onboarding check passes.
 */
private const val IAP_ONBOARDING_EXPERIMENT_REMOTE_CONFIG_KEY = "iap_ob_exp"
