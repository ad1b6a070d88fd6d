/*
 * Suspending remote contract for fetching alert settings and metadata, updating one alert type's
 * flags, and deleting custom alert types.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.cyranex.services.alerts.domain.AlertType

interface IAlertsSettingsApi {
    suspend fun getAlertsSettings(): AlertsSettingsResponse
    /**
     * Optional metadata and custom type id default to null.
     */
    suspend fun updateAlertsSettings(alertType: AlertType, isPushEnabled: Boolean, isAlertCenterEnabled: Boolean, metadata: Map<String, Any>? = null, customAlertTypeId: String? = null): String
    suspend fun getAlertsMetadata(): AlertsMetadataResponse
    suspend fun deleteCustomAlertType(customTypeId: String): String
}
