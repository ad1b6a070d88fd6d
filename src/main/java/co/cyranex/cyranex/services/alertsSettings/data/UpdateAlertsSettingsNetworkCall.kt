/*
 * Builds a POST to /updateAlertSettings by appending abilities to the inherited list during
 * construction. The type, push and alert-center parameters are always added. Metadata and the
 * custom type id are added only when non-null, so a null value leaves that parameter out of the
 * request.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import org.json.JSONObject

internal class UpdateAlertsSettingsNetworkCall(
    weatherBasePath: String,
    alertType: AlertType,
    isPushEnabled: Boolean,
    isAlertCenterEnabled: Boolean,
    metadata: Map<String, Any>?,
    customAlertTypeId: String?,
    context: Context,
) : BaseWeatherNetworkCall(
    weatherBasePath = weatherBasePath,
    context = context
) {

    init {
        // The alert type is sent as its intValue code.
        abilities.addAll(
            listOf(
                HttpMethodAbility.post,
                PathAbility("/updateAlertSettings"),
                ParameterAbility("type", alertType.intValue),
                ParameterAbility("pushEnabled", isPushEnabled),
                ParameterAbility("alertCenterEnabled", isAlertCenterEnabled)
            )
        )
        if (metadata != null) {
            // The map is converted to a JSONObject and sent as a single metadata parameter.
            abilities.add(
                ParameterAbility("metadata", JSONObject(metadata))
            )
        }
        if (customAlertTypeId != null) {
            abilities.add(
                ParameterAbility("customTypeId", customAlertTypeId)
            )
        }
    }
}
