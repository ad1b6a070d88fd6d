/*
 * Wraps one web URL as a Parcelable deep-link intent that is written and read as a single string.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Parcel
import android.os.Parcelable

class WebUrlIntent(
    val webUrl: String,
) : IDeepLinkIntent {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(webUrl)
    }

    class Creator : Parcelable.Creator<WebUrlIntent> {
        /**
         * The !! relies on writeToParcel always having written the non-null webUrl.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            WebUrlIntent(
                webUrl = readString()!!
            )
        }

        override fun newArray(size: Int): Array<WebUrlIntent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebUrlIntent> = Creator()
    }

}
