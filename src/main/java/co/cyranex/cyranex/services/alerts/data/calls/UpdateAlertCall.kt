/*
 * Sends a CCAlert's toMap output, nested under the single alertData key, to the UpdateAlert
 * function, and types the result as Unit.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

private const val ALERT_DATA_KEY = "alertData"

class UpdateAlertCall(
    alert: CCAlert
) : FirebaseFunctionCall<Unit>(
    FirebaseFunctionName.UpdateAlert,
    Unit::class,
    mapOf(
        ALERT_DATA_KEY to alert.toMap(),
    ),
)
