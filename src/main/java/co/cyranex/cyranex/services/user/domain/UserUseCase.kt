/*
 * Exposes user preferences and state to the rest of the app by forwarding most reads and writes to
 * the user repository and adding a few rules on top. Null entries are dropped from saved locations
 * before they are stored, and the permission status is written only when it changes. Incrementing
 * the session counter reads the new count back and reports it to analytics at chosen milestones.
 * Adding a user marker compares the marker set before and after the repository's completion
 * callback, and reloads activity metadata only when Supplant entered or left the set.
 */
package co.cyranex.cyranex.services.user.domain

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UserLocation
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.data.RemoteConfigExperiment
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.data.UserWidgetData
import co.cyranex.core.common.UnitSystem
import kotlinx.coroutines.flow.StateFlow
import java.util.Date
import java.util.Locale

class UserUseCase(
    private val userRepository: IUserRepository,
    private val appContextProvider: IAppContextProvider,
    private val activitiesUseCase: Lazy<IActivitiesUseCase>,
) : IUserUseCase {

    /**
     * Resolved once on first access and then reused; addUserMarker reads its current value before
     * and after each marker change.
     */
    override val userMarkers: StateFlow<Set<UserMarker>> by lazy {
        userRepository.userMarkersFlow
    }

    override val created: Date
        get() = userRepository.created

    override val userUnitSystem: UnitSystem
        get() = userRepository.userUnitSystem

    override val savedLocations: List<Location>
        get() = userRepository.savedLocations

    /**
     * Never null: when the repository has no last-seen entry, the predetermined device location stands in
     * for it.
     */
    override val lastSeenLocation: Location
        get() = userRepository.lastSeenLocation?.location ?: Location.predeterminedDeviceLocation

    override val lastSelectedLocation: Location?
        get() = userRepository.lastSelectedLocation

    override val lastShownReview: Date?
        get() = userRepository.lastShownReview

    override val userLocale: Locale
        get() = userRepository.userLocale

    override val isNotificationsEnabled: Boolean
        get() = userRepository.getIsNotificationsEnabled()

    override val isSevereWeatherAlertsLayerActive: Boolean
        get() = userRepository.isSevereWeatherAlertsLayerActive

    override fun setUserUnitSystem(unitSystem: UnitSystem?) =
        userRepository.setUserUnitSystem(unitSystem)

    override fun setTimeClockFormat(timeClockFormat: TimeClockFormat?) =
        userRepository.setTimeClockFormat(timeClockFormat)

    /**
     * Null entries are dropped, while a null list is passed on as null; for example, [A, null, B]
     * is stored as [A, B].
     */
    override fun setSavedLocations(newSavedLocations: List<Location?>?) =
        userRepository.setSavedLocations(newSavedLocations?.filterNotNull())

    override fun setLastSeenLocation(userLocation: UserLocation?) =
        userRepository.setLastSeenLocation(userLocation)

    override fun setLastSelectedLocation(location: Location?) =
        userRepository.setLastSelectedLocation(location)

    override fun setNotificationsEnabled(isNotificationsEnabled: Boolean) =
        userRepository.setIsNotificationsEnabled(isNotificationsEnabled)

    override fun setSevereWeatherAlertsEnabled(enableAlerts: Boolean) =
        userRepository.setIsSevereWeatherAlertsLayerActive(enableAlerts)

    override fun setFCMToken(newFCMToken: String?) = userRepository.setFCMToken(newFCMToken)

    override fun setSecondsFromGMT(offsetInMinutes: Int) =
        userRepository.setSecondsFromGMT(offsetInMinutes)

    override fun setLocationPermissionStatus(locationPermissionStatus: LocationPermissionStatus?) {
        // An unchanged status, including null against null, causes no repository write.
        if (userRepository.locationPermissionStatus != locationPermissionStatus) {
            userRepository.setLocationPermissionStatus(locationPermissionStatus)
        }
    }

    override fun setLastShownReview(date: Date?) {
        userRepository.setLastShownReview(date)
    }

    override fun setUserLocale(newLocale: Locale?, onComplete: () -> Unit) =
        userRepository.setUserLocale(newLocale, onComplete)

    override fun setRemoteConfigExperiments(experiments: List<RemoteConfigExperiment>) =
        userRepository.setExperiments(experiments)

    override val sessionCounter: Long get() = userRepository.sessionCounter

    override fun incrementSessionCounter() {
        userRepository.incrementSessionCounter()
        // Must run after the increment, because the reporting check reads the updated count back
        // from the repository.
        reportSessionCounterIfNeeded()
    }

    override fun updateUserWidgets(widgets: List<UserWidgetData>) {
        userRepository.updateUserWidgets(widgets)
    }

    override fun doesUserHaveWidgets(): Boolean = userRepository.doesUserHaveWidgets()

    override fun setEmail(email: String?) {
        userRepository.setEmail(email)
    }

    override val lastSeenLocationWithActivities: Location?
        get() = userRepository.lastSeenLocationWithActivities

    override val deviceLocationActivitiesIds: Set<String>
        get() = userRepository.deviceLocationActivitiesIds

    override fun addDeviceLocationActivityId(activityId: String) {
        userRepository.addDeviceLocationActivityId(activityId)
    }

    override fun removeDeviceLocationActivityId(activityId: String) {
        userRepository.removeDeviceLocationActivityId(activityId)
    }

    override fun replaceDeviceLocationActivityIds(activityIds: Set<String>) {
        userRepository.replaceDeviceLocationActivityIds(activityIds)
    }

    override val allUserLocations: List<Location> get() {
        // Saved locations come first, and the last-seen location is appended only when the app
        // context reports Always permission. With any other status the result is just the saved
        // locations. Because lastSeenLocation falls back to the predetermined device location,
        // that fallback is appended when nothing has been seen yet.
        val temp = mutableListOf<Location>()
        temp.addAll(savedLocations)
        if (LocationPermissionStatus.getStatus(appContextProvider.appContext) == LocationPermissionStatus.Always) {
            temp.add(lastSeenLocation)
        }
        return temp
    }

    override fun setLeanplumUserId(userId: String?) {
        userRepository.setLeanplumUserId(userId)
    }

    override val weatherForecastFeedOrder: List<ForecastFeedComponent>
        get() = userRepository.weatherForecastFeedOrder

    override fun setWeatherForecastFeedOrder(
        feedOrder: List<ForecastFeedComponent>,
        didUserMoveCard: Boolean
    ) {
        userRepository.setWeatherForecastFeedOrder(feedOrder, didUserMoveCard)
    }

    override fun addUserMarker(userMarker: UserMarker) {
        // Captured before the repository call so the completion callback can compare it with the
        // set as it stands when the callback runs.
        val originalMarkers = userMarkers.value
        userRepository.addUserMarker(userMarker) {
            reloadActivitiesForSupplantMarkerChange(
                previousUserMarkers = originalMarkers,
                newUserMarkers = userMarkers.value
            )
        }
    }

    private fun reloadActivitiesForSupplantMarkerChange(
        previousUserMarkers: Set<UserMarker>,
        newUserMarkers: Set<UserMarker>
    ) {
        val userMarkersDiff = newUserMarkers - previousUserMarkers
        // Supplant counts as changed if it appears in either one-sided difference. For example,
        // {A} to {A, Supplant} and the reverse both trigger a reload, while {A} to {A, B} returns
        // early.
        val userMarkerChanged =
            userMarkersDiff.contains(UserMarker.Supplant) || (previousUserMarkers - newUserMarkers).contains(
                UserMarker.Supplant
            )
        if (!userMarkerChanged) {
            return
        }

        activitiesUseCase.value.reloadActivitiesMetadata()
    }

    private companion object {
        /**
         * The early sessions reported one by one; later ones only at every hundredth session.
         */
        val SESSION_COUNTERS_TO_REPORT: Set<Long> = setOf(1L, 2L, 3L, 5L, 10L, 20L, 50L)
    }

    private fun reportSessionCounterIfNeeded() {
        val sessionCounter = userRepository.sessionCounter
        // Reports the counts 1, 2, 3, 5, 10, 20 and 50, plus every positive multiple of 100. For
        // example, 100 and 300 are reported, but 99 and 150 are not. The zero check keeps 0 from
        // matching the modulo rule.
        val shouldReport =
            SESSION_COUNTERS_TO_REPORT.contains(sessionCounter) ||
                    (sessionCounter != 0L && sessionCounter % 100 == 0L)
        if (!shouldReport) {
            return
        }

        reportSessionCounter(sessionCounter)
    }

    private fun reportSessionCounter(count: Long) {
        with(Tracked) {
            // The Long count is narrowed with toInt before it is attached to the event.
            Tracked.Retention.Events.SessionCounter().count(count.toInt())
        }.track()
    }
}
