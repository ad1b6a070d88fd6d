/*
 * Describes one product offered in the in-app purchase modal, loadable through kotlinx
 * serialization and passable between Android components as a Parcelable. writeToParcel and Creator
 * must keep the same field order: name, productId, defaultSelected as an int, then highlightText.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class InAppPurchaseProduct(
    val name: String,
    val productId: String,
    val defaultSelected: Boolean = false,
    val highlightText: String? = null
): Parcelable {
    class Creator : Parcelable.Creator<InAppPurchaseProduct> {
        override fun createFromParcel(parcel: Parcel): InAppPurchaseProduct {
            // Reads fields in the order writeToParcel writes them; the !! on name and productId
            // throws if either comes back null.
            return InAppPurchaseProduct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InAppPurchaseProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppPurchaseProduct> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(productId)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (defaultSelected) 1 else 0)
        parcel.writeString(highlightText)
    }
}
