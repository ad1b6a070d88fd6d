/*
 * Holds one custom alert type's settings and carries them as JSON through kotlinx.serialization,
 * with three keys renamed, or as a Parcel through a hand-written writer and CREATOR. The Parcel
 * holds no field tags, so writeToParcel and createFromParcel must handle the same fields in the
 * same order.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.os.Parcel
import android.os.Parcelable
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomAlertTypeSettings(
    val id: String,
    @SerialName("is_push_enabled")
    override val isPushEnabled: Boolean,
    @SerialName("is_alert_center_enabled")
    override val isAlertCenterEnabled: Boolean,
    val name: String,
    @SerialName("alertAt")
    val alertAtDouble: Double,
    val observationWindow: CustomAlertObservationWindow,
    val conditions: List<CustomAlertCondition>,
    val icon: WebMedia,
    val isPredefined: Boolean = false,
) : Parcelable, IAlertTypeSettings {

    /**
     * Only the first condition counts; an empty list gives null.
     */
    val weatherDataType: WeatherDataType?
        get() = conditions.firstOrNull()?.weatherDataType

    /**
     * Truncates toward zero, so 2.9 gives 2 and -1.5 gives -1.
     */
    val alertAt: Int get() = alertAtDouble.toInt()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Booleans travel as 1 or 0 and are read back as any non-zero value.
        writeInt(if (isPushEnabled) 1 else 0)
        writeInt(if (isAlertCenterEnabled) 1 else 0)
        writeString(name)
        writeDouble(alertAtDouble)
        observationWindow.writeToParcel(dest, flags)
        // The count goes first so the reader can rebuild the list: 3 here means three condition
        // records follow.
        writeInt(conditions.size)
        conditions.forEach { it.writeToParcel(dest, flags) }
        writeParcelable(icon, flags)
        writeInt(if (isPredefined) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomAlertTypeSettings> = object : Parcelable.Creator<CustomAlertTypeSettings> {
            // A null id or name in the Parcel throws here through the non-null assertion.
            override fun createFromParcel(parcel: Parcel): CustomAlertTypeSettings = with(parcel) {
                CustomAlertTypeSettings(
                    id = readString()!!,
                    isPushEnabled = readInt() != 0,
                    isAlertCenterEnabled = readInt() != 0,
                    name = readString()!!,
                    alertAtDouble = readDouble(),
                    observationWindow = CustomAlertObservationWindow.CREATOR.createFromParcel(parcel),
                    conditions = MutableList(readInt()) { parcelableCreator<CustomAlertCondition>().createFromParcel(parcel) },
                    icon = readParcelable(CustomAlertTypeSettings::class.java.classLoader)!!,
                    isPredefined = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CustomAlertTypeSettings?> = arrayOfNulls(size)
        }
    }
}
