/*
 * Builds the GetAlerts request from a required status and an optional alert type and coordinate,
 * and types the reply as GetAlertsResponse. createDataMap runs inside the superclass constructor
 * call, so the map is complete before the superclass receives it.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.services.alerts.data.GetAlertsResponse
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.toJSONObjectBlocking

private const val COORDINATES_KEY = "coordinates"
private const val STATUS_KEY = "status"
private const val ALERT_TYPE_KEY = "alertType"

class GetAlertsCall(
    alertStatus: AlertStatus,
    coordinate: Coordinate? = null,
    alertType: AlertType? = null
) : FirebaseFunctionCall<GetAlertsResponse>(
    FirebaseFunctionName.GetAlerts,
    GetAlertsResponse::class,
    createDataMap(alertStatus, alertType, coordinate),
)

/**
 * Status is always written as its intValue. The type and coordinate are added only when they are
 * non-null, so a missing filter drops its key instead of sending a null value.
 */
private fun createDataMap(alertStatus: AlertStatus, alertType: AlertType?, coordinate: Coordinate?) = buildMap<String, Any> {
    this[STATUS_KEY] = alertStatus.intValue
    alertType?.let {
        this[ALERT_TYPE_KEY] = it.intValue
    }
    /**
     * The coordinate goes as one JSON object under the coordinates key, not as the separate lat
     * and lon entries the forecast calls use.
     */
    coordinate?.let {
        this[COORDINATES_KEY] = it.toJSONObjectBlocking()
    }
}
