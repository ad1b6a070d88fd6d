/*
 * Passes each calendar operation straight to the injected repository and adds no logic of its own.
 * Event reads and writes return LiveData of StatefulData, so callers observe state changes rather
 * than receive a value directly.
 */
package co.cyranex.cyranex.features.calendar.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.calendar.data.AddEventAlertResponse
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.features.calendar.data.ICalendarEventsRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

class CalendarEventsUseCase(
    private val calendarEventsRepository: ICalendarEventsRepository,
) : ICalendarEventsUseCase {
    override fun getCalendarEvents(): LiveData<StatefulData<List<CalendarEvent>>> =
        calendarEventsRepository.getCalendarEvents()

    override fun addCalendarEvent(
        event: CalendarEvent,
        location: Location
    ): LiveData<StatefulData<AddEventAlertResponse>> =
        calendarEventsRepository.addCalendarEvent(event, location)

    override fun disableCalendarEvent(alertId: String): LiveData<StatefulData<Unit>> =
        calendarEventsRepository.disableCalendarEvent(alertId)

    /**
     * Unlike the LiveData calls above, this pair runs synchronously. The dismissal flag is read
     * and written through the same repository, wherever it keeps it.
     */
    override fun setUserDismissedInfoHeader() =
        calendarEventsRepository.setUserDismissedInfoHeader()

    override fun didUserDismissedInfoHeader(): Boolean =
        calendarEventsRepository.didUserDismissedInfoHeader()
}
