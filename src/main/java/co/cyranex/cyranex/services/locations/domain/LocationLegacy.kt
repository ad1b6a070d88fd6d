/*
 * Models a saved place that can be serialized with kotlinx.serialization and passed between
 * Android components as a Parcelable. The companion's factories, and the Parcel constructor, build
 * instances through the secondary constructor, which cuts the name to 200 characters and
 * lowercases the country code before filling the private primary constructor. A location typed
 * PredeterminedDeviceLocation keeps a placeholder coordinate that getCoordinate refuses to return,
 * so distance, parceling, conversion to Location and the copy factories throw for it, while
 * toString and equality still work. Equality and hashing depend only on the stored coordinate.
 */
package co.cyranex.cyranex.services.locations.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.exceptions.NoCoordinateException
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.google.toCoordinate
import co.cyranex.hypmap.utils.IGeocoderManager
import com.google.android.libraries.places.api.model.Place
import java.util.Locale
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer fills the primary constructor's fields directly, so deserialized instances skip
 * the name cut and lowercasing; a missing name, timezone or "coordinates" entry falls back to its
 * default.
 */
@Serializable
class LocationLegacy private constructor(
    private var name: String = "",
    val address: String,
    val locationType: LocationType,
    var timezone: HYPTimeZone? = null,
    val countryCode: String,
    @SerialName("coordinates")
    private var storedCoordinate: Coordinate = Coordinate.DEFAULT,
    val placeId: String?,
    val activityIds: List<String>
) : Parcelable {

    /**
     * Normalizes before storing, e.g. a 250-character name keeps its first 200 characters and "US"
     * becomes "us"; Locale.ENGLISH keeps lowercasing independent of the device locale.
     */
    private constructor(
        name: String,
        coordinate: Coordinate,
        address: String,
        locationType: LocationType,
        timezone: HYPTimeZone?,
        placeId: String?,
        countryCode: String,
        activityIds: List<String>
    ) : this(
        name = if (name.length > 200) name.substring(0, 200) else name,
        address = address,
        locationType = locationType,
        timezone = timezone,
        countryCode = countryCode.lowercase(Locale.ENGLISH),
        storedCoordinate = coordinate,
        placeId = placeId,
        activityIds = activityIds
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both must change together; a
     * null coordinate or country code throws here, while a null name or address becomes an empty
     * string.
     */
    private constructor(source: Parcel) : this(
        name = source.readString() ?: "",
        coordinate = source.readParcelable<Coordinate>(Coordinate::class.java.classLoader)!!,
        address = source.readString() ?: "",
        locationType = LocationType.getByIntValue(source.readInt()),
        timezone = source.readParcelable<HYPTimeZone>(HYPTimeZone::class.java.classLoader),
        placeId = source.readString(),
        countryCode = source.readString() as String,
        activityIds = source.createStringArrayList()?.toList() ?: emptyList()
    )

    fun getName(): String = name

    /**
     * Callers must not ask for the coordinate of a predetermined device location; the exception
     * marks that it has no real position.
     */
    fun getCoordinate(): Coordinate {
        if (locationType == LocationType.PredeterminedDeviceLocation) {
            throw NoCoordinateException()
        }

        return storedCoordinate
    }

    override fun toString(): String = StringBuilder().apply {
        append("name - $name")
        // runCatching swallows the exception, so a predetermined location prints as "name - ,
        // locationType - PredeterminedDeviceLocation" without a coordinate part.
        kotlin.runCatching { append(", coordinate - ${getCoordinate()}") }
        append(", locationType - $locationType")
    }.toString()

    /**
     * Equality looks only at the coordinate, so locations with different names or types at one
     * point are equal. A predetermined device location is compared by its placeholder coordinate.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LocationLegacy) return false
        // Reads the field instead of getCoordinate, so comparing a predetermined location never
        // throws.
        return other.storedCoordinate == storedCoordinate
    }

    /**
     * Hashes the same single field as equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(storedCoordinate)
    }

    /**
     * Zero because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Going through getCoordinate means a predetermined device location cannot be parceled.
        dest.writeParcelable(getCoordinate(), 0)
        dest.writeString(address)
        dest.writeInt(locationType.intValue)
        dest.writeParcelable(timezone, 0)
        dest.writeString(placeId)
        dest.writeString(countryCode)
        dest.writeStringList(activityIds)
    }

    /**
     * Home and Work show their localized label and ignore the stored name; every other type shows
     * the stored name.
     */
    fun getNameBasedOnType(context: Context): String = when (locationType) {
        LocationType.Home, LocationType.Work -> context.getString(locationType.nameResource)
        else -> name
    }

    /**
     * A one-element result array is enough because distanceBetween puts the distance in meters in
     * slot 0 and writes bearings only into longer arrays; throws if either location is
     * predetermined.
     */
    fun distanceToInMeters(other: LocationLegacy): Float {
        val results = floatArrayOf(0f)
        android.location.Location.distanceBetween(
            getCoordinate().latitude,
            getCoordinate().longitude,
            other.getCoordinate().latitude,
            other.getCoordinate().longitude,
            results
        )

        return results[0]
    }

    /**
     * The activity list becomes a set, so duplicates and order are dropped.
     */
    fun toLocation() = Location.get(
        name,
        getCoordinate(),
        address,
        locationType,
        timezone,
        countryCode,
        placeId,
        activityIds.toSet()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationLegacy> {
            override fun createFromParcel(source: Parcel) = LocationLegacy(source)
            override fun newArray(size: Int) = arrayOfNulls<LocationLegacy>(size)
        }

        // Shared single instance whose coordinate is unreadable; because equality uses only the
        // coordinate, any location stored at Coordinate.DEFAULT equals it.
        private val PREDETERMINED_DEVICE_LOCATION = get(
            name = "",
            coordinate = Coordinate.DEFAULT,
            locationType = LocationType.PredeterminedDeviceLocation,
            address = "",
            countryCode = ""
        )

        val predeterminedDeviceLocation: LocationLegacy
            get() = PREDETERMINED_DEVICE_LOCATION

        // Builds a General location by default, with no place id and no activities.
        fun get(
            name: String,
            coordinate: Coordinate,
            address: String = "",
            locationType: LocationType = LocationType.General,
            timezone: HYPTimeZone? = null,
            countryCode: String
        ) = LocationLegacy(
            name = name,
            coordinate = coordinate,
            locationType = locationType,
            address = address,
            timezone = timezone,
            countryCode = countryCode,
            placeId = null,
            activityIds = emptyList()
        )

        // Throws if the Place lacks a name, position or address, for instance when those fields
        // were not requested; the place id is kept, unlike the other factories.
        fun get(place: Place, countryCode: String) = LocationLegacy(
            name = place.name!!,
            coordinate = place.latLng!!.toCoordinate(),
            locationType = LocationType.General,
            address = place.address!!,
            timezone = null,
            countryCode = countryCode,
            placeId = place.id,
            activityIds = emptyList()
        )

        // The country code is replaced by the timezone's own country code rather than copied from
        // the source location.
        fun get(location: LocationLegacy, timezone: HYPTimeZone) = LocationLegacy(
            name = location.name,
            coordinate = location.getCoordinate(),
            locationType = location.locationType,
            address = location.address,
            timezone = timezone,
            countryCode = timezone.countryCode,
            placeId = location.placeId,
            activityIds = location.activityIds
        )

        // The passed address text is stored as the name while the address and country code stay
        // empty.
        fun getDeterminedDeviceLocation(addressString: String, coordinate: Coordinate) = LocationLegacy(
            name = addressString,
            coordinate = coordinate,
            locationType = LocationType.DeterminedDeviceLocation,
            address = "",
            timezone = null,
            countryCode = "",
            placeId = null,
            activityIds = emptyList()
        )

        // Builds a General location from the action's name and coordinate, with no address or
        // timezone.
        fun get(hypActionLocation: HYPActionLocation, countryCode: String) = LocationLegacy(
            name = hypActionLocation.name,
            coordinate = hypActionLocation.coordinate,
            locationType = LocationType.General,
            address = "",
            timezone = null,
            countryCode = countryCode,
            placeId = null,
            activityIds = emptyList()
        )

        // Builds a General location from the alert's name and coordinate, with no address or
        // timezone.
        fun get(ccAlert: CCAlert, countryCode: String) = LocationLegacy(
            name = ccAlert.locationName,
            coordinate = ccAlert.coordinate,
            locationType = LocationType.General,
            address = "",
            timezone = null,
            countryCode = countryCode,
            placeId = null,
            activityIds = emptyList()
        )

        // Copies every field except the type; like the other copy factories it throws when the
        // source is a predetermined device location.
        fun getWithType(location: LocationLegacy, locationType: LocationType) = LocationLegacy(
            name = location.name,
            coordinate = location.getCoordinate(),
            locationType = locationType,
            address = location.address,
            timezone = location.timezone,
            countryCode = location.countryCode,
            placeId = location.placeId,
            activityIds = location.activityIds
        )

        // Shorthand for retyping any location, including Home or Work, as General.
        fun getWithGeneralType(location: LocationLegacy): LocationLegacy = getWithType(location, LocationType.General)

        // Name and country code come from the geocoder for the asset's coordinate, not from the
        // asset itself; a missing asset address becomes an empty string.
        fun get(selectableMapAsset: ISelectableMapAsset, geocoderManager: IGeocoderManager): LocationLegacy {
            val location = selectableMapAsset.location
            return LocationLegacy(
                name = geocoderManager.getAddressAsString(location.coordinate),
                coordinate = location.coordinate,
                locationType = LocationType.General,
                address = location.address ?: "",
                timezone = location.timezone,
                countryCode = geocoderManager.getCountryCode(location.coordinate),
                placeId = null,
                activityIds = emptyList()
            )
        }

        // Copies the location with a new name, which is again cut to 200 characters.
        fun get(location: LocationLegacy, newLocationName: String) = LocationLegacy(
            name = newLocationName,
            coordinate = location.getCoordinate(),
            locationType = location.locationType,
            address = location.address,
            timezone = location.timezone,
            countryCode = location.countryCode,
            placeId = location.placeId,
            activityIds = location.activityIds
        )

        // The new country code is lowercased by the secondary constructor like any other.
        fun getWithCountryCode(location: LocationLegacy, countryCode: String) = LocationLegacy(
            name = location.getName(),
            coordinate = location.getCoordinate(),
            locationType = location.locationType,
            address = location.address,
            timezone = location.timezone,
            countryCode = countryCode,
            placeId = location.placeId,
            activityIds = location.activityIds
        )

        // Replaces the activity list wholesale; the source's ids are not merged in.
        fun get(location: LocationLegacy, activityIds: List<String>) = LocationLegacy(
            name = location.getName(),
            coordinate = location.getCoordinate(),
            locationType = location.locationType,
            address = location.address,
            timezone = location.timezone,
            countryCode = location.countryCode,
            placeId = location.placeId,
            activityIds = activityIds
        )
    }
}
