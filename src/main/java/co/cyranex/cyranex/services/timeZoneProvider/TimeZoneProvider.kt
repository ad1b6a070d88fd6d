/*
 * Resolves a location's time zone, preferring the one already stored on the location and otherwise
 * computing a fresh one. A fresh zone comes from the time zone API or an offline coordinate
 * mapper, whichever remote config enables, with the API tried first. A background job walks the
 * saved locations once, resolves a fresh zone for each and upserts the updated location. Saved
 * locations are read from live data on the main thread, while the rest of the job runs on the
 * default dispatcher.
 */
package co.cyranex.cyranex.services.timeZoneProvider

import androidx.lifecycle.Observer
import co.cyranex.api.timeZoneDbApi.timeZone.ITimeZoneApi
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.rawOffsetInSeconds
import co.cyranex.core.common.Coordinate
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.observeOnce
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeZoneProvider internal constructor(
    private val timeZoneApi: ITimeZoneApi,
    private val appScopeProvider: IAppScopeProvider,
    private val savedLocationsUseCase: Lazy<ISavedLocationsUseCase>
) : ITimeZoneProvider {

    // region Members

    private var timezonesRetrievalJob: Job? = null

    // endregion

    // region Methods

    override suspend fun getTimeZone(location: Location): HYPTimeZone {
        // A stored zone is returned with no network call or config check.
        location.timezone?.let {
            return it
        }

        return getFreshTimeZone(location)
    }

    @Synchronized
    override fun launchRetrieveTimeZonesForSavedLocations() {
        // The job reference is never cleared, so this work runs at most once per provider
        // instance, even after it finishes or fails.
        if (timezonesRetrievalJob != null) {
            return
        }

        timezonesRetrievalJob = appScopeProvider.appScope.launch(Dispatchers.Default) {
            try {
                LoggerFactory.get.debug("TimeZoneProvider", "Retrieving timezones for saved locations...")

                // A null first emission means no locations are processed.
                getSavedLocations()?.let {
                    it.forEach { savedLocation ->
                        val timeZone = getFreshTimeZone(savedLocation)
                        val updatedLocation =
                            Location.get(savedLocation, timezone = timeZone)
                        // One failing location throws into the catch below, so locations after it
                        // in the list are not updated.
                        savedLocationsUseCase.value.upsertLocation(updatedLocation)
                    }
                }

                LoggerFactory.get.debug("TimeZoneProvider", "Finished retrieving timezones for saved locations.")
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "TimeZoneProvider",
                    "Failed to retrieve timezones for saved locations - $e"
                )
            }
        }
    }

    // region Timezone retrieval

    private suspend fun getFreshTimeZone(location: Location): HYPTimeZone {
        // API errors are logged and not rethrown, so the code falls through to the offline mapper
        // when that is enabled.
        if (RemoteConfigManager.config.useTimeZoneDbApi) {
            try {
                return timeZoneApi.getTimeZone(location.coordinate)
            } catch (e: Exception) {
                LoggerFactory.get.error(
                    "TimeZoneProvider",
                    "Error while getting timezone from TimeZoneDB - $e"
                )
            }
        }

        if (RemoteConfigManager.config.useOfflineTimeZoneMapper) {
            return getFromTimeZoneMapper(location.coordinate)
        }

        // Reached when the API is disabled or failed and the mapper is disabled.
        throw NoTimeZoneException(location)
    }

    // Live data has to be observed on the main thread
    private suspend fun getSavedLocations(): List<Location>? {
        return withContext(Dispatchers.Main) {
            // Suspends until the first value is emitted; observeOnce then resumes the coroutine
            // exactly once with that value.
            suspendCoroutine { continuation ->
                savedLocationsUseCase.value.savedLocationsData.observeOnce(
                    Observer { savedLocations ->
                        continuation.resume(savedLocations)
                    }
                )
            }
        }
    }

    private fun getFromTimeZoneMapper(coordinate: Coordinate): HYPTimeZone {
        val timezoneString = TimezoneMapper.latLngToTimezoneString(
            coordinate.latitude,
            coordinate.longitude
        )
        // The standard TimeZone lookup returns GMT for an ID it does not recognize.
        val timeZone = TimeZone.getTimeZone(timezoneString)
        // Only an offset in seconds is kept, not the zone ID.
        return HYPTimeZone.create(timeZone.rawOffsetInSeconds)
    }

    // endregion

    // endregion
}
