/*
 * Backs the alert-modal actions for one alert type: a LiveData that reports whether push is on,
 * plus fire-and-forget coroutines launched in the scope from appScopeProvider that toggle push,
 * hide the alert from the alert center, or open its settings screen. Each action reads the current
 * settings once from alertsSettingsUseCase, branches on PersonalFeedItemType, and for CustomAlert
 * looks up the entry by customId. Types other than precipitation, severe and custom are ignored.
 * Any exception, including a missing custom entry, is caught and logged under TAG instead of
 * reaching the caller.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.PredefinedCustomAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.PersonalFeedViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui.SevereWeatherAlertsManagementFragment
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedItemType
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.mapToLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull

/**
 * Both dependencies come from the constructor, and the use case is internal, so other code in the
 * module can reach it.
 */
class AlertsSettingsViewModel(
    internal val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val appScopeProvider: IAppScopeProvider
) :
    ViewModel() {

    /**
     * Emits false whenever the answer is unknown: settings not yet available, an unsupported type,
     * or a CustomAlert whose customId matches no entry; for example, CustomAlert with an unknown
     * id gets null from the lookup and then false from the elvis.
     */
    fun getAlertsSettingsForType(
        personalFeedItemType: PersonalFeedItemType,
        customId: String? = null
    ): LiveData<Boolean> =
        alertsSettingsUseCase.alertsSettings.asLiveData(Dispatchers.Default).mapToLiveData().map { currentAlertsSettings ->
            currentAlertsSettings?.let { alertsSettings ->
                when (personalFeedItemType) {
                    PersonalFeedItemType.PrecipitationAlert -> alertsSettings.precipitation.isPushEnabled
                    PersonalFeedItemType.SevereAlert -> alertsSettings.severe.isPushEnabled
                    PersonalFeedItemType.CustomAlert -> alertsSettings.tryGetCustomAlertTypeSettingsForId(
                        customId
                    )?.isPushEnabled
                    else -> null
                }
            } ?: false
        }

    fun togglePushStateForAlert(personalFeedItemType: PersonalFeedItemType, customId: String? = null) = appScopeProvider.appScope.launchAndForget(context = Dispatchers.Default) {
        try {
            // Takes only the first settings value instead of observing, so the toggle acts on a
            // snapshot; a null result ends the call with nothing changed.
            val currentAlertSettings =
                alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull() ?: return@launchAndForget

            when (personalFeedItemType) {
                // The setter takes both flags, so the current isAlertCenterEnabled is passed back
                // unchanged; for example, push true with alert center false becomes push false
                // with alert center false.
                PersonalFeedItemType.PrecipitationAlert ->
                    alertsSettingsUseCase.setPrecipitationAlertsPushAndAlertCenterEnabled(isPushEnabled = !currentAlertSettings.precipitation.isPushEnabled,
                        isAlertCenterEnabled = currentAlertSettings.precipitation.isAlertCenterEnabled)
                PersonalFeedItemType.SevereAlert ->
                    alertsSettingsUseCase.setSevereAlertsPushAndAlertCenterEnabled(isPushEnabled = !currentAlertSettings.severe.isPushEnabled,
                        isAlertCenterEnabled = currentAlertSettings.severe.isAlertCenterEnabled)
                PersonalFeedItemType.CustomAlert -> {
                    // A missing custom entry throws, and the catch below turns it into a log line,
                    // so callers see no error.
                    val relevantCustomAlertTypeSettings =
                        currentAlertSettings.tryGetCustomAlertTypeSettingsForId(customId)
                            ?: throw PersonalFeedViewModel.CustomAlertSettingsNotFoundException()

                    // Writes a copy of the entry with only isPushEnabled inverted, so its other
                    // fields keep their current values.
                    alertsSettingsUseCase.updateCustomAlertType(
                        relevantCustomAlertTypeSettings.copy(
                            isPushEnabled = !relevantCustomAlertTypeSettings.isPushEnabled
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Error while trying to toggle push state for alert - $e")
        }
    }

    /**
     * Turns alert-center visibility off for the given type and sends the current push flag back,
     * so push delivery stays as it is.
     */
    fun hideInAlertCenterForAlert(
        personalFeedItemType: PersonalFeedItemType,
        customId: String? = null
    ) = appScopeProvider.appScope.launchAndForget(context = Dispatchers.Default) {
        try {
            val currentAlertSettings =
                alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull() ?: return@launchAndForget

            when (personalFeedItemType) {
                PersonalFeedItemType.PrecipitationAlert ->
                    alertsSettingsUseCase.setPrecipitationAlertsPushAndAlertCenterEnabled(isPushEnabled = currentAlertSettings.precipitation.isPushEnabled,
                        isAlertCenterEnabled = false)

                PersonalFeedItemType.SevereAlert ->
                    alertsSettingsUseCase.setSevereAlertsPushAndAlertCenterEnabled(isPushEnabled = currentAlertSettings.severe.isPushEnabled,
                        isAlertCenterEnabled = false)

                PersonalFeedItemType.CustomAlert -> {
                    val relevantCustomAlertTypeSettings =
                        currentAlertSettings.tryGetCustomAlertTypeSettingsForId(customId)
                            ?: throw PersonalFeedViewModel.CustomAlertSettingsNotFoundException()

                    // Only isAlertCenterEnabled changes on the copied custom entry.
                    alertsSettingsUseCase.updateCustomAlertType(relevantCustomAlertTypeSettings.copy(isAlertCenterEnabled = false))
                }
                else -> {}
            }
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Error while trying to hide alert from alert modal - $e")
        }
    }

    /**
     * Runs on Dispatchers.Main.immediate because the open calls navigate from a Fragment, and
     * Android fragment operations need the main thread.
     */
    fun openAlertSettings(
        personalFeedItemType: PersonalFeedItemType,
        hostFragment: Fragment,
        customId: String? = null
    ) = appScopeProvider.appScope.launchAndForget(context = Dispatchers.Main.immediate) {
        try {
            when (personalFeedItemType) {
                // Precipitation and severe screens open directly; only custom alerts need the
                // stored settings to find which entry to open.
                PersonalFeedItemType.PrecipitationAlert -> PrecipitationAlertsManagementFragment.open(
                    hostFragment
                )
                PersonalFeedItemType.SevereAlert -> SevereWeatherAlertsManagementFragment.open(
                    hostFragment
                )
                PersonalFeedItemType.CustomAlert -> {
                    val currentAlertSettings =
                        alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull() ?: return@launchAndForget

                    val relevantCustomAlertTypeSettings =
                        currentAlertSettings.tryGetCustomAlertTypeSettingsForId(customId)
                            ?: throw PersonalFeedViewModel.CustomAlertSettingsNotFoundException()

                    // Only predefined custom alerts have a management screen to open
                    if (relevantCustomAlertTypeSettings.isPredefined) {
                        PredefinedCustomAlertsManagementFragment.open(
                            relevantCustomAlertTypeSettings,
                            hostFragment
                        )
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Failures such as an unknown customId end here and leave the current screen
            // unchanged.
            LoggerFactory.get.error(TAG, "Error while trying to open alert settings from alert modal - $e")
        }
    }
}
