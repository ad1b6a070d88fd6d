/*
 * Lists the two operators a custom alert condition can use. They serialize as "<" and ">", and
 * they become Parcelable by writing only the constant's name.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
enum class CustomAlertConditionOperator : Parcelable {
    @SerialName("<")
    LessThan,

    @SerialName(">")
    MoreThan;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomAlertConditionOperator> {
            override fun createFromParcel(parcel: Parcel): CustomAlertConditionOperator {
                // Rebuilds the constant from the name written above. A missing string fails the !!
                // check, and an unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CustomAlertConditionOperator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
