/*
 * Holds a color string with an optional dark-theme variant and resolves it to an Android color int
 * for the current theme. It is serializable and Parcelable, with the parcel storing light and then
 * dark.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModalDesign

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import kotlinx.serialization.Serializable

@Serializable
class InAppPurchaseDesignColor(
    val light: String,
    val dark: String? = null
): Parcelable {
    fun getByTheme(context: Context): Int {
        // Falls back to the light color when no dark variant is set
        val colorStr = (if (context.isDarkThemeOn() && dark != null) dark else null) ?: light
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // malformed light or dark value fails at this call.
        return Color.parseColor(colorStr)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(light)
        dest.writeString(dark)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<InAppPurchaseDesignColor> {
        /**
         * light must read back non-null; a null dark round-trips as null, which makes getByTheme
         * use light.
         */
        override fun createFromParcel(parcel: Parcel): InAppPurchaseDesignColor {
            return InAppPurchaseDesignColor(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InAppPurchaseDesignColor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppPurchaseDesignColor> = Creator()
    }
}
