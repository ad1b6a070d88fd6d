/*
 * Holds a latitude and longitude pair with serial names lat and lon that can also pass through
 * Android Parcels. Every constructor goes through the rounding one, so equality, hashing and the
 * parcel round trip all work on the rounded values.
 */
package co.cyranex.core.common

import android.os.Parcel
import android.os.Parcelable
import co.cyranex.core.extensions.roundToDouble
import co.cyranex.core.extensions.toStringWithPrecisionOf
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Coordinate : Parcelable {
    @SerialName("lat")
    val latitude: Double

    @SerialName("lon")
    val longitude: Double

    // Coordinates are kept with a precision of 5 decimal places
    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude.roundToDouble(5)
        this.longitude = longitude.roundToDouble(5)
    }

    /**
     * Reads latitude before longitude to match the write order in writeToParcel; changing either
     * order would swap the axes.
     */
    constructor(source: Parcel) : this(source.readDouble(), source.readDouble())

    companion object {
        // Built through the rounding constructor like any other instance.
        val DEFAULT = Coordinate(42.35027, -71.04974)

        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {
            override fun createFromParcel(source: Parcel): Coordinate {
                return Coordinate(source)
            }

            override fun newArray(size: Int): Array<Coordinate?> {
                return arrayOfNulls(size)
            }
        }
    }

    val displayName: String
        get() = "${latitude.toStringWithPrecisionOf(3)}, ${longitude.toStringWithPrecisionOf(3)}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            // Compares the stored rounded values, so inputs that differ only past the fifth
            // decimal are equal, and hashCode uses the same two fields to stay consistent.
            other != null && other is Coordinate -> latitude == other.latitude && longitude == other.longitude
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(latitude, longitude)
    }
}
