/*
 * Wraps Firebase function calls that fetch, add and disable calendar events, and sends the
 * device's current offset from GMT in seconds where the call needs it. A fetch response that
 * reports a missing token becomes an error state. The repository also tracks whether the user
 * dismissed the info header. That flag is cached in memory and saved to persistence in the
 * background, and persistence is read with a blocking call only when the cache is empty.
 */
package co.cyranex.cyranex.features.calendar.data

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.calendar.domain.CalendarServiceMissingGoogleTokenException
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.extensions.rawOffsetInSeconds
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.persistence.dataPersistor.get
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.switchMap
import kotlinx.coroutines.runBlocking
import java.util.TimeZone

class CalendarEventsRepository(
    private val firebaseFunctionsManager: IFirebaseFunctionsManager,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider,
) : ICalendarEventsRepository {
    /**
     * Null means the flag has not been loaded yet; once it is set, persistence is no longer read.
     */
    private var didUserDismissedInfoHeader: Boolean? = null

    override fun getCalendarEvents() =
        firebaseFunctionsManager.call(
            GetCalendarEventsCall(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)
        ).switchMap {
            mutableStatefulLiveDataOf(
                if (it.missingToken == true) {
                    StatefulData.Error(CalendarServiceMissingGoogleTokenException())
                } else {
                    StatefulData.Success(it.events)
                }
            )
        }

    override fun addCalendarEvent(
        event: CalendarEvent,
        location: Location
    ): LiveData<StatefulData<AddEventAlertResponse>> {

        val timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        return firebaseFunctionsManager.call(
            AddCalendarEventsCall(
                event = event,
                secondsFromGMT = timeZone,
                location = location
            )
        )
    }

    override fun disableCalendarEvent(alertId: String): LiveData<StatefulData<Unit>> {
        return firebaseFunctionsManager.call(
            DisableCalendarEventCall(alertId = alertId)
        )
    }

    override fun setUserDismissedInfoHeader() {
        // The flag is set in memory before the save, so reads return true at once even if the save
        // is still pending or fails; a failure is only logged.
        didUserDismissedInfoHeader = true
        appScopeProvider.appScope.launchAndForget(
            ConcurrentEventHandler { _, ex ->
                LoggerFactory.get
                    .error(
                        "CalendarEventsRepository",
                        "An exception has occurred while saving did user dismissed calendar events info header to persistence - $ex"
                    )
            }) {
            dataPersistor.defaultPersistor.save(
                true,
                "didUserDismissedCalendarEventsInfoHeader"
            )
        }
    }

    override fun didUserDismissedInfoHeader(): Boolean =
        didUserDismissedInfoHeader ?: getDidUserDismissedInfoHeaderFromPersistor().also {
            didUserDismissedInfoHeader = it
        }


    private fun getDidUserDismissedInfoHeaderFromPersistor(): Boolean = runBlocking {
        // A missing or non-true stored value reads as false; runBlocking holds the calling thread
        // until the persistor returns.
        dataPersistor.defaultPersistor.get<Boolean>("didUserDismissedCalendarEventsInfoHeader") == true
    }
}
