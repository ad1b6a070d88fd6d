/*
 * Contract for adding, listing and disabling calendar event alerts, each result arriving as
 * stateful LiveData, plus a stored dismissal flag.
 */
package co.cyranex.cyranex.features.calendar.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.features.calendar.data.AddEventAlertResponse
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

interface ICalendarEventsUseCase {
    fun addCalendarEvent(event: CalendarEvent, location: Location): LiveData<StatefulData<AddEventAlertResponse>>
    fun getCalendarEvents(): LiveData<StatefulData<List<CalendarEvent>>>
    fun disableCalendarEvent(alertId: String): LiveData<StatefulData<Unit>>
    /**
     * Sets the flag that didUserDismissedInfoHeader reads back.
     */
    fun setUserDismissedInfoHeader()
    fun didUserDismissedInfoHeader(): Boolean
}
