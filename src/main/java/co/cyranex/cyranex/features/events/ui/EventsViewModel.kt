/*
 * Starts tab refresh work in viewModelScope without waiting for it. Calendar refreshes and
 * forecast-tracker refreshes each have their own ConcurrentEventHandler, whose callback logs the
 * exception with a message naming that kind of refresh. A null fragment argument makes either
 * method return without launching anything.
 */
package co.cyranex.cyranex.features.events.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.calendar.ui.CalendarFragment
import co.cyranex.cyranex.features.forecastWatcher.ui.ForecastWatcherFragment
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

class EventsViewModel : ViewModel() {

    /**
     * Created once when the view model is constructed and reused for every launch of the same
     * kind.
     */
    private val refreshCalendarEventHandler = createRefreshCalendarEventHandler()
    private val refreshForecastTrackerEventHandler = createRefreshForecastTrackerEventHandler()

    /**
     * This method itself starts refreshCalendarEvents on every call with a non-null fragment; it
     * performs no error check of its own.
     */
    fun refreshCalendarEventsIfError(calendarFragment: CalendarFragment?) {
        calendarFragment ?: return
        // The fragment is captured by the launched work, and viewModelScope cancels that work when
        // the view model is cleared.
        viewModelScope.launchAndForget(refreshCalendarEventHandler) {
            calendarFragment.refreshCalendarEvents()
        }
    }

    fun refreshForecastTracker(forecastWatcherFragment: ForecastWatcherFragment?) {
        forecastWatcherFragment ?: return
        viewModelScope.launchAndForget(refreshForecastTrackerEventHandler) {
            forecastWatcherFragment.refreshForecastTracker()
        }
    }

    /**
     * The handler ignores its first argument and logs only the exception's string form under the
     * "EventsViewModel" tag.
     */
    private fun createRefreshCalendarEventHandler() =
        ConcurrentEventHandler { _, exception ->
            LoggerFactory.get.error(
                "EventsViewModel",
                "An exception has occurred while refreshing calendar events - $exception"
            )
        }

    private fun createRefreshForecastTrackerEventHandler() =
        ConcurrentEventHandler { _, exception ->
            LoggerFactory.get.error(
                "EventsViewModel",
                "An exception has occurred while refreshing forecast tracker - $exception"
            )
        }
}
