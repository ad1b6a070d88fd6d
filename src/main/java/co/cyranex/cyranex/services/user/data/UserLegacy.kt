/*
 * Describes a user profile record with serial names for each field, and flattens it into a map of
 * plain values. Defaults are filled in at construction from the current locale, the system clock
 * and the OS time zone. The init block then sets the defaults that depend on creation time. toMap
 * writes scalars directly and builds nested maps for the location fields through three private
 * helpers. toUser copies the same state into a User, converting each location and the permission
 * status on the way.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.services.locations.domain.LocationLegacy
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.UserLocationLegacy
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.getUnitSystem
import co.cyranex.core.extensions.millisecondsToSeconds
import co.cyranex.core.serialization.serializers.UnitSystemSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.Locale

/**
 * Instances come only from create, because the constructor is private. Every field except userId
 * therefore starts from the defaults below.
 */
@Serializable
class UserLegacy private constructor(
    @SerialName("firestore_id")
    var userId: String
) {
    /**
     * The default is taken from the unit system of the locale that is current when the object is
     * built.
     */
    @SerialName("unit_system")
    @Serializable(with = UnitSystemSerializer::class)
    var unitSystem: UnitSystem = LocaleUtils.currentLocale.getUnitSystem()
        get() = field ?: LocaleUtils.currentLocale.getUnitSystem()

    @SerialName("first_name")
    var firstName: String? = null

    @SerialName("last_name")
    var lastName: String? = null

    var email: String? = null

    @SerialName("fcm_token")
    var fcmToken: String? = null

    @SerialName("seconds_from_gmt")
    var secondsFromGMT: Long = SystemDate.osTimeZone.rawOffset.toLong().millisecondsToSeconds()

    /**
     * The value is fixed at construction, and it serves as the creation time in both toMap and
     * toUser.
     */
    @Contextual
    val created: Date = SystemDate.now()

    @SerialName("updated")
    @Contextual
    var updated: Date

    @SerialName("last_shown_review")
    @Contextual
    var lastShownReview: Date? = null

    @SerialName("notifications_enabled")
    var isNotificationsEnabled: Boolean

    @SerialName("location_access_type")
    var locationPermissionStatus: LocationPermissionStatusLegacy? = null

    @SerialName("is_severe_weather_alerts_active")
    var isSevereWeatherAlertsLayerActive: Boolean

    @SerialName("last_selected_location")
    var lastSelectedLocation: LocationLegacy? = null

    @SerialName("last_seen_location")
    var lastSeenLocation: UserLocationLegacy? = null

    @SerialName("saved_locations")
    var savedLocations: MutableList<LocationLegacy> = mutableListOf()
        get() = field ?: ArrayList()

    /**
     * These assignments run after the property initializers above, so created already holds its
     * value here.
     */
    init {
        // The clone gives updated its own Date instance, so mutating one of the two dates cannot
        // change the other.
        updated = created.clone() as Date
        isNotificationsEnabled = true
        locationPermissionStatus = LocationPermissionStatusLegacy.Denied
        isSevereWeatherAlertsLayerActive = true
        savedLocations = ArrayList()
    }

    /**
     * Business logic
     */
    fun toMap(): Map<String, Any> {

        // The map's values are non-null Any. Optional fields are therefore left out when null
        // rather than stored as null.
        val map = mutableMapOf<String, Any>()

        map["firestore_id"] = this.userId
        map["unit_system"] = this.unitSystem.intValue

        this.firstName?.let { map["first_name"] = it }
        this.lastName?.let { map["last_name"] = it }
        this.email?.let { map["email"] = it }
        this.fcmToken?.let { map["fcm_token"] = it }

        map["seconds_from_gmt"] = this.secondsFromGMT
        // Dates are written as epoch milliseconds through Date.time, not as Date objects.
        map["created"] = this.created.time
        map["updated"] = this.updated.time
        this.lastShownReview?.let { map["last_shown_review"] = it.time }
        // These two entries are computed when the map is built. They are not stored on this
        // object.
        map["build_number"] = buildNumber()
        map["languages"] = languages()
        map["notifications_enabled"] = this.isNotificationsEnabled

        // The permission status is stored as its integer code, and only when it is set.
        this.locationPermissionStatus?.let { map["location_access_type"] = it.intValue }

        map["is_severe_weather_alerts_active"] = isSevereWeatherAlertsLayerActive

        lastSelectedLocationToMap()?.let { map["last_selected_location"] = it }
        lastSeenLocationToMap()?.let { map["last_seen_location"] = it }

        // This key is always present. An empty saved list produces an empty list of maps.
        map["saved_locations"] = savedLocationsToMap()

        return map
    }

    fun toUser(): User {
        // The new User keeps this record's userId and creation date.
        val user = User.create(userId, created)

        user.unitSystem = unitSystem
        // The clock format is explicitly cleared because this record has no matching field.
        user.timeClockFormat = null
        user.fcmToken = fcmToken
        user.secondsFromGMT = secondsFromGMT
        user.updated = updated
        user.lastShownReview = lastShownReview
        user.isNotificationsEnabled = isNotificationsEnabled
        // The integer code, or null when the status is unset, is passed to getByIntValueOrDefault
        // to obtain the User's status.
        user.locationPermissionStatus = LocationPermissionStatus.getByIntValueOrDefault(locationPermissionStatus?.intValue)
        user.isSevereWeatherAlertsLayerActive = isSevereWeatherAlertsLayerActive
        user.lastSelectedLocation = lastSelectedLocation?.toLocation()
        user.lastSeenLocation = lastSeenLocation?.toUserLocation()
        // The saved locations are copied into a new mutable list. Later edits to either list
        // therefore do not affect the other.
        user.savedLocations = savedLocations.map { it.toLocation() }.toMutableList()

        return user
    }

    /**
     * The values are read from the current locale each time toMap runs, not from a stored value.
     */
    private fun languages(): HashMap<String, String> {
        return hashMapOf(
            "language" to LocaleUtils.currentLocale.language,
            "displayLanguage" to LocaleUtils.currentLocale.displayLanguage,
            "isO3Language" to LocaleUtils.currentLocale.isO3Language
        )
    }

    /**
     * Returns null when nothing is selected, so toMap omits the key entirely. Otherwise it returns
     * the address, lat/lon and name.
     */
    private fun lastSelectedLocationToMap(): Map<String, Any>? {
        val location = this.lastSelectedLocation ?: return null
        val map = mutableMapOf<String, Any>()

        map["address"] = location.address

        // Coordinates
        map["coordinates"] = mapOf(
            "lat" to location.getCoordinate().latitude,
            "lon" to location.getCoordinate().longitude
        )

        map["name"] = location.getName()

        return map
    }

    /**
     * Holds only the app state code and the coordinates. The coordinates come from the wrapped
     * location.
     */
    private fun lastSeenLocationToMap(): Map<String, Any>? {
        val location = this.lastSeenLocation ?: return null
        val map = mutableMapOf<String, Any>()

        // App state
        map["app_state"] = location.appState.intValue

        // Coordinates
        map["coordinates"] = mapOf(
            "lat" to location.location.getCoordinate().latitude,
            "lon" to location.location.getCoordinate().longitude
        )

        return map
    }

    private fun savedLocationsToMap(): List<Map<String, Any>> {
        val list = mutableListOf<Map<String, Any>>()
        savedLocations.forEach { savedLocation ->
            list.add(
                mapOf<String, Any>(
                    "location" to mapOf(
                        "address" to savedLocation.address,

                        // Coordinates
                        "coordinates" to mapOf(
                            "lat" to savedLocation.getCoordinate().latitude,
                            "lon" to savedLocation.getCoordinate().longitude
                        ),
                        "name" to savedLocation.getName(),
                    ),
                    "type" to when (savedLocation.locationType) {
                        // Home and Work become "home" and "work". Lowercasing with the ENGLISH
                        // locale keeps that result independent of the device's default locale, and
                        // every other type maps to "other".
                        LocationType.Home,
                        LocationType.Work -> savedLocation.locationType.name.lowercase(Locale.ENGLISH)

                        else -> "other"
                    }
                )
            )
        }
        return list
    }

    /**
     * Returns a fixed constant that toMap writes under "build_number".
     */
    private fun buildNumber(): Int = 6081

    companion object {
        /**
         * This is the only way to build an instance, so every field starts from the defaults.
         */
        fun create(userId: String): UserLegacy {
            return UserLegacy(userId)
        }
    }
}
