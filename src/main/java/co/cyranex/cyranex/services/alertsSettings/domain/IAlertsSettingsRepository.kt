/*
 * Repository contract for alert settings. The load call's Flow reports progress only as
 * StatefulData<Unit>, and the loaded values arrive through the alertsSettings and
 * alertsMetadataPreviews flows. Writes are suspending calls, with separate ones for generic alert
 * types, precipitation and custom types.
 */
package co.cyranex.cyranex.services.alertsSettings.domain

import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.AlertsMetadataPreviews
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettings
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.PrecipitationAlertTypeSettings
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IAlertsSettingsRepository {
    fun loadAlertsSettings(): Flow<StatefulData<Unit>>
    val alertsSettings: Flow<StatefulData<AlertsSettings>>
    val alertsMetadataPreviews: Flow<StatefulData<AlertsMetadataPreviews>>
    suspend fun updateAlertSettings(alertType: AlertType, alertTypeSettings: AlertTypeSettings)
    /**
     * Precipitation has its own write because its settings type differs from the generic
     * AlertTypeSettings used by updateAlertSettings.
     */
    suspend fun updatePrecipitationAlertSettings(precipitationSettings: PrecipitationAlertTypeSettings)
    suspend fun updateCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings)
    /**
     * Deletes by id alone and returns the server's answer, or null while no settings are loaded.
     */
    suspend fun deleteCustomAlertType(customTypeId: String): String?
}
