/*
 * Declares the read and write surface for the stored user profile, covering locations,
 * preferences, markers, widgets, experiments and device-location activity ids. Reads are exposed
 * as properties, and markers are also available as a StateFlow for observers. Changes go through
 * setter-style methods. Two of those methods, setUserLocale and addUserMarker, take an onComplete
 * callback, so code that depends on the new value belongs there.
 */
package co.cyranex.cyranex.services.user.domain

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UserLocation
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.data.RemoteConfigExperiment
import co.cyranex.cyranex.services.user.data.User
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.data.UserWidgetData
import co.cyranex.core.common.UnitSystem

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

interface IUserRepository {
    /**
     * The offset is in seconds, so a zone two hours ahead of GMT is passed as 7200.
     */
    fun setSecondsFromGMT(offsetInSeconds: Int)
    fun setLocationPermissionStatus(locationPermissionStatus: LocationPermissionStatus?)
    fun setExperiments(experiments: List<RemoteConfigExperiment>)

    val user: User
    val lastSeenLocationWithActivities: Location?
    val userMarkersFlow: StateFlow<Set<UserMarker>>
    val userLocale: Locale
    fun getIsNotificationsEnabled(): Boolean
    val userUnitSystem: UnitSystem
    val lastSeenLocation: UserLocation?
    val lastSelectedLocation: Location?
    val savedLocations: List<Location>
    val locationPermissionStatus: LocationPermissionStatus
    val created: Date
    val lastShownReview: Date?
    val sessionCounter: Long
    val deviceLocationActivitiesIds: Set<String>
    val isSevereWeatherAlertsLayerActive: Boolean
    val weatherForecastFeedOrder: List<ForecastFeedComponent>
    val userMarkers: Set<UserMarker>

    fun incrementSessionCounter()
    fun setIsNotificationsEnabled(isNotificationsEnabled: Boolean)
    fun setUserUnitSystem(unitSystem: UnitSystem?)
    fun setLastSelectedLocation(lastSelectedLocation: Location?)
    fun setSavedLocations(savedLocations: List<Location>?)
    fun setLastSeenLocation(userLocation: UserLocation?)
    fun setTimeClockFormat(timeClockFormat: TimeClockFormat?)
    fun setLastShownReview(date: Date?)
    fun setEmail(email: String?)
    fun setLeanplumUserId(userId: String?)
    fun setFCMToken(newFcmToken: String?)
    fun setIsSevereWeatherAlertsLayerActive(isSevereWeatherAlertsLayerActive: Boolean)
    /**
     * Code that relies on the new locale should run inside onComplete, not right after this call
     * returns.
     */
    fun setUserLocale(newLocale: Locale?, onComplete: () -> Unit)
    fun updateUserWidgets(widgets: List<UserWidgetData>)
    fun setWeatherForecastFeedOrder(
        feedOrder: List<ForecastFeedComponent>,
        didUserMoveCard: Boolean
    )

    fun addDeviceLocationActivityId(activityId: String)
    fun addUserMarker(userMarker: UserMarker, onComplete: () -> Unit)
    fun removeDeviceLocationActivityId(activityId: String)
    /**
     * Swaps in the whole set at once, unlike the add and remove methods above, which change one id
     * per call.
     */
    fun replaceDeviceLocationActivityIds(activityIds: Set<String>)
    fun doesUserHaveWidgets(): Boolean
}
