/*
 * Enumerates the precipitation kinds. Each is serialized under its lowercase SerialName text and
 * carries a separate integer, a localized name and a color resource.
 */
package co.cyranex.core.common

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import co.cyranex.core.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized form comes from the SerialName strings, not from intValue or the constant names,
 * so renaming a constant leaves serialized data readable.
 */
@Serializable
enum class PrecipitationType(val intValue: Int) {
    @SerialName("none") None(0),
    @SerialName("rain") Rain(1),
    @SerialName("freezing rain") FreezingRain(2),
    @SerialName("ice pellets") IcePellets(3),
    @SerialName("snow") Snow(4),
    @SerialName("sleet") Sleet(5);

    /**
     * Both resource lookups use an exhaustive when, so a new constant needs a branch in each to
     * compile.
     */
    @get:StringRes
    val displayNameResource: Int get() {
        return when (this) {
            None -> R.string.core_none
            Rain -> R.string.core_rain
            FreezingRain -> R.string.core_freezingrain
            IcePellets -> R.string.core_icepellets
            Snow -> R.string.core_snow
            Sleet -> R.string.core_sleet
        }
    }

    @ColorRes
    fun getColorResource(): Int {
        return when (this) {
            None -> R.color.clear
            Rain -> R.color.rain
            FreezingRain -> R.color.freezing_rain
            IcePellets -> R.color.ice_pellets
            Snow -> R.color.snow
            Sleet -> R.color.sleet
        }
    }
}
