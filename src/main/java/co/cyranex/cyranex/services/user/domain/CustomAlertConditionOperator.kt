/*
 * Lists the two comparison operators for alert conditions: Gson maps them to "<" and ">", while
 * parcels carry the constant name instead.
 */
package co.cyranex.cyranex.services.user.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class CustomAlertConditionOperator : Parcelable {
    @SerializedName("<")
    LessThan,

    @SerializedName(">")
    MoreThan;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomAlertConditionOperator> {
        override fun createFromParcel(parcel: Parcel): CustomAlertConditionOperator =
            CustomAlertConditionOperator.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CustomAlertConditionOperator?> = arrayOfNulls(size)
    }
}
