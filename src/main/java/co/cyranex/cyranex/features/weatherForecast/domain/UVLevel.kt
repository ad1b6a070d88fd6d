/*
 * Sorts a UV index into one of five bands, each with a display string and a color taken from the
 * pollen color set shifted up one step. Lookup clamps the input to 0..11 first, and the bands
 * cover that span without gaps.
 */
package co.cyranex.cyranex.features.weatherForecast.domain

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlin.ranges.IntRange

enum class UVLevel(val indexRange: IntRange) {
    Low(0..2),
    Moderate(3..5),
    High(6..7),
    VeryHigh(8..10),
    /**
     * Extreme is the single value 11, and any reading above 11 reaches it only through clamping.
     */
    Extreme(11..11);

    val displayNameResource
        @StringRes
        get() = when (this) {
            Low -> R.string.all_low
            Moderate -> R.string.all_moderate
            High -> R.string.all_levelhigh
            VeryHigh -> R.string.all_veryhigh
            Extreme -> R.string.all_extreme
        }

    @get:ColorRes
    val colorResource: Int
        get() = when (this) {
            Low -> R.color.colorPollenVeryLow
            Moderate -> R.color.colorPollenLow
            High -> R.color.colorPollenMedium
            VeryHigh -> R.color.colorPollenHigh
            Extreme -> R.color.colorPollenVeryHigh
        }

    companion object {
        private const val MIN_UV_INDEX = 0
        private const val MAX_UV_INDEX = 11

        fun getUVLevelOrNullBasedOnIndex(intValue: Int): UVLevel? {
            // With clamping, -3 becomes 0 and gives Low, and 14 becomes 11 and gives Extreme, so
            // this lookup never returns null.
            val coercedIntValue = coerceUVIndexValue(intValue)
            return values().find { it.indexRange.contains(coercedIntValue) }
        }

        fun coerceUVIndexValue(intValue: Int) = intValue.coerceIn(
            MIN_UV_INDEX,
            MAX_UV_INDEX
        )
    }
}
