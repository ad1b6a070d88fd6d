/*
 * Describes a call to the GetCalendarEventsCall backend function that sends the caller's offset
 * from GMT and expects a CalendarEventsResponse.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

/**
 * Map key for the offset in seconds; for UTC+2 the value sent is 2 × 3600 = 7200.
 */
private const val SECONDS_FROM_GMT = "secondsFromGMT"

class GetCalendarEventsCall(
    secondsFromGMT: Int
) : FirebaseFunctionCall<CalendarEventsResponse>(
    FirebaseFunctionName.GetCalendarEventsCall,
    CalendarEventsResponse::class,
    mapOf(SECONDS_FROM_GMT to secondsFromGMT)
)
