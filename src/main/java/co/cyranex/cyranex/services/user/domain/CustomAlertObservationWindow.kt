/*
 * Describes the hours an alert watches as a start hour and a span of hours, parcelled as two ints.
 * Three preset windows are built fresh on each access. hintDescriptionResource matches a window to
 * a preset by data-class equality, so any window with the same two numbers counts as that preset.
 */
package co.cyranex.cyranex.services.user.domain

import android.os.Parcel
import android.os.Parcelable

import co.cyranex.cyranex.R

data class CustomAlertObservationWindow(
    val fromHour: Int,
    val totalHours: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fromHour)
        parcel.writeInt(totalHours)
    }

    override fun describeContents(): Int = 0

    /**
     * Compares by value: for example, (20, 10) gives the night text, while (6, 12) matches no
     * preset and yields 0, meaning no preset text.
     */
    val hintDescriptionResource: Int
        get() = when (this) {
            CustomAlertObservationWindow.duringTheDay -> R.string.alertsettings_duringtheday
            CustomAlertObservationWindow.duringTheNight -> R.string.alertsettings_duringthenight
            CustomAlertObservationWindow.atAllTime -> R.string.alertsettings_atalltime
            else -> 0
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomAlertObservationWindow> =
            object : Parcelable.Creator<CustomAlertObservationWindow> {
                override fun createFromParcel(parcel: Parcel): CustomAlertObservationWindow =
                    CustomAlertObservationWindow(
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<CustomAlertObservationWindow?> = arrayOfNulls(size)
            }

        /**
         * Each getter returns a new equal instance. For example, 6 plus 14 hours ends at hour 20,
         * where the night window starts.
         */
        val duringTheDay: CustomAlertObservationWindow get() = CustomAlertObservationWindow(6, 14)
        val duringTheNight: CustomAlertObservationWindow get() = CustomAlertObservationWindow(20, 10)
        val atAllTime: CustomAlertObservationWindow get() = CustomAlertObservationWindow(6, 24)

        /**
         * Evaluated once when the companion initializes, so it equals the day window (6, 14).
         */
        val DEFAULT = CustomAlertObservationWindow.duringTheDay
    }
}
