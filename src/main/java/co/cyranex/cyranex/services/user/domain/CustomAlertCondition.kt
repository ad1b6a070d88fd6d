/*
 * Holds one alert test (a parameter name, a threshold value and a comparison operator) and parcels
 * them in that order, which createFromParcel reads back in the same order.
 */
package co.cyranex.cyranex.services.user.domain

import android.os.Parcel
import android.os.Parcelable

import co.cyranex.core.common.WeatherDataType

data class CustomAlertCondition(
    val param: String,
    val value: Double,
    val operator: CustomAlertConditionOperator
) : Parcelable {

    /**
     * Resolved from param on every access rather than stored.
     */
    val weatherDataType get() = WeatherDataType.getByApiName(param)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(param)
        parcel.writeDouble(value)
        // The operator appends to the same parcel, so the reader must call its creator at this
        // same position.
        operator.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CustomAlertCondition> {
        override fun createFromParcel(parcel: Parcel): CustomAlertCondition =
            CustomAlertCondition(
                parcel.readString()!!,
                parcel.readDouble(),
                CustomAlertConditionOperator.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<CustomAlertCondition?> = arrayOfNulls(size)
    }
}
