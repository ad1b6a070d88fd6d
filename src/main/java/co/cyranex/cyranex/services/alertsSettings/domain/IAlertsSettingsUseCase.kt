/*
 * Contract for the alert settings layer. It repeats the repository's load call, settings and
 * previews flows and suspending updates. It adds flows for each alert type plus non-suspending
 * setters for the push and alert-center toggles, the precipitation condition and lead time, and
 * upsert and delete of custom types. These setters return nothing, so their effects can only be
 * observed through the flows.
 */
package co.cyranex.cyranex.services.alertsSettings.domain

import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.AlertsMetadataPreviews
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettings
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.PrecipitationAlertTypeSettings
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IAlertsSettingsUseCase {
    fun loadAlertsSettings(): Flow<StatefulData<Unit>>
    val alertsSettings: Flow<StatefulData<AlertsSettings>>
    val alertsMetadataPreviews: Flow<StatefulData<AlertsMetadataPreviews>>
    val tomorrowsForecastSettings: Flow<StatefulData<AlertTypeSettings>>
    val severeForecastSettings: Flow<StatefulData<AlertTypeSettings>>
    val precipitationSettings: Flow<StatefulData<PrecipitationAlertTypeSettings>>
    /**
     * The only per-type settings flow whose success value may be null.
     */
    val lightningSettings: Flow<StatefulData<AlertTypeSettings?>>
    val precipitationAlertsSchedule: Flow<StatefulData<AlertSchedule>>
    val customAlertTypesSettings: Flow<StatefulData<List<CustomAlertTypeSettings>>>
    val isAnyAlertAlertCenterEnabled: Flow<StatefulData<Boolean>>

    /**
     * Each toggle setter takes the push and alert-center flags together, so a caller changing only
     * one must pass the other's current value.
     */
    fun setTomorrowsForecastPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    )

    fun setSevereAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    )

    fun setPrecipitationAlertsAlertCondition(newAlertCondition: AlertCondition)
    fun setPrecipitationAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    )

    fun setPrecipitationAlertsBeforeTimeMinutes(newMinutesBefore: Int)

    fun setLightningAlertsPushAndAlertCenterEnabled(
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    )

    suspend fun updateAlertSettings(alertType: AlertType, alertTypeSettings: AlertTypeSettings)
    suspend fun updatePrecipitationAlertSettings(precipitationSettings: PrecipitationAlertTypeSettings)
    suspend fun updateCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings)
    /**
     * Non-suspending, unlike updateCustomAlertType above, so callers cannot await completion or
     * catch its failures.
     */
    fun upsertCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings)

    /**
     * Takes the whole settings object, while the repository delete takes only its id.
     */
    fun deleteCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings)
}
