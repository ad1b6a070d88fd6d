/*
 * Backs the calendar screen by turning calendar events from the events use case into nested
 * groupie Sections, one per month, each holding one Section per day. It publishes them through a
 * single MediatorLiveData of StatefulData. That mediator's current value is the state every other
 * method reads. Fetches and add-alert or disable-alert responses are attached to it as temporary
 * sources and removed once they finish, and the add and disable handlers edit event objects inside
 * its current Success list in place before publishing the same list again. A permanent source, the
 * selected location's weather data, regroups the current sections when the reported GMT offset
 * changes, while contentType tells the screen whether to show main, loading or sign-in error
 * content.
 */
package co.cyranex.cyranex.features.calendar.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.calendar.data.AddEventAlertResponse
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.features.calendar.domain.CalendarServiceMissingGoogleTokenException
import co.cyranex.cyranex.features.calendar.domain.ICalendarEventsUseCase
import co.cyranex.cyranex.features.calendar.domain.IGoogleSignInUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.rawOffsetInSeconds
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.addHours
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.convertToDateOnlyWithFirstDayOfMonth
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.putValue
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.util.Date
import java.util.SortedMap
import java.util.TimeZone

class CalendarViewModel(
        private val googleSingInUseCase: IGoogleSignInUseCase,
        val selectedLocationUseCase: ISelectedLocationUseCase,
        private val calendarEventsUseCase: ICalendarEventsUseCase,
        private val savedLocationsUseCase: ISavedLocationsUseCase
) :
        ViewModel() {

    /**
     * Starts at Main. registerToCalendarEvents moves it to Loading or SignInError, and callers can
     * set it through setContentType.
     */
    val contentType = mutableLiveDataOf<CalendarContentType>(CalendarContentType.Main)

    /**
     * Only this class writes to the mediator. When its value is Success, that list is what the
     * add, disable and regroup paths read and publish again.
     */
    private val calendarEventsMediator: MediatorLiveData<StatefulData<List<Section>>> =
            MediatorLiveData()
    val calendarEvents: LiveData<StatefulData<List<Section>>> = calendarEventsMediator

    var didRequestSignIn = false

    /**
     * Seeded from the device's default time zone through rawOffsetInSeconds and compared with the
     * weather data's gmtOffset. The first weather emission therefore regroups only when the
     * location's offset differs from the device's.
     */
    private var lastTimeZoneOffsetInSeconds = TimeZone.getDefault().rawOffsetInSeconds

    init {
        // Stays attached for the ViewModel's life. Like every source, it is observed only while
        // calendarEvents has an active observer, as MediatorLiveData works.
        calendarEventsMediator.addSource(
                selectedLocationUseCase.locationWeatherData
        ) { locationWeatherDataStatefulData ->

            val success = locationWeatherDataStatefulData as? StatefulData.Success
                    ?: return@addSource

            val locationWeatherData = success.data
            // A Success without weather data or a time zone is ignored and leaves the stored
            // offset as it was.
            val currentTimeZoneOffsetInSeconds =
                    locationWeatherData?.weatherData?.timeZone?.gmtOffset ?: return@addSource

            if (lastTimeZoneOffsetInSeconds == currentTimeZoneOffsetInSeconds) {
                return@addSource // No need to change the time zone of the dates
            }
            // The offset is stored even when there are no loaded sections to regroup below, since
            // a later fetch builds fresh sections through groupToSections. For example, moving
            // from 7200 to 10800 stores 10800 and regroups once, and a second emission of 10800
            // returns early.
            lastTimeZoneOffsetInSeconds = currentTimeZoneOffsetInSeconds

            // Regroup the existing sections for the new time zone offset
            val success2 = calendarEventsMediator.value as? StatefulData.Success
                    ?: return@addSource
            // Regrouping rebuilds month and day keys from each event's startDate through the same
            // date extensions. Items keep their objects but may move under other headers.
            calendarEventsMediator.putData(regroupSections(success2.data))
        }
    }

    fun getGoogleSignInIntent(fragmentActivity: FragmentActivity): LiveData<StatefulData<Intent>> {
        // The returned LiveData starts as Loading and ends with the intent or the failure. The
        // launch runs in viewModelScope and is cancelled if the ViewModel is cleared.
        return mutableStatefulLiveDataOf<Intent>(StatefulData.Loading()).apply {
            viewModelScope.launchAndForget(block = {
                putData(googleSingInUseCase.getGoogleSignInIntent(fragmentActivity))
            }, errorHandler = { this@apply.putError(it) })
        }
    }

    fun setContentType(contentType: CalendarContentType) {
        this.contentType.putValue(contentType)
    }

    /**
     * Each state maps to a UI change. Success reports analytics and fetches events, Loading shows
     * loading content, and Error tracks, logs and shows the sign-in error. A null intent is passed
     * to the use case as is.
     */
    fun registerToCalendarEvents(intent: Intent?) {
        googleSingInUseCase.registerToCalendarEvents(intent).observeOnce({ data ->
            when {
                data is StatefulData.Success -> {
                    reportSignInDone()
                    refreshCalendarEvents()
                }
                data is StatefulData.Loading -> setContentType(CalendarContentType.Loading)
                data is StatefulData.Error -> {
                    Tracked.Calendar.Events.SignInFailure().track()

                    LoggerFactory.get.error(
                            tag = "CalendarViewModel",
                            message = "Failed to register to calendar events - ${data.throwable}"
                    )

                    setContentType(CalendarContentType.SignInError)
                }
            }
        })
    }

    private fun reportSignInDone() {
        Tracked.Calendar.Events.SignInSuccess().track()
    }

    /**
     * Every call attaches the new LiveData from getCalendarEvents as a source. Loading keeps it
     * attached and publishes Loading. Success or Error removes it first, so a finished fetch
     * cannot publish again, and then publishes either the grouped sections or the throwable.
     */
    fun refreshCalendarEvents() {
        val calendarEventsLiveData = calendarEventsUseCase.getCalendarEvents()
        calendarEventsMediator.addSource(calendarEventsLiveData) { statefulEvents ->

            if (statefulEvents is StatefulData.Success || statefulEvents is StatefulData.Error) {
                calendarEventsMediator.removeSource(calendarEventsLiveData)
            }

            if (statefulEvents is StatefulData.Success) {
                calendarEventsMediator.putData(groupToSections(statefulEvents.data))
            } else if (statefulEvents is StatefulData.Loading) {
                calendarEventsMediator.putLoading()
            } else if (statefulEvents is StatefulData.Error) {
                calendarEventsMediator.putError(statefulEvents.throwable)
            }
        }
    }

    /**
     * Retries only when the current value is an Error other than
     * CalendarServiceMissingGoogleTokenException. With Success, Loading or no value it does
     * nothing, and a missing-token error stays until sign-in succeeds and registerToCalendarEvents
     * refreshes.
     */
    fun refreshCalendarEventsIfError() {
        val throwable = (calendarEventsMediator.value as? StatefulData.Error)?.throwable ?: return
        if (throwable !is CalendarServiceMissingGoogleTokenException) {
            refreshCalendarEvents()
        }
    }

    /**
     * The same LiveData is returned to the caller and attached to the mediator. The caller sees
     * every outcome, including errors, while the mediator reacts only to Success by editing the
     * matching event in place. An Error removes the source and leaves the current sections
     * untouched.
     */
    fun addCalendarEvent(
            event: CalendarEvent,
            location: Location
    ): LiveData<StatefulData<AddEventAlertResponse>> {

        val addCalendarEventResponseLiveData =
                calendarEventsUseCase.addCalendarEvent(event = event, location = location)

        calendarEventsMediator.addSource(addCalendarEventResponseLiveData) { statefulData ->

            when (statefulData) {
                is StatefulData.Success -> {
                    calendarEventsMediator.removeSource(addCalendarEventResponseLiveData)

                    // Null comes back when no Success sections exist or the event id is not among
                    // them. The source is already removed, so nothing is published in that case.
                    val sections = handleAddCalendarSuccess(
                            event = event,
                            location = location,
                            successData = statefulData.data
                    ) ?: return@addSource

                    calendarEventsMediator.putData(sections)
                }
                is StatefulData.Error ->
                    calendarEventsMediator.removeSource(addCalendarEventResponseLiveData)
                else -> Unit
            }
        }

        return addCalendarEventResponseLiveData
    }

    /**
     * Works like addCalendarEvent. On Success, the event holding alertId is found and cleared in
     * place and the same list is published again; on Error the source is removed and the sections
     * stay unchanged.
     */
    fun disableCalendarEvent(alertId: String): LiveData<StatefulData<Unit>> {

        val disableCalendarEventResponseLiveData =
                calendarEventsUseCase.disableCalendarEvent(alertId = alertId)

        calendarEventsMediator.addSource(disableCalendarEventResponseLiveData) { statefulData ->

            when (statefulData) {
                is StatefulData.Success -> {
                    calendarEventsMediator.removeSource(disableCalendarEventResponseLiveData)
                    val sections = handleDisableCalendarEventSuccess(alertId) ?: return@addSource

                    calendarEventsMediator.putData(sections)
                }
                is StatefulData.Error ->
                    calendarEventsMediator.removeSource(disableCalendarEventResponseLiveData)
                else -> Unit
            }
        }

        return disableCalendarEventResponseLiveData
    }

    fun setUserDismissedInfoHeader() {
        calendarEventsUseCase.setUserDismissedInfoHeader()
    }

    fun didUserDismissedInfoHeader() = calendarEventsUseCase.didUserDismissedInfoHeader()

    // region Analytics
    fun reportUntrackEvent(calendarEventItem: CalendarEventListItem) {
        // Try to find saved location for adding UntrackEvent analytics with location info
        savedLocationsUseCase.savedLocationsData.observeOnce({ locations ->
            val trackedLocation = locations.firstOrNull {
                // The predetermined device location is skipped, so only other saved locations at
                // exactly the event's coordinate count. With no match, the event is still tracked,
                // just without location fields.
                it.locationType != LocationType.PredeterminedDeviceLocation &&
                        it.coordinate == calendarEventItem.event.coordinate
            }

            Tracked.Calendar.Events.UntrackEvent().apply {
                if (trackedLocation != null) {
                    // with(Tracked) supplies Tracked as a receiver for the builder calls made on
                    // this@apply.
                    with(Tracked) {
                        this@apply.locationType(trackedLocation.getLocationTypeAnalyticsName())
                                .targetLocationLat(trackedLocation.coordinate.latitude)
                                .targetLocationLon(trackedLocation.coordinate.longitude)
                    }
                }
            }.track()
        })
    }
    // endregion

    // region Data handling
    private fun handleDisableCalendarEventSuccess(
            alertId: String
    ): List<Section>? {

        // Reads the mediator's current Success list. With no loaded sections there is nothing to
        // update, and null is returned.
        val successData = (calendarEventsMediator.value as? StatefulData.Success)?.data
                as? List<Section> ?: return null

        // getItem walks each top-level section's flattened items. Anything that is not a
        // CalendarEventListItem is dropped by the cast, and the first event whose alertId matches
        // wins.
        val calendarEventItem = successData.flatMap { section ->
            (0 until section.itemCount).mapNotNull { section.getItem(it) as? CalendarEventListItem }
        }.firstOrNull { it.event?.alertId == alertId } ?: return null
        val event = calendarEventItem.event ?: return null

        // Update UI
        event.alertId = null
        // Clearing alertId and coordinate on the shared event object changes the item already in
        // the list. The returned list is the same instance, published again so observers rebind.
        event.coordinate = null

        return successData
    }

    private fun handleAddCalendarSuccess(
            event: CalendarEvent,
            location: Location,
            successData: AddEventAlertResponse
    ): List<Section>? {

        val existingSections = (calendarEventsMediator.value as? StatefulData.Success)?.data
                as? List<Section> ?: return null

        // Looks the item up by eventId. The response's alert fields are then copied onto that
        // shared event object.
        val calendarEventItem = getCalendarItemForEventId(event.eventId) ?: return null
        val calendarEvent = calendarEventItem.event ?: return null

        // Update UI
        calendarEvent.alertId = successData.alertId
        calendarEvent.summary = successData.newSummary
        calendarEvent.location = location.name
        calendarEvent.weatherCode = successData.weatherCode
        calendarEvent.coordinate = location.coordinate

        // existingSections is the list that holds the edited item, so publishing it shows the new
        // summary, location, weather code and coordinate.
        return existingSections
    }

    /**
     * Linear scan over every top-level section's flattened items. Returns the first
     * CalendarEventListItem with a matching eventId, or null when nothing is loaded or no item
     * matches.
     */
    private fun getCalendarItemForEventId(eventId: String): CalendarEventListItem? {
        val existingSections = (calendarEventsMediator.value as? StatefulData.Success)?.data
                as? List<Section> ?: return null

        for (section in existingSections) {
            for (calendarEventItemIndex in 0 until section.itemCount) {
                val calendarEventItem = section.getItem(calendarEventItemIndex) as?
                        CalendarEventListItem

                if (calendarEventItem?.event?.eventId == eventId) {
                    return calendarEventItem
                }
            }
        }

        return null
    }
    // endregion

    // region Group sections
    private fun groupToSections(calendarEvents: List<CalendarEvent>): List<Section> {
        // Month keys live in a mutableMapOf, which keeps insertion order, so months appear in the
        // order their first event occurs in the input. Day keys live in a SortedMap, so days
        // within a month are always ascending.
        val eventsGroupedByMonthAndDay =
                mutableMapOf<Long, SortedMap<Long, MutableList<Item<*>>>>()
        for (event in calendarEvents) {
            // The month key is the timestamp of the first day of the event's month. For example,
            // events on the 5th and the 20th of one month share a key.
            val groupByMonth = event.startDate.convertToDateOnlyWithFirstDayOfMonth().time
            val groupByDay = eventsGroupedByMonthAndDay[groupByMonth]
                    ?: sortedMapOf()

            // The day key is the event's date with its time dropped, plus 12 hours. An event at
            // 09:30 and one at 18:00 on the 5th both land under the 5th at 12:00, and items within
            // a day keep their input order.
            val groupItemsByTimeOfDay = groupByDay[event.startDate.convertToDateOnly().addHours(12)
                    .time]?.toMutableList() ?: mutableListOf()

            groupItemsByTimeOfDay.add(CalendarEventListItem(event = event))
            // The copied list is stored back under the same key, so the map always holds the
            // latest list for that day.
            groupByDay[event.startDate.convertToDateOnly().addHours(12).time] =
                    groupItemsByTimeOfDay
            eventsGroupedByMonthAndDay[groupByMonth] = groupByDay
        }

        // Each month becomes a Section headed by EventsMonthHeaderItem, and its children are one
        // Section per day headed by EventsDayHeaderItem. The header Dates come straight from the
        // keys.
        return eventsGroupedByMonthAndDay.map { entry ->
            Section(EventsMonthHeaderItem(Date(entry.key)),
                    entry.value.map { dayEntry ->
                        val headerItem = EventsDayHeaderItem(Date(dayEntry.key))
                        Section(headerItem, dayEntry.value)
                    })
        }
    }

    /**
     * Mirrors groupToSections but starts from existing sections. It pulls the
     * CalendarEventListItem objects back out and reuses them rather than creating new ones, so
     * in-place edits from add and disable survive a regroup. Empty input yields an empty list.
     */
    private fun regroupSections(calendarEventsSections: List<Section>): List<Section> {
        val eventsGroupedByMonthAndDay =
                mutableMapOf<Long, SortedMap<Long, MutableList<Item<*>>>>()

        val events = calendarEventsSections.flatMap { section ->
            (0 until section.itemCount)
                    .mapNotNull { section.getItem(it) as? CalendarEventListItem }
                    .toList()
        }

        for (event in events) {
            // Wrapping startDate in a new Date keeps the same time, so the month key is computed
            // exactly as in groupToSections.
            val groupByMonth =
                    Date(event.event.startDate.time).convertToDateOnlyWithFirstDayOfMonth().time

            val groupByDay = eventsGroupedByMonthAndDay[groupByMonth]
                    ?: sortedMapOf()

            val groupItemsByTimeOfDay = groupByDay[event.event.startDate.convertToDateOnly()
                    .addHours(12)
                    .time]?.toMutableList() ?: mutableListOf()

            groupItemsByTimeOfDay.add(event)
            groupByDay[event.event.startDate.convertToDateOnly().addHours(12).time] =
                    groupItemsByTimeOfDay
            eventsGroupedByMonthAndDay[groupByMonth] = groupByDay
        }

        return eventsGroupedByMonthAndDay.map { entry ->
            Section(EventsMonthHeaderItem(Date(entry.key)),
                    entry.value.map { dayEntry ->
                        val headerItem = EventsDayHeaderItem(Date(dayEntry.key))
                        Section(headerItem, dayEntry.value)
                    })
        }
    }
    // endregion
}
