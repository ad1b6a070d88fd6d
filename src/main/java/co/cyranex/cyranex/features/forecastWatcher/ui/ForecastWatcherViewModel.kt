/*
 * Turns the use case's stream of alerts into grouped list sections for the forecast watcher screen
 * and passes the info header flag through to the use case. Alerts are grouped by month and then by
 * day in ascending timestamp order, giving month sections that each hold day sections of location
 * items. Every alert's coordinate is reverse-geocoded during this grouping.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.calendar.ui.EventsDayHeaderItem
import co.cyranex.cyranex.features.calendar.ui.EventsMonthHeaderItem
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.features.forecastWatcher.ui.adapter.ForecastWatcherLocationItem
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.getAddressStringOrEmpty
import co.cyranex.cyranex.utils.extensions.getCountryCodeOrEmpty
import co.cyranex.core.extensions.addHours
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.convertToDateOnlyWithFirstDayOfMonth
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map
import com.xwray.groupie.Section
import java.util.Date
import java.util.SortedMap

class ForecastWatcherViewModel constructor(
    private val forecastWatcherUseCase: IForecastWatcherUseCase,
    private val geocoderManager : IGeocoderManager
): ViewModel() {

    /**
     * Each read maps the use case stream anew, applying groupToSections to Success data.
     */
    val forecastTrackingAlerts : LiveData<StatefulData<List<Section>>> get() =
        forecastWatcherUseCase.forecastTrackingAlerts.map(::groupToSections)

    fun setUserDismissedInfoHeader() = forecastWatcherUseCase.setUserDismissedInfoHeader()

    fun didUserDismissedInfoHeader() = forecastWatcherUseCase.didUserDismissedInfoHeader()

    /**
     * Alerts without a target date are dropped. Both map levels are sorted maps, so months and
     * days come out in ascending order; each day becomes a section headed by its noon date, placed
     * inside a section headed by the month's first day.
     */
    private fun groupToSections(forecastTrackingAlerts: List<CCAlert>) : List<Section> {
        // group by date
        val monthsAndDaysToEventsMap = forecastTrackingAlerts.fold( sortedMapOf<Long, SortedMap<Long, MutableList<ForecastWatcherLocationItem>>>()) { groupedEvents, event ->
            val date = event.targetDate ?: return@fold groupedEvents
            val monthFirstDateTimestamp = date.convertToDateOnlyWithFirstDayOfMonth().time
            val monthEvents = groupedEvents.getOrElse(monthFirstDateTimestamp) { sortedMapOf() }
            // Adding 12 hours puts every alert of a day on that day's noon, so an alert at 08:00
            // and one at 18:30 on the same day share one key and one list.
            val dayDateTimestamp = date.convertToDateOnly().addHours(12).time
            // Copies the day's list if it exists, appends the new item, and writes the list back
            // below.
            val forecastEvents = monthEvents[dayDateTimestamp]?.toMutableList() ?: mutableListOf()


            // One geocoder lookup is made per alert, even when coordinates repeat.
            val address = geocoderManager.getAddressForCoordinate(event.coordinate)
            val location = Location.get(event, address.getAddressStringOrEmpty(), address.getCountryCodeOrEmpty())
            forecastEvents.add(ForecastWatcherLocationItem(date, event, location))
            monthEvents[dayDateTimestamp] = forecastEvents
            groupedEvents[monthFirstDateTimestamp] = monthEvents
            groupedEvents
        }

        // convert to sections
        val monthsAndDaysToEventSectionsMap = monthsAndDaysToEventsMap.mapValues { (_, month) ->
            month.map { Section(EventsDayHeaderItem(Date(it.key)), it.value) }
        }

        // return sections
        return monthsAndDaysToEventSectionsMap.map { (key, value) -> Section(EventsMonthHeaderItem(Date(key)), value) }

    }
}
