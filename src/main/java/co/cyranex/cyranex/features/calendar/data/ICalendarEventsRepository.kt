/*
 * Contract for calendar event data: fetching, adding and disabling events return LiveData streams
 * of StatefulData, while the info-header dismissal flag is set and read synchronously.
 */
package co.cyranex.cyranex.features.calendar.data

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

interface ICalendarEventsRepository {
    fun getCalendarEvents(): LiveData<StatefulData<List<CalendarEvent>>>
    fun addCalendarEvent(event: CalendarEvent, location: Location): LiveData<StatefulData<AddEventAlertResponse>>
    fun disableCalendarEvent(alertId: String): LiveData<StatefulData<Unit>>
    fun setUserDismissedInfoHeader()
    fun didUserDismissedInfoHeader(): Boolean
}
