/*
 * Models an in-app message that kotlinx.serialization can decode and that Android components can
 * pass to each other as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order, so the two must change together. Enums are stored by
 * their names and restored with valueOf.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.utils.serialization.InAppMessageContentTypeSerializer
import co.cyranex.core.common.media.MediaType
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * Every parameter has a default, so serialization can fill in fields the input leaves out.
 */
@Serializable
class InAppMessage(
    val id: String = "",
    val type: InAppMessageType = InAppMessageType.EmbeddedSmall,
    val action: String = "",
    val actionTitle: String = "",
    val cancelTitle: String? = null,
    val title: String = "",
    val subtitle: String? = null,
    val mediaUrl: String = "",
    val mediaType: MediaType = MediaType.PNG,
    val analyticsId: String = "",
    @Serializable(with = InAppMessageContentTypeSerializer::class)
    val contentType: InAppMessageContentType? = null,
    val collapsedTitle: String? = null,
    val collapsedActionTitle: String? = null,
    val collapsedMediaUrl: String? = null,
    val collapsedMediaType: MediaType? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // On reading, valueOf throws IllegalArgumentException if this name matches no constant.
        dest.writeString(type.name)
        dest.writeString(action)
        dest.writeString(actionTitle)
        // Nullable strings need no flag, because writeString accepts null and readString returns
        // it.
        dest.writeString(cancelTitle)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(mediaUrl)
        dest.writeString(mediaType.name)
        dest.writeString(analyticsId)
        // Nullable enums are written as a presence flag followed by the name
        val contentType = this.contentType
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentType.name)
        }
        dest.writeString(collapsedTitle)
        dest.writeString(collapsedActionTitle)
        dest.writeString(collapsedMediaUrl)
        val collapsedMediaType = this.collapsedMediaType
        // The reader tests this flag with != 0, while contentType is tested with == 0. Both treat
        // 0 as absent, with no name following it.
        if (collapsedMediaType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(collapsedMediaType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessage> = object : Parcelable.Creator<InAppMessage> {
            // The !! calls throw if a field that cannot be null reads back as null, for example
            // when the write order has drifted.
            override fun createFromParcel(parcel: Parcel): InAppMessage = InAppMessage(
                id = parcel.readString()!!,
                type = InAppMessageType.valueOf(parcel.readString()!!),
                action = parcel.readString()!!,
                actionTitle = parcel.readString()!!,
                cancelTitle = parcel.readString(),
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                mediaUrl = parcel.readString()!!,
                mediaType = MediaType.valueOf(parcel.readString()!!),
                analyticsId = parcel.readString()!!,
                contentType = if (parcel.readInt() == 0) null else InAppMessageContentType.valueOf(parcel.readString()!!),
                collapsedTitle = parcel.readString(),
                collapsedActionTitle = parcel.readString(),
                collapsedMediaUrl = parcel.readString(),
                collapsedMediaType = if (parcel.readInt() != 0) MediaType.valueOf(parcel.readString()!!) else null
            )

            // Gives the framework an array of nulls of the requested size for reading many
            // messages at once.
            override fun newArray(size: Int): Array<InAppMessage?> = arrayOfNulls(size)
        }
    }
}
