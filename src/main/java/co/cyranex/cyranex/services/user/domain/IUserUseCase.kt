/*
 * Declares user-profile operations that mirror IUserRepository's members, with several signatures
 * changed. Here lastSeenLocation is a non-null Location, and allUserLocations adds a list that has
 * no repository counterpart. Markers are observed through one StateFlow property rather than a
 * flow plus a plain set. addUserMarker drops the completion callback, and setSavedLocations
 * accepts null entries.
 */
package co.cyranex.cyranex.services.user.domain

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UserLocation
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.data.RemoteConfigExperiment
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.data.UserWidgetData
import co.cyranex.core.common.UnitSystem

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

/**
 * Unlike IUserRepository, this interface returns a nullable created date, so callers must handle
 * null.
 */
interface IUserUseCase {
    /**
     * Has no counterpart in IUserRepository.
     */
    val allUserLocations: List<Location>
    val lastSelectedLocation: Location?
    val lastSeenLocation: Location
    val lastSeenLocationWithActivities: Location?
    val savedLocations: List<Location>
    val userMarkers: StateFlow<Set<UserMarker>>
    val userLocale: Locale
    val isNotificationsEnabled: Boolean
    val userUnitSystem: UnitSystem
    val created: Date?
    val lastShownReview: Date?
    val sessionCounter: Long
    val deviceLocationActivitiesIds: Set<String>
    val weatherForecastFeedOrder: List<ForecastFeedComponent>
    val isSevereWeatherAlertsLayerActive: Boolean

    /**
     * Matches IUserRepository.setExperiments under a different name.
     */
    fun setRemoteConfigExperiments(experiments: List<RemoteConfigExperiment>)
    fun incrementSessionCounter()
    fun setNotificationsEnabled(isNotificationsEnabled: Boolean)
    fun setUserUnitSystem(unitSystem: UnitSystem?)
    /**
     * Unlike the repository version, there is no onComplete callback, so callers cannot wait for
     * the marker to be stored.
     */
    fun addUserMarker(userMarker: UserMarker)
    fun setLastSelectedLocation(location: Location?)
    /**
     * Both the list and its items may be null. IUserRepository.setSavedLocations takes only
     * non-null entries, so null items must be handled before such a list can be passed to it.
     */
    fun setSavedLocations(newSavedLocations: List<Location?>?)
    fun setLastSeenLocation(userLocation: UserLocation?)
    fun setTimeClockFormat(timeClockFormat: TimeClockFormat?)
    fun setLastShownReview(date: Date?)
    fun setEmail(email: String?)
    fun setLeanplumUserId(userId: String?)
    fun setFCMToken(newFCMToken: String?)
    fun setSevereWeatherAlertsEnabled(enableAlerts: Boolean)
    fun setLocationPermissionStatus(locationPermissionStatus: LocationPermissionStatus?)
    fun setSecondsFromGMT(offsetInMinutes: Int)
    fun setUserLocale(newLocale: Locale?, onComplete: () -> Unit)
    fun updateUserWidgets(widgets: List<UserWidgetData>)
    fun setWeatherForecastFeedOrder(
        feedOrder: List<ForecastFeedComponent>,
        didUserMoveCard: Boolean
    )

    fun addDeviceLocationActivityId(activityId: String)
    fun removeDeviceLocationActivityId(activityId: String)
    fun replaceDeviceLocationActivityIds(activityIds: Set<String>)
    fun doesUserHaveWidgets(): Boolean
}
