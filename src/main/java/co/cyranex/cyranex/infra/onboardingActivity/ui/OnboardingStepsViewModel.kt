/*
 * Runs the work needed once the user completes onboarding. onboardingFlowFinished marks the flow
 * finished, reloads the selected location from cache and the other saved locations, loads global
 * severe-weather alerts, starts device location updates, reports completion, may store a
 * purchase-modal deep link, and asks for consent last.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.infra.deepLink.DeepLinkStore
import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.analytics.FacebookReporter
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.utils.FundingChoiceConsentHelper
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy

/**
 * Remote config key placed into the purchase-modal deep-link scheme for the onboarding experiment.
 */
private const val IAP_ONBOARDING_EXPERIMENT_REMOTE_CONFIG_KEY = "iap_ob_exp"

class OnboardingStepsViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val onboardingFlowUseCase: IOnboardingFlowUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    private val deviceLocationUseCase: IDeviceLocationUseCase
) : ViewModel() {
    /**
     * The alerts load is passed to whenDone on the selected location's weather data rather than
     * called directly, tying it to the loadData request made just before.
     */
    private fun loadGlobalSevereWeatherAlerts() {
        selectedLocationUseCase.locationWeatherData.whenDone {
            severeWeatherAlertsUseCase.loadGlobalSevereWeatherAlerts()
        }
    }

    /**
     * Nothing is opened here: when the flow use case allows it, a scheme is only stored in
     * DeepLinkStore.recentDeepLinkScheme.
     */
    private fun openPurchaseModalAfterOnboarding() {
        if (!onboardingFlowUseCase.shouldShowIAPModalAfterOnboarding())
            return

        DeepLinkStore.recentDeepLinkScheme = OpenPurchaseModalFromRemoteActionMatcher.createSchemeWithRemoteVarExperimentKey(IAP_ONBOARDING_EXPERIMENT_REMOTE_CONFIG_KEY)
    }

    /**
     * With a null activity the Facebook report still gets null, but the consent prompt is skipped.
     */
    suspend fun onboardingFlowFinished(activity: Activity?) {
        onboardingFlowUseCase.onboardingFlowFinished()
        selectedLocationUseCase.loadData(ExistingDataReadPolicy.ReadFromCache)
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation()
        loadGlobalSevereWeatherAlerts()
        deviceLocationUseCase.startDeviceLocationUpdates()
        FacebookReporter.report("fb_mobile_tutorial_completion",activity)
        Tracked.Onboarding.Events.Completed().track()
        openPurchaseModalAfterOnboarding()

        if (activity != null)
            FundingChoiceConsentHelper.askForConsentIfNeeded(activity)
    }
}
