/*
 * A media URL paired with its MediaType, made Parcelable through Parcelize.
 */
package co.cyranex.cyranex.utils.media

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WebMedia(
    val mediaUrl: String,
    val mediaType: MediaType
) : Parcelable
