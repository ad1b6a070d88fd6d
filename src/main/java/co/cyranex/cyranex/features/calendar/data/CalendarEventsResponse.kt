/*
 * Response body of the calendar events fetch, decoded by kotlinx.serialization.
 */
package co.cyranex.cyranex.features.calendar.data

import kotlinx.serialization.Serializable

@Serializable
class CalendarEventsResponse(val events: List<CalendarEvent>, val missingToken: Boolean? = false)
