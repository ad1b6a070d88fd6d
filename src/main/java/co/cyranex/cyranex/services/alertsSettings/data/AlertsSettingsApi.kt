/*
 * Exposes four alert-settings endpoints as suspend functions. Each one builds a network-call
 * object from the weather base path and the app context, then hands it to the authenticated
 * executor. The two reads switch to Dispatchers.Default and return parsed wrapped responses. The
 * update and delete calls stay on the caller's dispatcher and return the response body as a raw
 * string.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertsSettingsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IAlertsSettingsApi {

    /**
     * The request runs on Dispatchers.Default, and the settings come back as an
     * AlertsSettingsResponse.
     */
    override suspend fun getAlertsSettings(): AlertsSettingsResponse = withContext(Dispatchers.Default) {
        // Building the call object inside the lambda lets the executor decide when the request is
        // created, so appContext is read at that point.
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
                GetAlertsSettingsNetworkCall(
                    weatherBasePath = weatherBasePath, context = appContextProvider.appContext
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
        // A null metadata argument is sent as an empty map, so the call object never receives
        // null. customAlertTypeId is passed through as given, even when it is null.
        UpdateAlertsSettingsNetworkCall(
            weatherBasePath = weatherBasePath,
            alertType = alertType,
            isPushEnabled = isPushEnabled,
            isAlertCenterEnabled = isAlertCenterEnabled,
            metadata = metadata ?: mapOf(),
            customAlertTypeId = customAlertTypeId,
            context = appContextProvider.appContext
        )
    }

    /**
     * Mirrors getAlertsSettings in dispatcher and parsing, but targets the metadata call, which
     * takes the base path positionally.
     */
    override suspend fun getAlertsMetadata(): AlertsMetadataResponse = withContext(Dispatchers.Default) {
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetAlertsMetadataNetworkCall(weatherBasePath, context = appContextProvider.appContext)
        }
    }

    /**
     * Both mutating calls return the raw response string without parsing it.
     */
    override suspend fun deleteCustomAlertType(customTypeId: String): String =
        authenticatedNetworkCallExecutor.executeForRawStringResponse {
            // Only the custom type id goes with the request, so built-in alert types cannot be
            // targeted here.
            DeleteCustomAlertTypeNetworkCall(
                weatherBasePath = weatherBasePath,
                customTypeId = customTypeId,
                context = appContextProvider.appContext
            )
        }
}
