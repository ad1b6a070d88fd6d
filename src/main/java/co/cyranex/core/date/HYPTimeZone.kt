/*
 * Holds a time zone record whose offset is in seconds, lets it be passed as an Android Parcel or
 * serialized with kotlinx.serialization, and turns the offset into a java.util.TimeZone. The
 * private parcel constructor and writeToParcel must handle the thirteen fields in the same order.
 */
package co.cyranex.core.date

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

@Serializable
data class HYPTimeZone(
    val abbreviation: String = "",
    val countryCode: String = "",
    val countryName: String = "",
    val dst: Int,
    val formatted: String = "",
    val gmtOffset: Int,
    val message: String = "",
    val nextAbbreviation: String? = null,
    val status: String = "",
    val timestamp: Int,
    val zoneEnd: Int? = null,
    val zoneName: String = "",
    val zoneStart: Int? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", // abbreviation
        parcel.readString() ?: "", // countryCode
        parcel.readString() ?: "", // countryName
        parcel.readInt(), // dst
        parcel.readString() ?: "", // formatted
        parcel.readInt(), // gmtOffset
        parcel.readString() ?: "", // message
        parcel.readString() ?: "", // nextAbbreviation
        parcel.readString() ?: "", // status
        parcel.readInt(), // timestamp
        parcel.readInt(), // zoneEnd
        parcel.readString() ?: "", // zoneName
        parcel.readInt() // zoneStart
    )

    // Formats the offset in whole hours, e.g. "GMT+05:00"
    fun gmtOffsetHoursString(): String {
        val sign = if (gmtOffset > 0) "+" else "-"
        // For example, a gmtOffset of -18000 seconds gives toHours -5, then abs gives 5 and the
        // sign is "-", producing "GMT-05:00".
        return "GMT%s%02d:00".format(sign, Math.abs(TimeUnit.SECONDS.toHours(gmtOffset.toLong())))
    }

    /**
     * Recomputed on every access from the hour string, so only whole hours reach the TimeZone.
     */
    val timezone: TimeZone get() = TimeZone.getTimeZone(gmtOffsetHoursString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(abbreviation)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeInt(dst)
        dest.writeString(formatted)
        dest.writeInt(gmtOffset)
        dest.writeString(message)
        dest.writeString(nextAbbreviation)
        dest.writeString(status)
        dest.writeInt(timestamp)
        // writeInt needs a non-null Int, so a null zoneEnd or zoneStart is written as 0 and comes
        // back as 0.
        dest.writeInt(zoneEnd ?: 0)
        dest.writeString(zoneName)
        dest.writeInt(zoneStart ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HYPTimeZone> {
            override fun createFromParcel(source: Parcel): HYPTimeZone {
                return HYPTimeZone(source)
            }

            override fun newArray(size: Int): Array<HYPTimeZone?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a record from an offset alone, with every other field empty or zero.
         */
        fun create(offsetSeconds: Int, countryCode: String = "") =
            HYPTimeZone("", countryCode, "", 0, "", offsetSeconds, "", "", "", 0, 0, "", 0)
    }
}
