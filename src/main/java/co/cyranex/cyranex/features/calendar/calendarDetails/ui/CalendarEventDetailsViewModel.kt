/*
 * Loads weather for the selected calendar event's location and exposes it as stateful data, plus
 * two streams derived from it: hourly points from the event start onward, and a daily summary for
 * the event's date only when no hourly points cover it. setNewSelectedEvent stores the event,
 * resolves a location, loads weather once and publishes the result to locationWeatherData. Both
 * mediators then recompute from that value using the stored event. The event must be stored before
 * the weather result arrives, because every helper reads it.
 */
package co.cyranex.cyranex.features.calendar.calendarDetails.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.calendar.ui.CalendarEventListItem
import co.cyranex.cyranex.features.forecastDetails.ui.ForecastDetailsDataForDateNotAvailableYetException
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.hoursSinceDateAndTime
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putValue

class CalendarEventDetailsViewModel(private val locationDataUseCase: ILocationDataUseCase,
                                    private val geocoderManager: IGeocoderManager,
                                    locationsRepositoryProvider: LocationsRepositoryProvider
) : ViewModel() {
    /**
     * Set only when the event has a coordinate. Every helper below reads it, so a newer selection
     * changes what a pending or derived result is computed against.
     */
    private var calendarEventItem: CalendarEventListItem? = null

    val locationWeatherData = MutableLiveData<StatefulData<LocationWeatherData>>()
    val eventHourlyData: LiveData<List<HYPForecastPoint>> = MediatorLiveData<List<HYPForecastPoint>>().apply {
        // Recomputed on each emission; error and loading states yield an empty list.
        addSource(locationWeatherData) { putValue(calculateSelectedDayHourlyWeatherData(it!!)) }
    }
    // Daily summary is only provided when no hourly data covers the event
    val eventDailyData: LiveData<HYPDailyForecastPoint?> = MediatorLiveData<HYPDailyForecastPoint?>().apply {
        addSource(locationWeatherData) { putValue(getEventDailyForecastPointSummary(it!!)) }
    }

    private val savedLocationsRepository: ILocationsRepository = locationsRepositoryProvider.get(LocationsRepositoryProvider.LocationRepositoryType.Saved)

    fun setNewSelectedEvent(newCalendarEventItem: CalendarEventListItem?) {
        // An event without a coordinate publishes CalendarEventDetailsNoDataException and leaves
        // the previously stored event in place.
        val eventCoordinate = newCalendarEventItem?.event?.coordinate
                ?: return locationWeatherData.putError(CalendarEventDetailsNoDataException())
        calendarEventItem = newCalendarEventItem
        val eventCountryCode = geocoderManager.getCountryCode(eventCoordinate)
        // Reuses a saved location at this coordinate; otherwise builds one from the event's
        // display name and location text, with an empty string when the text is null.
        val eventLocation = savedLocationsRepository.getLocationForCoordinate(eventCoordinate) ?: Location.get(newCalendarEventItem.event.displayName,
                eventCoordinate,
                newCalendarEventItem.event.location ?: "",
                countryCode = eventCountryCode)

        locationDataUseCase.loadWeatherData(eventLocation, "weather for calendar event details").observeOnce({
            if (it is StatefulData.Success) {
                // A successful load that covers the event neither by hourly points nor by date
                // becomes a not-yet-available error. Every other state is passed through
                // unchanged.
                if (!isHourlyDataAvailableForEvent(it.data) && !isDailyDataAvailableForEvent(it.data)) {
                    locationWeatherData.putError(ForecastDetailsDataForDateNotAvailableYetException())
                    return@observeOnce
                }
            }
            locationWeatherData.putValue(it)
        })
    }


    private fun isHourlyDataAvailableForEvent(locationWeatherData: LocationWeatherData): Boolean {
        val eventDate = this.calendarEventItem?.event?.startDate ?: return false
        // Counts as available when at least one hourly point is returned for the event's start
        // date and time.
        return locationWeatherData.weatherData.hourly.hoursSinceDateAndTime(eventDate).isNotEmpty()
    }

    private fun isDailyDataAvailableForEvent(locationWeatherData: LocationWeatherData): Boolean {
        // Compares dates only, so an event starting at 18:00 matches the daily entry whose
        // observation time falls on the same day. Entries with a null observation time never
        // match.
        val eventDate = this.calendarEventItem?.event?.startDate?.convertToDateOnly() ?: return false
        val eventDailyForecast = locationWeatherData.weatherData.daily.find {
            it.observationTime.value?.convertToDateOnly() == eventDate
        }
        return eventDailyForecast != null
    }

    private fun calculateSelectedDayHourlyWeatherData(locationWeatherData: StatefulData<LocationWeatherData>): List<HYPForecastPoint> {
        val eventDate = this.calendarEventItem?.event?.startDate
        val selectedDayHourlyForecasts = (locationWeatherData as? StatefulData.Success)?.data?.let {
            if (eventDate != null) {
                it.weatherData.hourly.hoursSinceDateAndTime(eventDate)
            } else {
                null
            }
        }
        // Both null (no success, or no start date) and an empty result become an empty list.
        return if (selectedDayHourlyForecasts?.isNotEmpty() == true) selectedDayHourlyForecasts else listOf()
    }

    private fun getEventDailyForecastPointSummary(locationWeatherData: StatefulData<LocationWeatherData>): HYPDailyForecastPoint? {
        val eventDate = this.calendarEventItem?.event?.startDate?.convertToDateOnly()
        val locationDataSuccess = (locationWeatherData as? StatefulData.Success)?.data
        // When hourly points cover the event, the summary is suppressed, so observers get either
        // the hourly timeline or a daily point, never both.
        val includeTimeline = locationDataSuccess?.let { isHourlyDataAvailableForEvent(it) } ?: false
        if (locationDataSuccess == null || eventDate == null || includeTimeline) {
            return null
        }
        // Returns the first daily entry on the event's date, or null if none exists.
        return locationDataSuccess.weatherData.daily.find { it.observationTime.value?.convertToDateOnly() == eventDate }
    }
}
