/*
 * Describes when an alert is watched, as a start hour plus a length in hours. It offers three
 * preset windows, a string resource for windows that match a preset, and Parcelable support that
 * writes both doubles.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import co.cyranex.cyranex.R

@kotlinx.serialization.Serializable
data class CustomAlertObservationWindow
constructor(
    val fromHour: Double,
    val totalHours: Double
) : Parcelable {

    @get:StringRes
    val hintDescriptionResource: Int
        get() {
            // Matching uses data class equality, so any window with the same two values gets that
            // preset's text. Any other values return 0, meaning no resource.
            return when (this) {
                duringTheDay -> {
                    R.string.alertsettings_duringtheday
                }
                duringTheNight -> {
                    R.string.alertsettings_duringthenight
                }
                atAllTime -> {
                    R.string.alertsettings_atalltime
                }
                else -> 0
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(fromHour)
        dest.writeDouble(totalHours)
    }

    companion object {
        val DEFAULT = duringTheDay

        val duringTheDay
            get() = CustomAlertObservationWindow(6.0, 14.0)

        /**
         * A start of 20.0 plus a length of 10.0 gives 30.0, so this window goes past the 24-hour
         * mark.
         */
        val duringTheNight
            get() = CustomAlertObservationWindow(20.0, 10.0)

        val atAllTime
            get() = CustomAlertObservationWindow(6.0, 24.0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomAlertObservationWindow> {
            override fun createFromParcel(parcel: Parcel): CustomAlertObservationWindow {
                // Arguments are read left to right, which matches the order writeToParcel uses:
                // fromHour, then totalHours.
                return CustomAlertObservationWindow(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<CustomAlertObservationWindow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
