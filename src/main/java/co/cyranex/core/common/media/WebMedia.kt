/*
 * Pairs a media URL with its MediaType so it can be serialized and parceled by hand, with DEFAULT
 * holding an empty URL typed as PNG.
 */
package co.cyranex.core.common.media

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Keep
@Serializable
data class WebMedia(
    val mediaUrl: String,
    val mediaType: MediaType
) : Parcelable {
    companion object {

        val DEFAULT = WebMedia("", MediaType.PNG)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WebMedia> {
            // Reads the fields in the same order writeToParcel writes them, and the type travels
            // as its enum constant name, such as GIF, not as its SerialName.
            override fun createFromParcel(parcel: Parcel) = WebMedia(
                mediaUrl = parcel.readString()!!,
                mediaType = MediaType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<WebMedia?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaUrl)
        dest.writeString(mediaType.name)
    }
}
