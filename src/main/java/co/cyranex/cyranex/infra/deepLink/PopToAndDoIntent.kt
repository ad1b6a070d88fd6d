/*
 * Bundles a destination id to pop back to, a URI to dispatch afterwards and a result key into a
 * deep-link intent that is parcelled by hand.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

class PopToAndDoIntent(
    val popToDestinationId: Int,
    /**
     * Scheme to dispatch after popping to the destination.
     * */
    val schemeToDo: URI,
    val uniqueResultKey: String,
) : IDeepLinkIntent {
    override fun describeContents(): Int = 0
    /**
     * The write order is int, serializable URI, then string, and createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(popToDestinationId)
        writeSerializable(schemeToDo)
        writeString(uniqueResultKey)
    }

    class Creator : Parcelable.Creator<PopToAndDoIntent> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The URI comes back through Java serialization and is cast back to URI.
            PopToAndDoIntent(
                popToDestinationId = readInt(),
                schemeToDo = readSerializable() as URI,
                uniqueResultKey = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PopToAndDoIntent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopToAndDoIntent> = Creator()
    }
}
