/*
 * Sits between callers and the alerts-settings repository. Read-side properties derive one alert
 * type's slice of the repository's alertsSettings stream through mapSuccess, and setters change
 * one alert type's settings. Each non-suspending setter launches a fire-and-forget coroutine on
 * the app scope with Dispatchers.Default, takes one snapshot with mapToFlow().first(), returns
 * early when nothing would change, writes a modified copy back and logs any exception instead of
 * rethrowing. The suspending update methods forward straight to the repository, so their failures
 * reach the caller. Precipitation goes through updatePrecipitationAlertSettings, the other
 * built-in types through updateAlertSettings with their AlertType.
 */
package co.cyranex.cyranex.services.alertsSettings.domain

import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.PrecipitationAlertTypeSettings
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.changedFromPrecipEventType
import co.cyranex.cyranex.services.analytics.Tracked.changedFromPrecipPriorNotice
import co.cyranex.cyranex.services.analytics.Tracked.changedToPrecipEventType
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.alertCondition
import co.cyranex.cyranex.utils.extensions.isNotStartNorStop
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

/**
 * Holds no settings state of its own: every property re-reads the repository, and each `get()`
 * property calls mapSuccess again on every access, so each read returns a newly mapped view.
 */
class AlertsSettingsUseCase(
    private val alertsSettingsRepository: IAlertsSettingsRepository,
    private val appScopeProvider: IAppScopeProvider,
) :
    IAlertsSettingsUseCase {

    override val alertsSettings = alertsSettingsRepository.alertsSettings

    override val alertsMetadataPreviews = alertsSettingsRepository.alertsMetadataPreviews

    override fun loadAlertsSettings() = alertsSettingsRepository.loadAlertsSettings()

    /**
     * These suspend and let repository exceptions propagate, unlike the set and upsert methods
     * below, which swallow and log them.
     */
    override suspend fun updateAlertSettings(alertType: AlertType, alertTypeSettings: AlertTypeSettings) {
        alertsSettingsRepository.updateAlertSettings(alertType, alertTypeSettings)
    }

    override suspend fun updatePrecipitationAlertSettings(precipitationSettings: PrecipitationAlertTypeSettings) {
        alertsSettingsRepository.updatePrecipitationAlertSettings(precipitationSettings)
    }

    override suspend fun updateCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings) {
        alertsSettingsRepository.updateCustomAlertType(customAlertTypeSettings)
    }

    override val tomorrowsForecastSettings
        get() = alertsSettingsRepository.alertsSettings.mapSuccess { it.dailySummary }

    override fun setTomorrowsForecastPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) {
        // Returns at once; the read-compare-write runs later, so callers cannot await it and see
        // its effect only through alertsSettings.
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // first() takes a single snapshot instead of collecting. A null snapshot makes !!
                // throw a NullPointerException, which the catch below logs, so nothing is written.
                val tomorrowsForecastSettings =
                    alertsSettingsRepository.alertsSettings.mapToFlow().first()?.dailySummary!!

                // Skipping when both flags already match avoids a repository write. For example, a
                // call with (true, false) while push is on and alert center is off does nothing.
                if (tomorrowsForecastSettings.isPushEnabled == isPushEnabled
                    && tomorrowsForecastSettings.isAlertCenterEnabled == isAlertCenterEnabled
                ) return@launchAndForget

                // Positional arguments to copy bind to the first two primary-constructor
                // parameters in order, so that order decides which flag receives each value.
                val newTomorrowsForecastSettings =
                    tomorrowsForecastSettings.copy(isPushEnabled, isAlertCenterEnabled)

                alertsSettingsRepository.updateAlertSettings(
                    AlertType.DailySummary,
                    newTomorrowsForecastSettings
                )
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set tomorrows forecast push and alert center state settings - $e"
                )
            }
        }
    }

    override val severeForecastSettings
        get() = alertsSettingsRepository.alertsSettings.mapSuccess { it.severe }

    override fun setSevereAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) {
        // Same read-compare-write sequence as the tomorrow's-forecast setter, written back under
        // AlertType.SevereWeather.
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                val severeAlertsForecastSettings =
                    alertsSettingsRepository.alertsSettings.mapToFlow().first()?.severe!!

                if (severeAlertsForecastSettings.isPushEnabled == isPushEnabled
                    && severeAlertsForecastSettings.isAlertCenterEnabled == isAlertCenterEnabled
                ) return@launchAndForget

                val newSevereSettings =
                    severeAlertsForecastSettings.copy(isPushEnabled, isAlertCenterEnabled)

                alertsSettingsRepository.updateAlertSettings(
                    AlertType.SevereWeather,
                    newSevereSettings
                )
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set severe push and alert center state settings - $e"
                )
            }
        }
    }

    override val precipitationSettings
        get() = alertsSettingsRepository.alertsSettings.mapSuccess { it.precipitation }

    override val precipitationAlertsSchedule
        get() = alertsSettingsRepository.alertsSettings.mapSuccess {
            // Mapping has a side effect here: each mapped value whose stored flags are neither
            // starts nor stops launches a reset to StartsAndStops.
            val currentAlertsSettings = it.precipitation
            val currentAlertsCondition = currentAlertsSettings.alertCondition
            val currentMinutesBefore = currentAlertsSettings.minutesBefore

            // If it is neither starting nor stopping then the condition is reset to starts & stops
            if (currentAlertsSettings.isNotStartNorStop()) {
                // The reset is launched, not awaited, so the AlertSchedule built below still
                // carries the condition and minutes read above, not StartsAndStops.
                setPrecipitationAlertsAlertCondition(AlertCondition.StartsAndStops)
            }

            AlertSchedule(currentAlertsCondition, currentMinutesBefore)
        }

    override fun setPrecipitationAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                val precipitationAlertsSettings =
                    alertsSettingsRepository.alertsSettings.mapToFlow().first()?.precipitation!!

                if (precipitationAlertsSettings.isPushEnabled == isPushEnabled
                    && precipitationAlertsSettings.isAlertCenterEnabled == isAlertCenterEnabled
                ) return@launchAndForget

                val newPrecipitationSettings = precipitationAlertsSettings
                    .copy(isPushEnabled, isAlertCenterEnabled)

                // Precipitation settings have their own repository write path rather than
                // updateAlertSettings with an AlertType.
                alertsSettingsRepository.updatePrecipitationAlertSettings(newPrecipitationSettings)
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set precipitation push state settings - $e"
                )
            }
        }
    }

    override fun setPrecipitationAlertsAlertCondition(newAlertCondition: AlertCondition) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                val newStarts = newAlertCondition.isStarts
                val newStops = newAlertCondition.isStops

                val precipitationAlertsSettings =
                    alertsSettingsRepository.alertsSettings.mapToFlow().first()?.precipitation!!

                val currentAlertCondition = precipitationAlertsSettings.alertCondition
                // The from-value event is built before the equality check. It is only tracked
                // after a write that returns normally, so an unchanged condition or a thrown
                // update records no analytics.
                val precipEventTypeEventBefore =
                    Tracked.Alerts.Events.PrecipEventTypeChanged().changedFromPrecipEventType(
                        currentAlertCondition.analyticsName
                    )
                // The comparison is against the condition derived from the stored starts/stops
                // flags. Equal means no write and no event.
                if (currentAlertCondition == newAlertCondition)
                    return@launchAndForget

                // Only starts and stops change; the requested condition's isStarts and isStops
                // become the stored flags, and other precipitation fields carry over from the
                // snapshot.
                val newPrecipitationAlertsSettings =
                    precipitationAlertsSettings.copy(starts = newStarts, stops = newStops)

                alertsSettingsRepository.updatePrecipitationAlertSettings(
                    newPrecipitationAlertsSettings
                )
                precipEventTypeEventBefore.changedToPrecipEventType(newAlertCondition.analyticsName).track()
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set precipitation condition alerts settings - $e"
                )
            }
        }
    }

    override fun setPrecipitationAlertsBeforeTimeMinutes(newMinutesBefore: Int) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                val precipitationAlertsSettings =
                    alertsSettingsRepository.alertsSettings.mapToFlow().first()?.precipitation!!

                val currentMinutesBefore = precipitationAlertsSettings.minutesBefore
                // Compared as Int while the stored field is written as a Double. For example,
                // requesting 15 when 15 is stored returns early without writing or tracking.
                if (currentMinutesBefore == newMinutesBefore)
                    return@launchAndForget

                val newPrecipitationAlertsSettings =
                    precipitationAlertsSettings.copy(minutesBeforeDouble = newMinutesBefore.toDouble())
                // The event is started with the value read before the change, so it reflects the
                // snapshot and not any later write.
                val priorNoticeAnalyticsBefore = Tracked.Alerts.Events.PrecipPriorNoticeChanged()
                    .changedFromPrecipPriorNotice(currentMinutesBefore)

                alertsSettingsRepository.updatePrecipitationAlertSettings(
                    newPrecipitationAlertsSettings
                )
                // Reached only when the repository update returns normally; a thrown update skips
                // tracking and is logged below.
                priorNoticeAnalyticsBefore.changedFromPrecipPriorNotice(newMinutesBefore).track()
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set precipitation before time minutes alerts settings - $e"
                )
            }
        }
    }

    override val lightningSettings
        get() = alertsSettingsRepository.alertsSettings.mapSuccess { it.lightning }

    override fun setLightningAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // Unlike the other setters, a null snapshot or missing lightning settings ends the
                // coroutine quietly through the elvis return, with nothing logged.
                val lightningAlertsSettings = alertsSettingsRepository.alertsSettings.mapToFlow()
                    .first()?.lightning ?: return@launchAndForget

                if (lightningAlertsSettings.isPushEnabled == isPushEnabled
                    && lightningAlertsSettings.isAlertCenterEnabled == isAlertCenterEnabled
                ) return@launchAndForget

                val newLightningSettings =
                    lightningAlertsSettings.copy(isPushEnabled, isAlertCenterEnabled)

                alertsSettingsRepository.updateAlertSettings(
                    AlertType.Lightning,
                    newLightningSettings
                )
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to set lightning push and alert center state settings - $e"
                )
            }
        }
    }

    override val isAnyAlertAlertCenterEnabled
        get() = alertsSettingsRepository.alertsSettings.mapSuccess {
            // True when push is enabled for severe, precipitation or daily summary, or when at
            // least one custom alert type exists. Lightning and the alert-center flags are not
            // consulted. For example, all three push flags off with a null custom list gives
            // false, and one custom entry turns it true.
            it.severe.isPushEnabled
                    || it.precipitation.isPushEnabled
                    || it.dailySummary.isPushEnabled
                    || !it.customAlertTypeSettings.isNullOrEmpty()
        }

    override val customAlertTypesSettings
        get() = alertsSettingsRepository.alertsSettings.mapSuccess {
            // A null custom list becomes an empty list, so collectors never see null. A non-null
            // list is copied by toMutableList, so changing the result leaves the settings' own
            // list untouched.
            it.customAlertTypeSettings?.toMutableList() ?: emptyList()
        }

    /**
     * Non-suspending counterpart of updateCustomAlertType: the write runs in the app scope, and
     * failures are logged rather than thrown to the caller.
     */
    override fun upsertCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                alertsSettingsRepository.updateCustomAlertType(customAlertTypeSettings)
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to upsert custom alert type - $e"
                )
            }
        }
    }

    override fun deleteCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // Only the id is passed on, so the other fields of the given settings play no part
                // in the deletion.
                alertsSettingsRepository.deleteCustomAlertType(customAlertTypeSettings.id)
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "AlertsSettingsUseCase",
                    "Error while trying to delete custom alert type - $e"
                )
            }
        }
    }
}
