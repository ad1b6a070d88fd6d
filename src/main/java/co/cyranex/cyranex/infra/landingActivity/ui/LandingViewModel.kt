/*
 * Holds the decisions and side effects that LandingActivity needs while routing a launch. It picks
 * the next screen from remote config and onboarding state. It extracts notification, shortcut and
 * deep-link data from the intent through injected handlers. It writes the selected location and
 * the last push content type to their use cases. Await waitForRemoteConfig before calling
 * resolveNextActivityClass, because the force-update check reads the config.
 */
package co.cyranex.cyranex.infra.landingActivity.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.infra.forceUpdateActivity.ForceUpdateActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.notifications.data.HYPNotification
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation
import co.cyranex.cyranex.services.notifications.domain.INotificationHandler
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.cyranex.utils.extensions.addressStringOrEmpty
import co.cyranex.cyranex.utils.extensions.countryCodeOrEmpty
import co.cyranex.hypmap.utils.IGeocoderManager

class LandingViewModel(
    private val onboardingFlowUseCase: IOnboardingFlowUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val notificationHandler: INotificationHandler,
    private val setSelectedLocationBundleHandler: ISetSelectedLocationBundleHandler,
    private val deepLinkStepQueueBundleHandler: IDeepLinkStepQueueBundleHandler,
    private val geocoderManager: IGeocoderManager,
    private val pushNotificationsUseCase: IPushNotificationsUseCase,
) : ViewModel() {

    /**
     * Prefers a saved location at the same coordinate so its stored data is reused. Only when none
     * matches does it geocode the coordinate and build a new Location from the action location and
     * the address and country-code extension values.
     */
    fun setSelectedLocation(hypActionLocation: HYPActionLocation) {
        val location = savedLocationsUseCase.getSavedLocationForCoordinate(hypActionLocation.coordinate)
            ?: geocoderManager.getAddressForCoordinate(hypActionLocation.coordinate).let {
                Location.get(
                    hypActionLocation,
                    it.addressStringOrEmpty,
                    it.countryCodeOrEmpty
                )
            }

        selectedLocationUseCase.setLocation(location)
    }

    /**
     * Stores a ready-made Location, such as a shortcut location or the predetermined device
     * location, without any lookup.
     */
    fun setSelectedLocation(location: Location) {
        selectedLocationUseCase.setLocation(location)
    }

    /**
     * LandingActivity reads a null result as a launch without a notification.
     */
    fun getHYPNotification(extras: Bundle?): HYPNotification? = notificationHandler
        .getActionTypeAndData(extras)

    fun getAppShortcutLocation(intent: Intent): Location? = setSelectedLocationBundleHandler
        .getLocation(intent.extras)

    fun getDeepLinkStepQueueAsJsonString(intent: Intent): String? = deepLinkStepQueueBundleHandler
        .getDeepLinkStepQueueAsJsonString(intent)

    // RemoteConfig
    suspend fun waitForRemoteConfig() {
        RemoteConfigManager.waitForConfig()
    }

    /**
     * Force update is checked first, so it wins over onboarding when both apply; null tells the
     * activity to continue to MainActivity.
     */
    fun resolveNextActivityClass(): Class<out Activity>? = when {
        shouldShowForceUpdate() -> ForceUpdateActivity::class.java
        shouldShowOnboardingFlow() -> OnboardingActivity::class.java
        else -> null
    }

    /**
     * Null content types are skipped, so an earlier stored value is left in place.
     */
    fun storeLastPushContentType(pushContentType: PushContentType?) {
        if (pushContentType != null) {
            pushNotificationsUseCase.storeLastPushContentType(pushContentType)
        }
    }

    /**
     * For example, a remote minimum of 6082 shows the force-update screen, while 6081 or lower
     * does not.
     */
    private fun shouldShowForceUpdate() = RemoteConfigManager.config.minAndroidAppVersionCode > 6081L
    private fun shouldShowOnboardingFlow() = onboardingFlowUseCase.shouldShowOnboardingFlow()
}
