package co.cyranex.cyranex.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so deserialization succeeds when either is absent.
 */
@Parcelize
@Serializable
class GradientColor(
    val colorHex: String = "",
    val percent: Int = 0
) : Parcelable
