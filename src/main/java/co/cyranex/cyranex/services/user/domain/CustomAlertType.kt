/*
 * Models one user alert with its id, on/off state, name, alertAt value, observation window,
 * conditions, icon and predefined flag. writeToParcel writes the fields in a fixed sequence and
 * hands the window, each condition and the icon to their own writers. createFromParcel reads them
 * back in exactly that sequence, so the two methods must change together.
 */
package co.cyranex.cyranex.services.user.domain

import android.os.Parcel
import android.os.Parcelable

import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.media.WebMedia

data class CustomAlertType(
    val id: String,
    val enabled: Boolean,
    val name: String,
    val alertAt: Int,
    val observationWindow: CustomAlertObservationWindow,
    val conditions: List<CustomAlertCondition>,
    val icon: WebMedia,
    val isPredefined: Boolean = false
) : Parcelable {

    /**
     * Taken from the first condition only, and null at least when the list is empty.
     */
    val weatherDataType: WeatherDataType?
        get() = conditions.firstOrNull()?.weatherDataType

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Booleans are stored as 1 or 0 because the reader restores them with readInt() != 0.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(alertAt)
        observationWindow.writeToParcel(parcel, flags)
        // The count goes before the items so the reader knows how many conditions follow; an empty
        // list writes just 0.
        parcel.writeInt(conditions.size)
        conditions.forEach { it.writeToParcel(parcel, flags) }
        // writeParcelable records the class name too, so reading needs a class loader that can
        // resolve WebMedia.
        parcel.writeParcelable(icon, flags)
        parcel.writeInt(if (isPredefined) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomAlertType> {
        override fun newArray(size: Int): Array<CustomAlertType?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): CustomAlertType {
            val id = parcel.readString()!!
            val enabled = parcel.readInt() != 0
            val name = parcel.readString()!!
            val alertAt = parcel.readInt()
            val observationWindow =
                CustomAlertObservationWindow.CREATOR.createFromParcel(parcel)
            val conditions = mutableListOf<CustomAlertCondition>()
            val conditionsSize = parcel.readInt()
            for (i in 0 until conditionsSize) {
                conditions.add(CustomAlertCondition.createFromParcel(parcel))
            }
            val icon = parcel.readParcelable<WebMedia>(CustomAlertType::class.java.classLoader)!!
            val isPredefined = parcel.readInt() != 0

            return CustomAlertType(
                id = id,
                enabled = enabled,
                name = name,
                alertAt = alertAt,
                observationWindow = observationWindow,
                conditions = conditions,
                icon = icon,
                isPredefined = isPredefined
            )
        }
    }
}
