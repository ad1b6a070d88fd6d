/*
 * The media kinds, each named in JSON by the lowercase string in its SerializedName.
 */
package co.cyranex.cyranex.utils.media

import com.google.gson.annotations.SerializedName

enum class MediaType {
    @SerializedName("png")
    PNG,
    @SerializedName("lottie")
    Lottie,
    @SerializedName("video")
    Video,
    @SerializedName("gif")
    GIF,
    @SerializedName("vector")
    Vector
}
