/*
 * Carries the destination id to pop back to and a result key between screens, writing both to a
 * Parcel and reading them back in the same order so the data can be stored in a navigation Bundle.
 */
package co.cyranex.cyranex.infra.interstitialFragmentUtils

import android.os.Parcel
import android.os.Parcelable

data class InterstitialFragmentData(val popToDestinationId: Int, val uniqueResultKey: String) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InterstitialFragmentData> {
            override fun createFromParcel(parcel: Parcel): InterstitialFragmentData =
                InterstitialFragmentData(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<InterstitialFragmentData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(popToDestinationId)
            writeString(uniqueResultKey)
        }
    }
}
