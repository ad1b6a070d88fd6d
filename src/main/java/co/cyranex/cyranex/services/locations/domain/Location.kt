/*
 * Location models a named place with a coordinate, address, type, timezone, country code, optional
 * place id and a set of activity ids, and it can be written as JSON or passed in a Parcel. Apart
 * from deserialization, instances come from the companion factories, because every constructor is
 * private. The factories feed the secondary constructor, which lowercases the country code and
 * derives the server location type from the location type. The copy-style factories rebuild from
 * an existing Location with one field changed. writeToParcel and createLocationFromParcel must
 * read and write fields in the same order.
 */
package co.cyranex.cyranex.services.locations.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.locations.utils.toHYPTimeZone
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.exceptions.NoCoordinateException
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.hypmap.google.toCoordinate
import co.cyranex.hypmap.utils.IGeocoderManager
import com.google.android.libraries.places.api.model.Place
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale
import java.util.Objects

/**
 * The primary constructor holds the serialized fields; kotlinx.serialization falls back to the
 * defaults shown when a key is absent, and serverLocationType is taken from the "type" key as
 * given rather than recomputed from locationType.
 */
@Serializable
class Location private constructor(
        @SerialName("location") private val serverBasicLocation: ServerBasicLocation = ServerBasicLocation.get(),
        val locationType: LocationType = LocationType.General,

        @SerialName("type") private val serverLocationType: ServerLocationType = ServerLocationType.Other,
        var timezone: HYPTimeZone? = null,
        val countryCode: String = "",
        val placeId: String? = null,
        @SerialName("activitiesSet") val activityIds: Set<String> = setOf()

        // serverBasicLocation.coordinate is not exposed directly;
        // use the coordinate property, which throws for predetermined device locations.
) : Parcelable {
    val name: String get() = serverBasicLocation.locationName
    val address: String get() = serverBasicLocation.address

    /**
     * The stored coordinate is hidden behind this check, so anything reading it (the copying
     * constructors, distanceToInMeters, most factories) throws NoCoordinateException for a
     * PredeterminedDeviceLocation.
     */
    @get:Throws(NoCoordinateException::class)
    val coordinate: Coordinate
        get() {
            if (locationType == LocationType.PredeterminedDeviceLocation) {
                throw NoCoordinateException()
            }
            return serverBasicLocation.coordinate
        }

    /**
     * Country codes are lowercased with Locale.ENGLISH so that, for example, "US" always becomes
     * "us" regardless of the device locale.
     */
    private constructor(name: String, coordinate: Coordinate, address: String = "", locationType: LocationType = LocationType.General,
                timezone: HYPTimeZone? = null, placeId: String? = null, countryCode: String, activities: Set<String> = setOf()) :
            this(ServerBasicLocation.get(name, coordinate, address), locationType, ServerLocationType.fromLocationType(locationType), timezone,
                 countryCode.lowercase(Locale.ENGLISH), placeId, activities)

    /**
     * This replaces the country code with the timezone's own; reading location.coordinate here
     * throws for a predetermined device location.
     */
    private constructor(location: Location, timezone: HYPTimeZone) :
            this(location.name, location.coordinate, location.address, location.locationType, timezone,
                 location.placeId, timezone.countryCode, location.activityIds)

    /**
     * This keeps every field except the type; like the timezone copy it throws for a predetermined
     * device location.
     */
    private constructor(location: Location, locationType: LocationType) :
            this(location.name, location.coordinate, location.address, locationType, location.timezone,
                 location.placeId, location.countryCode, location.activityIds)

    override fun toString(): String {
        val description = StringBuilder("name - $name")
        // Reading the coordinate can throw, so it is skipped on failure; the predetermined
        // location prints as "name - , locationType - PredeterminedDeviceLocation".
        try {
            description.append(", coordinate - $coordinate")
        } catch (exception: Throwable) { }
        description.append(", locationType - $locationType")

        return description.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        val location = other as? Location ?: return false
        // Only the raw stored coordinate is compared, bypassing the throwing property, so two
        // locations with different names or types but the same coordinate are equal.
        return location.serverBasicLocation.coordinate == serverBasicLocation.coordinate
    }

    override fun hashCode() : Int {
        // This hashes the same raw coordinate that equals compares, which keeps the two
        // consistent.
        return Objects.hash(serverBasicLocation.coordinate)
    }

    fun getNameBasedOnType(context: Context): String {
        // Device, Home and Work locations show a localized label from their type's string
        // resource; every other type shows its stored name.
        return when(locationType) {
            LocationType.PredeterminedDeviceLocation, LocationType.DeterminedDeviceLocation,
            LocationType.Home, LocationType.Work -> context.getString(locationType.nameResource)
            else -> name
        }
    }

    fun distanceToInMeters(other: Location) : Float {
        val distanceArray = FloatArray(1)

        // distanceBetween writes the result into index 0 of the array; both coordinate reads throw
        // if either side is a predetermined device location.
        android.location.Location.distanceBetween(
                coordinate.latitude, coordinate.longitude,
                other.coordinate.latitude, other.coordinate.longitude,
                distanceArray
        )

        return distanceArray[0]
    }

    /**
     * When the flag is true, "Transient" replaces the type's own analytics name.
     */
    fun getLocationTypeAnalyticsName(locationTypeAsTransient: Boolean = false) : String {
        return if (locationTypeAsTransient) "Transient" else locationType.analyticsName
    }

    companion object {
        /**
         * This single shared instance has an empty name and country code and Coordinate.DEFAULT,
         * which callers cannot read through the coordinate property.
         */
        private val PREDETERMINED_DEVICE_LOCATION =
                Location("", Coordinate.DEFAULT, "", LocationType.PredeterminedDeviceLocation,
                         countryCode = "")

        operator fun get(name: String, coordinate: Coordinate, address: String = "",
                         locationType: LocationType = LocationType.General, timezone: HYPTimeZone? = null,
                         countryCode: String, placeId: String? = null, activityIds: Set<String> = setOf()) : Location {
            return Location(name, coordinate, address, locationType, timezone, placeId, countryCode, activityIds)
        }

        /**
         * The non-null assertions throw NullPointerException if the Place lacks a name, latLng or
         * address; the timezone is derived from the Place.
         */
        operator fun get(place: Place, countryCode: String): Location {
            return get(place.name!!, place.latLng!!.toCoordinate(), place.address!!,
                       LocationType.General, place.toHYPTimeZone(), countryCode,
                       place.id)
        }

        operator fun get(location: Location, timezone: HYPTimeZone): Location {
            return Location(location, timezone)
        }

        val predeterminedDeviceLocation: Location get() = PREDETERMINED_DEVICE_LOCATION

        fun getDeterminedDeviceLocation(name: String, coordinate: Coordinate): Location {
            // The name doubles as the address, and the country code is left empty.
            return Location(name, coordinate, name, LocationType.DeterminedDeviceLocation, countryCode = "")
        }

        operator fun get(hypActionLocation: HYPActionLocation, address: String, countryCode: String): Location {
            return Location(hypActionLocation.name, hypActionLocation.coordinate,
                            address, LocationType.General, countryCode = countryCode)
        }

        operator fun get(ccAlert: CCAlert, address: String, countryCode: String): Location {
            return Location(ccAlert.locationName, ccAlert.coordinate, address,
                            LocationType.General, countryCode = countryCode)
        }

        fun getWithType(location: Location, locationType: LocationType): Location {
            return Location(location, locationType)
        }

        fun getWithGeneralType(location: Location): Location {
            return getWithType(location, LocationType.General)
        }

        /**
         * The display name is the geocoder's address string for the coordinate, while the address
         * comes from hypLocation or falls back to empty; both geocoder calls run at construction.
         */
        operator fun get(hypLocation: HYPLocation, geocoderManager: IGeocoderManager): Location {
            return Location(
                    geocoderManager.getAddressAsString(hypLocation.coordinate),
                    hypLocation.coordinate,
                    hypLocation.address ?: "",
                    LocationType.General,
                    hypLocation.timezone,
                    countryCode = geocoderManager.getCountryCode(hypLocation.coordinate)
            )
        }

        /**
         * This copies everything except the name and type, which the caller supplies.
         */
        fun get(location: Location, newLocationName: String, locationType: LocationType): Location {
            return Location(newLocationName, location.coordinate, location.address, locationType,
                            location.timezone, location.placeId, location.countryCode,
                            location.activityIds)
        }

        /**
         * The new code goes through the private constructor, so it is lowercased as well.
         */
        fun getWithCountryCode(location: Location, countryCode: String): Location {
            return Location(location.name, location.coordinate, location.address, location.locationType,
                            location.timezone, location.placeId, countryCode, location.activityIds)
        }

        /**
         * This replaces the activity set wholesale rather than merging it.
         */
        fun get(location: Location, activityIds: Set<String>): Location {
            return Location(location.name, location.coordinate, location.address, location.locationType,
                            location.timezone, location.placeId, location.countryCode, activityIds)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Location?> = object : Parcelable.Creator<Location?> {
            override fun createFromParcel(source: Parcel): Location? {
                return createLocationFromParcel(source)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The fields are read in writeToParcel's order: basic location, type int, timezone,
         * placeId, countryCode, activity list. A missing basic location yields null, a missing
         * country code becomes "" and a missing list becomes an empty set; the server type is
         * re-derived from the type.
         */
        private fun createLocationFromParcel(source: Parcel) : Location? {
            // This coordinate belongs to ServerBasicLocation, not to Location's throwing property,
            // so it is read without the type check.
            val location = source.readParcelable<ServerBasicLocation>(ServerBasicLocation::class.java.classLoader) ?: return null

            return Location(
                location.locationName, location.coordinate, location.address,
                LocationType.getByIntValue(source.readInt()),
                source.readParcelable(HYPTimeZone::class.java.classLoader),
                source.readString(), source.readString() ?: "", source.createStringArrayList()
                    ?.toSet() ?: setOf()
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(serverBasicLocation, 0)
        // The type is stored as its intValue and restored with LocationType.getByIntValue.
        dest.writeInt(locationType.intValue)
        dest.writeParcelable(timezone, 0)
        dest.writeString(placeId)
        dest.writeString(countryCode)
        // The set is flattened to a list in iteration order and turned back into a set when read.
        dest.writeStringList(activityIds.asIterable().toList())
    }

    override fun describeContents(): Int {
        return 0
    }
}
