/*
 * Maps a pollen level index from 0 to 5 to an enum value, each with a display string and a color
 * resource. Callers look a level up by an integer index or by a double that is rounded first; both
 * return null for null input or an index outside 0..5.
 */
package co.cyranex.cyranex.features.weatherForecast.domain

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlin.math.roundToInt

enum class PollenLevel(val index: Int) {
    None(0),
    VeryLow(1),
    Low(2),
    Medium(3),
    High(4),
    VeryHigh(5);

    val displayNameResource
        @StringRes
        get() = when (this) {
            PollenLevel.None -> R.string.all_none
            VeryLow -> R.string.pollen_verylow
            Low -> R.string.all_low
            Medium -> R.string.pollen_medium
            High -> R.string.all_levelhigh
            VeryHigh -> R.string.all_veryhigh
        }

    @get:ColorRes
    val colorResource: Int
        get() = when (this) {
            None -> R.color.colorPollenNone
            VeryLow -> R.color.colorPollenVeryLow
            Low -> R.color.colorPollenLow
            Medium -> R.color.colorPollenMedium
            High -> R.color.colorPollenHigh
            VeryHigh -> R.color.colorPollenVeryHigh
        }

    companion object {
        /**
         * Six values minus None gives 5, which matches the highest index.
         */
        val NUMBER_OF_LEVELS = values().size - 1

        fun getPollenLevelOrNullBasedOnIndex(intValue: Int?): PollenLevel? =
            values().find { intValue != null && it.index == intValue }

        /**
         * roundToInt rounds half up, so 2.5 becomes 3 and gives Medium, and 4.4 becomes 4 and
         * gives High; NaN makes roundToInt throw.
         */
        fun getPollenLevelOrNullBasedOnValue(doubleValue: Double?) =
            getPollenLevelOrNullBasedOnIndex(doubleValue?.roundToInt())
    }
}
