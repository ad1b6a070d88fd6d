/*
 * Holds a user's profile as a kotlinx-serializable record: identity, locale and unit preferences,
 * notification and permission flags, saved locations, widgets, experiments and forecast feed
 * layout. Outside code gets instances only through the companion's create, since the constructor
 * is private. Most other properties start from defaults worked out when the object is built, using
 * the device locale, OS time zone, clock or current date. Several getters return a fresh default
 * whenever their backing field reads null.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UserLanguages
import co.cyranex.cyranex.services.locations.domain.UserLocation
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.millisecondsToSeconds
import co.cyranex.core.extensions.unitSystem
import co.cyranex.core.serialization.serializers.UnitSystemSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Each property's SerialName sets its key in the encoded form, so renaming a Kotlin property
 * leaves stored data readable, but changing a SerialName does not.
 */
@Serializable
class User private constructor(
    @SerialName("firestore_id") var userId: String,
    @SerialName("created") @Contextual val created: Date = SystemDate.now()
) {
    @SerialName("build_number") val buildNumber: Int = 6081

    /**
     * Falls back to the languages reported at the moment of reading, not those captured at
     * construction.
     */
    @SerialName("languages") var userLanguages: UserLanguages = UserLanguages.getCurrentUserLanguages()
        get() = field ?: UserLanguages.getCurrentUserLanguages()

    /**
     * Uses UnitSystemSerializer for encoding, and falls back to the unit system of the locale
     * current at read time.
     */
    @SerialName("unit_system") @Serializable(UnitSystemSerializer::class) var unitSystem: UnitSystem = LocaleUtils.currentLocale.unitSystem
        get() = field ?: LocaleUtils.currentLocale.unitSystem

    // Always reports the current default format; null if it can't be resolved
    @SerialName("time_format") var timeClockFormat: TimeClockFormat? = null
        get() = try {
            TimeClockFormat.default
        } catch (e: Exception) {
            null
        }

    @SerialName("fcm_token") var fcmToken: String? = null

    /**
     * getOffset is in milliseconds and includes daylight saving when it is in effect now, e.g.
     * UTC+2 gives 7200000 ms, stored as 7200.
     */
    @SerialName("seconds_from_gmt") var secondsFromGMT: Long = SystemDate.osTimeZone.getOffset(System.currentTimeMillis()).toLong().millisecondsToSeconds()

    /**
     * Starts as a clone of created, so changing one Date object in place leaves the other
     * untouched.
     */
    @SerialName("updated") @Contextual var updated: Date = created.clone() as Date

    @SerialName("last_shown_review") @Contextual var lastShownReview: Date? = null

    @SerialName("notifications_enabled") var isNotificationsEnabled: Boolean = true

    /**
     * New users count as Denied until this is set.
     */
    @SerialName("location_access_type") var locationPermissionStatus: LocationPermissionStatus? = LocationPermissionStatus.Denied

    @SerialName("is_severe_weather_alerts_active") var isSevereWeatherAlertsLayerActive: Boolean = true

    @SerialName("last_selected_location") var lastSelectedLocation: Location? = null

    @SerialName("last_seen_location") var lastSeenLocation: UserLocation? = null

    @SerialName("saved_locations") var savedLocations: List<Location> = ArrayList()
        get() = field ?: ArrayList()

    @SerialName("experiments") var experiments: List<RemoteConfigExperiment> = listOf()

    @SerialName("session_counter") var sessionCounter: Long = -1L

    @SerialName("widgets") var widgets: List<UserWidgetData> = listOf()
        get() = field ?: emptyList()

    @SerialName("email") var email: String? = null

    @SerialName("current_location_activities_set") var currentLocationActivities: Set<String> = emptySet()
        get() = field ?: emptySet()

    @SerialName("premium_status") var premiumStatus: PremiumStatus = PremiumStatus.DISABLED_PREMIUM

    @SerialName("leanplum_user_id") var leanplumUserId: String = ""

    /**
     * Each component goes through ForecastFeedComponentSerializer, and the list is stored under
     * the key cardOrder.
     */
    @SerialName("cardOrder") var weatherForecastFeedOrder: List<@Serializable(ForecastFeedComponentSerializer::class) ForecastFeedComponent> = emptyList()
        get() = field ?: emptyList()

    /**
     * Has no SerialName, so it is encoded under its own property name.
     */
    var didUserMoveCard: Boolean = false

    @SerialName("markers") var markers: Set<UserMarker> = emptySet()

    companion object {
        // created defaults to the current SystemDate, and updated copies it.
        fun create(userId: String, created: Date = SystemDate.now()): User {
            return User(userId, created)
        }
    }
}
