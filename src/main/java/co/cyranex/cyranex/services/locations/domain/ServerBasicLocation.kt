/*
 * Holds a server location's name, coordinate and address so it can be serialized with kotlinx (the
 * coordinate under the key "coordinates") and passed between Android components as a Parcelable.
 * The constructor is private, so code creates instances through get, which caps the name at 200
 * characters; the locationName setter applies the same cap. Parcels store the name, then the
 * coordinate, then the address, and createFromParcel reads them back in that order.
 */
package co.cyranex.cyranex.services.locations.domain

import android.os.Parcel
import android.os.Parcelable
import co.cyranex.core.common.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ServerBasicLocation private constructor(
    private var name: String = "",
    @SerialName("coordinates")
    val coordinate: Coordinate = Coordinate.DEFAULT,
    val address: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServerBasicLocation> {
        fun get(
            name: String = "",
            coordinate: Coordinate = Coordinate.DEFAULT,
            address: String = ""
        ): ServerBasicLocation =
            ServerBasicLocation(
                name = trimAboveMaxLocationNameLength(name),
                coordinate,
                address
            )

        /**
         * Keeps the first 200 characters, so a 250-character name becomes its first 200 and a
         * shorter name is unchanged.
         */
        fun trimAboveMaxLocationNameLength(value: String): String =
            "${value.take(200)}"

        /**
         * If the name, coordinate or address reads back as null, this returns null rather than a
         * location filled with defaults.
         */
        override fun createFromParcel(parcel: Parcel): ServerBasicLocation? =
            get(
                parcel.readString() ?: return null,
                (parcel.readParcelable<Coordinate>(
                    Coordinate::class.java.classLoader
                )) ?: return null,
                parcel.readString() ?: return null
            )

        override fun newArray(size: Int): Array<ServerBasicLocation?> =
            arrayOfNulls(
                size
            )
    }

    var locationName: String
        get() = name
        set(value) {
            name = trimAboveMaxLocationNameLength(
                value
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(
            coordinate,
            flags
        )
        parcel.writeString(address)
    }

    override fun describeContents() = 0
}
