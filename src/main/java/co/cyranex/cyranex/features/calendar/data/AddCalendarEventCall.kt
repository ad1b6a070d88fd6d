/*
 * Builds the request for the AddCalendarEventCall Firebase function. The event id, the location's
 * name, its latitude and longitude, and the offset from GMT in seconds go into one map under the
 * keys below. The base call also receives AddEventAlertResponse as the response class.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.cyranex.services.locations.domain.Location

private const val EVENT_ID = "eventId"
private const val LOCATION_NAME = "locationName"
private const val LATITUDE = "lat"
private const val LONGITUDE = "lon"
private const val SECONDS_FROM_GMT = "secondsFromGMT"

/**
 * Only the event's id is taken from the event, and the coordinate is split into two separate
 * number entries.
 */
class AddCalendarEventsCall(event: CalendarEvent, secondsFromGMT: Int, location: Location):
    FirebaseFunctionCall<AddEventAlertResponse>(
        FirebaseFunctionName.AddCalendarEventCall, AddEventAlertResponse::class,
        mapOf(
            EVENT_ID to event.eventId,
            LOCATION_NAME to location.name,
            LATITUDE to location.coordinate.latitude,
            LONGITUDE to location.coordinate.longitude,
            SECONDS_FROM_GMT to secondsFromGMT
        )
    )
