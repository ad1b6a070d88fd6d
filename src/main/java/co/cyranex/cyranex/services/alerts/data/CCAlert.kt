/*
 * CCAlert is a serializable and parcelable alert record tying one user and one location to an
 * alert type, a status, scheduling timestamps and a free-form metadata map. The companion
 * factories build alerts through the private constructor. That constructor folds alert hours,
 * target day and custom type id into the metadata map, and it derives a Firestore id when none is
 * passed. The getters read those values back out of the map by cast. writeToParcel and the Parcel
 * constructor must keep one field order, and toMap refreshes both timestamps before flattening the
 * alert into a plain map.
 */
package co.cyranex.cyranex.services.alerts.data

import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.dateIn_yyyy_MM_dd_toMiddleOfDayDate
import co.cyranex.core.serialization.serializers.AnySerializer
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CCAlert : Parcelable {

    @SerialName("firestore_id")
    val firestoreId: String

    @SerialName("user_id")
    val firestoreUserId: String

    @SerialName(ALERT_TYPE)
    val alertType: AlertType

    @SerialName(COORDINATES)
    val coordinate: Coordinate

    @SerialName("is_user_location")
    val isUserLocation: Boolean

    @SerialName("location_name")
    val locationName: String

    @SerialName(STATUS)
    val status: AlertStatus

    /**
     * Holds a Date.time value taken from SystemDate.now(), either at creation or at the latest
     * toMap call.
     */
    @SerialName("min_next_run_date")
    var nextRunDateInMinutes: Long = SystemDate.now().time
        private set

    /**
     * The constructor fills this with at most three keys; the getters below cast values back out
     * and return null when a cast fails.
     */
    @SerialName("metadata")
    var metaData: Map<String, @Serializable(with = AnySerializer::class) Any>? = null
        private set

    @SerialName("updated")
    @Contextual
    var updated: Date
        private set

    /**
     * Null when the location has no timezone; toMap then leaves the key out, while a parcel round
     * trip turns null into 0.
     */
    @SerialName("seconds_from_gmt")
    var secondsFromGMT: Long? = null
        private set

    /**
     * Only the companion factories and the Parcel constructor call this, and targetDateString is
     * set only through the Parcel constructor or the clones.
     */
    private constructor(
        firestoreId: String? = null,
        firestoreUserId: String,
        alertType: AlertType,
        status: AlertStatus,
        coordinate: Coordinate,
        locationName: String,
        isUserLocation: Boolean,
        nextRunDateInMinutes: Long,
        updated: Date? = null,
        secondsFromGMT: Long? = null,
        alertHours: List<Int>? = null,
        targetDateString: String? = null,
        customTypeId: String? = null
    ) {
        this.alertType = alertType
        this.coordinate = coordinate
        this.isUserLocation = isUserLocation
        this.locationName = locationName
        this.nextRunDateInMinutes = nextRunDateInMinutes
        this.status = status
        this.updated = updated ?: SystemDate.now()
        this.secondsFromGMT = secondsFromGMT
        this.firestoreUserId = firestoreUserId

        // Only non-null inputs become entries, so an alert with none of them gets an empty map
        // rather than null.
        val metaData = mutableMapOf<String, Any>()

        alertHours?.let { metaData[ALERT_HOURS] = it }
        targetDateString?.let { metaData[TARGET_DAY] = it }
        customTypeId?.let { metaData[CUSTOM_TYPE_ID] = it }

        this.metaData = metaData

        // the generated id depends on the fields assigned above
        this.firestoreId = firestoreId ?: generateFirestoreId(alertType, customTypeId)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a missing string becomes "",
     * and a null coordinate throws at the !! assertion.
     */
    private constructor(source: Parcel) : this(
        firestoreId = source.readString() ?: "",
        firestoreUserId = source.readString() ?: "",
        alertType = AlertType.getByIntValue(source.readInt()),
        status = AlertStatus.getByIntValue(source.readInt()),
        coordinate = source.readParcelable(Coordinate::class.java.classLoader)!!,
        locationName = source.readString() ?: "",
        isUserLocation = source.readInt() == 1,
        nextRunDateInMinutes = source.readLong(),
        updated = Date(source.readLong()),
        secondsFromGMT = source.readLong(),
        alertHours = source.createIntArray()?.toList(),
        targetDateString = source.readString(),
        customTypeId = source.readString()
    )

    /**
     * Returns the list only when every element has one type: [9, 21] and [9.0, 21.0] both give [9,
     * 21], [9, 21.0] gives null, and an empty list stays empty; toInt truncates any fraction.
     */
    fun getAlertHours(): List<Int>? {
        (metaData?.get(ALERT_HOURS) as? List<*>)
            ?.let { hours -> hours.filterIsInstance<Int>().takeIf { it.size == hours.size } }
            ?.let { return it }

        // fall back to hours stored as doubles
        return (metaData?.get(ALERT_HOURS) as? List<*>)
            ?.let { hours -> hours.filterIsInstance<Double>().takeIf { it.size == hours.size } }
            ?.map { it.toInt() }
    }

    val targetDateString: String?
        get() = metaData?.get(TARGET_DAY) as? String

    val customTypeId: String?
        get() = metaData?.get(CUSTOM_TYPE_ID) as? String

    /**
     * Null when no target day is stored; otherwise the string is converted by the
     * dateIn_yyyy_MM_dd_toMiddleOfDayDate extension.
     */
    val targetDate: Date?
        get() = targetDateString?.dateIn_yyyy_MM_dd_toMiddleOfDayDate()

    /**
     * Called only from toMap, so producing a map also changes this object's timestamps.
     */
    private fun updateDates() {
        updated = SystemDate.now()
        nextRunDateInMinutes = SystemDate.now().time
    }

    /**
     * Reads isUserLocation, coordinate and firestoreUserId from the object, so those fields must
     * be assigned before this runs; the same type, user and location always give the same id.
     */
    private fun generateFirestoreId(alertType: AlertType, customTypeId: String?): String {

        // For example, latitude 1.5 and longitude 2.0 give "1.5_2.0", and a device location always
        // gives the fixed key, whatever its coordinates.
        val uniqueId = if (isUserLocation) {
            USER_LOCATION_KEY
        } else {
            "${coordinate.latitude}_${coordinate.longitude}"
        }

        // Custom alerts put customTypeId before the user id, so one user can hold several custom
        // alerts at one place; a null customTypeId would appear as the text "null".
        return if (alertType == AlertType.Custom) {
            "ALERT_${this.alertType.intValue}_${customTypeId}_${firestoreUserId}_$uniqueId"
        } else {
            "ALERT_${this.alertType.intValue}_${firestoreUserId}_$uniqueId"
        }
    }

    /**
     * Field order must match the Parcel constructor; alert hours go through getAlertHours, so
     * hours stored as doubles are written as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firestoreId)
        writeString(firestoreUserId)
        writeInt(alertType.intValue)
        writeInt(status.intValue)
        writeParcelable(coordinate, 0)
        writeString(locationName)
        writeInt(if (isUserLocation) 1 else 0)
        writeLong(nextRunDateInMinutes)
        writeLong(updated.time)
        writeLong(secondsFromGMT ?: 0)
        writeIntArray(getAlertHours()?.toIntArray())
        writeString(targetDateString)
        writeString(customTypeId)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * A single hour, 21, written as 9 + 12.
         */
        val DEFAULT_DAILY_ALERT_LIST: List<Int> = listOf(9 + 12)

        @JvmField
        val CREATOR: Parcelable.Creator<CCAlert> = object : Parcelable.Creator<CCAlert> {
            override fun createFromParcel(source: Parcel) = CCAlert(source)

            override fun newArray(size: Int): Array<CCAlert?> = arrayOfNulls(size)
        }

        /**
         * Never passes firestoreId, so the id is always generated; both timestamps start at the
         * current time.
         */
        fun createAlert(
            alertType: AlertType,
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String,
            alertHours: List<Int>? = null,
            customTypeId: String? = null
        ) = CCAlert(
            status = alertStatus,
            alertType = alertType,
            firestoreUserId = firestoreUserId,
            coordinate = location.coordinate,
            locationName = location.name,
            nextRunDateInMinutes = SystemDate.now().time,
            updated = SystemDate.now(),
            isUserLocation = location.locationType.isDeviceLocation,
            secondsFromGMT = location.timezone?.gmtOffset?.toLong(),
            alertHours = alertHours,
            customTypeId = customTypeId
        )

        /**
         * customTypeId is required here because it becomes part of the generated id.
         */
        fun createCustomAlert(
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String,
            customTypeId: String
        ) = createAlert(AlertType.Custom, location, alertStatus, firestoreUserId, customTypeId = customTypeId)


        fun createPermanentPrecipitationAlert(
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String
        ) = createAlert(AlertType.PrecipitationAlways,location, alertStatus, firestoreUserId)

        fun createSevereWeatherAlert(
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String
        ) = createAlert(AlertType.SevereWeather, location, alertStatus, firestoreUserId)

        fun createLightningAlert(
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String
        ) = createAlert(AlertType.Lightning, location, alertStatus, firestoreUserId)

        fun createDailySummaryAlert(
            location: Location,
            alertStatus: AlertStatus,
            firestoreUserId: String,
            alertHours: List<Int>
        ) = createAlert(
            AlertType.DailySummary,
            location,
            alertStatus,
            firestoreUserId,
            alertHours = alertHours
        )

        /**
         * Keeps the existing id and timestamps, so only the status differs from the source alert.
         */
        fun cloneDisabled(alert: CCAlert) = CCAlert(
            firestoreId = alert.firestoreId,
            firestoreUserId = alert.firestoreUserId,
            alertType = alert.alertType,
            status = AlertStatus.Disabled,
            coordinate = alert.coordinate,
            locationName = alert.locationName,
            isUserLocation = alert.isUserLocation,
            nextRunDateInMinutes = alert.nextRunDateInMinutes,
            updated = alert.updated,
            secondsFromGMT = alert.secondsFromGMT,
            alertHours = alert.getAlertHours(),
            targetDateString = alert.targetDateString,
            customTypeId = alert.customTypeId
        )

        /**
         * Mirrors cloneDisabled with the Enabled status; the id is passed through and not
         * regenerated.
         */
        fun cloneEnabled(alert: CCAlert) = CCAlert(
            firestoreId = alert.firestoreId,
            firestoreUserId = alert.firestoreUserId,
            alertType = alert.alertType,
            status = AlertStatus.Enabled,
            coordinate = alert.coordinate,
            locationName = alert.locationName,
            isUserLocation = alert.isUserLocation,
            nextRunDateInMinutes = alert.nextRunDateInMinutes,
            updated = alert.updated,
            secondsFromGMT = alert.secondsFromGMT,
            alertHours = alert.getAlertHours(),
            targetDateString = alert.targetDateString,
            customTypeId = alert.customTypeId
        )

        private const val USER_LOCATION_KEY = "uLocation"

        const val ALERT_TYPE = "alert_type"
        const val COORDINATES = "coordinates"

        const val LAT = "lat"
        const val LON = "lon"

        const val STATUS = "status"
    }

    /**
     * Writes status by ordinal, while the parcel writes status.intValue; alertType uses intValue
     * in both.
     */
    fun toMap(): Map<String, Any> {

        // Runs first, so the map carries the current time in both updated and min_next_run_date.
        updateDates()

        val map = mutableMapOf<String, Any>()

        map[ALERT_TYPE] = alertType.intValue
        // Nested under the LAT and LON keys instead of using the Coordinate type.
        map[COORDINATES] = mapOf(
            LAT to coordinate.latitude,
            LON to coordinate.longitude
        )
        map["firestore_id"] = firestoreId
        map["is_user_location"] = isUserLocation
        map["location_name"] = locationName
        map["min_next_run_date"] = nextRunDateInMinutes
        map["status"] = status.ordinal
        map["updated"] = updated.time

        secondsFromGMT?.let { map["seconds_from_gmt"] = it }
        map["user_id"] = firestoreUserId


        // Rebuilt from the getters, so only the three known keys survive, values that fail their
        // cast are dropped, and an empty map is still written.
        val metaData = mutableMapOf<String, Any>()

        getAlertHours()?.let { metaData[ALERT_HOURS] = it }
        targetDateString?.let { metaData[TARGET_DAY] = it }
        customTypeId?.let { metaData[CUSTOM_TYPE_ID] = it }

        map["metadata"] = metaData

        return map
    }
}

/**
 * File-private metadata keys, shared by the constructor, the getters and toMap.
 */
private const val CUSTOM_TYPE_ID = "customTypeId"
private const val TARGET_DAY = "target_day"
private const val ALERT_HOURS = "alert_hours"
