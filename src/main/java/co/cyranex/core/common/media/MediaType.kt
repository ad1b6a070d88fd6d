/*
 * Enumerates the kinds of web media, each serialized under the lowercase name given by its
 * SerialName annotation.
 */
package co.cyranex.core.common.media

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class MediaType {
    @SerialName("png")
    PNG,

    @SerialName("lottie")
    Lottie,

    @SerialName("video")
    Video,

    @SerialName("gif")
    GIF,

    @SerialName("vector")
    Vector
}
