package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertsSettingsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IAlertsSettingsApi {

    /**
     * Wrapped-response calls are moved to Dispatchers.Default; the update and delete calls below
     * run in the caller's coroutine context instead.
     */
    override suspend fun getAlertsSettings(): AlertsSettingsResponse = withContext(Dispatchers.Default) {
        authenticatedNetworkCallExecutor.executeForWrappedResponse(isExecutedOnMainThread = true) {
                GetAlertsSettingsNetworkCall(
                    basePath = weatherBasePath, appContext = appContextProvider.appContext
                )
        }
    }

    override suspend fun updateAlertsSettings(
        alertType: AlertType,
        isPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean,
        metadata: Map<String, Any>?,
        customAlertTypeId: String?
    ): String = authenticatedNetworkCallExecutor.executeForRawStringResponse {
        // A null metadata argument is sent as an empty map, so the network call never receives
        // null metadata, while customAlertTypeId stays nullable.
        UpdateAlertsSettingsNetworkCall(
            basePath = weatherBasePath,
            alertType = alertType,
            isPushEnabled = isPushEnabled,
            isAlertCenterEnabled = isAlertCenterEnabled,
            metadata = metadata ?: mapOf(),
            customAlertTypeId = customAlertTypeId,
            appContext = appContextProvider.appContext
        )
    }

    override suspend fun getAlertsMetadata(): AlertsMetadataResponse = withContext(Dispatchers.Default) {
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetAlertsMetadataNetworkCall(weatherBasePath, appContext = appContextProvider.appContext)
        }
    }

    /**
     * Both mutating calls return the raw response string without parsing it; a null customTypeId
     * is passed through unchanged.
     */
    override suspend fun deleteCustomAlertType(customTypeId: String?): String =
        authenticatedNetworkCallExecutor.executeForRawStringResponse {
            DeleteCustomAlertTypeNetworkCall(
                basePath = weatherBasePath,
                customId = customTypeId,
                appContext = appContextProvider.appContext
            )
        }
}
