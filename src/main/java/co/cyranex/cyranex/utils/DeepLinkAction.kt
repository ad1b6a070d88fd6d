/*
 * Parcelable, serializable holder for one action URL string; DEFAULT is the instance with an empty
 * URL.
 */
package co.cyranex.cyranex.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeepLinkAction(val actionUrl: String = "") : Parcelable {
    companion object {
        val DEFAULT = DeepLinkAction()
    }
}
