/*
 * Holds the content of an in-app purchase modal, including its product options and an optional
 * card. It is built from kotlinx.serialization data, where missing keys fall back to the empty
 * defaults, and it can travel through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, so any new field needs
 * matching changes in both.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InAppPurchaseModal(
    @SerialName("analyticsId")
    val analyticsId: String = "",
    @SerialName("continueText")
    val continueTextResId: String = "",
    @SerialName("features")
    val featuresStringResIds: List<String> = emptyList(),
    @SerialName("headline")
    val headline: String = "",
    @SerialName("options")
    val inAppPurchaseProducts: List<InAppPurchaseProduct> = emptyList(),
    @SerialName("secureText")
    val secureTextResId: String? = null,
    @SerialName("card")
    val cardData: InAppPurchaseCardData? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(analyticsId)
        writeString(continueTextResId)
        writeStringList(featuresStringResIds)
        writeString(headline)
        // The size prefix lets the reader rebuild the list: two products write 2 and then two
        // product records, and List(readInt()) reads back exactly two.
        writeInt(inAppPurchaseProducts.size)
        inAppPurchaseProducts.forEach { it.writeToParcel(this, flags) }
        writeString(secureTextResId)
        // A 0 or 1 flag records whether card data follows, so the reader knows whether to call the
        // card creator or return null.
        if (cardData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cardData.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppPurchaseModal> = Creator()
    }

    class Creator : Parcelable.Creator<InAppPurchaseModal> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            InAppPurchaseModal(
                analyticsId = readString()!!,
                continueTextResId = readString()!!,
                featuresStringResIds = createStringArrayList()!!,
                headline = readString()!!,
                inAppPurchaseProducts = List(readInt()) { InAppPurchaseProduct.CREATOR.createFromParcel(this) },
                secureTextResId = readString(),
                cardData = if (readInt() == 0) null else parcelableCreator<InAppPurchaseCardData>().createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<InAppPurchaseModal>(size)
    }
}
