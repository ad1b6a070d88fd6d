/*
 * Describes a call to the DisableCalendarEventCall backend function that sends one alert ID and
 * expects no result data.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

/**
 * Map key under which the alert ID is sent.
 */
private const val ALERT_ID = "alertId"

class DisableCalendarEventCall(
    alertId: String
) : FirebaseFunctionCall<Unit>(
    FirebaseFunctionName.DisableCalendarEventCall,
    Unit::class,
    mapOf(ALERT_ID to alertId)
)
