/*
 * Maps an integer air quality reading to one of six bands. Each band carries an int code, an
 * inclusive value range and a color resource.
 */
package co.cyranex.core.common

import androidx.annotation.ColorRes
import co.cyranex.core.R

enum class AirQualityLevel(val intValue: Int,
                           val range: IntRange,
                           @ColorRes val colorId: Int) {
    Good(0, 0..50, R.color.half_baked),
    Moderate(1, 51..100, R.color.yellow_green),
    SensitiveUnhealthy(2, 101..150, R.color.khaki),
    Unhealthy(3, 151..200, R.color.di_serria),
    VeryUnhealthy(4, 201..300, R.color.sunglo),
    Hazardous(5, 301..500, R.color.tapestry);

    companion object {
        const val MIN_AIR_QUALITY_VALUE = 0
        const val MAX_AIR_QUALITY_VALUE = 500
        fun getByValue(airQualityValue: Int): AirQualityLevel {
            // Readings outside 0..500 are clamped first, so -20 gives Good and 650 gives
            // Hazardous. The first band whose range contains the value wins, e.g. 101 gives
            // SensitiveUnhealthy.
            val value = airQualityValue.coerceIn(MIN_AIR_QUALITY_VALUE, MAX_AIR_QUALITY_VALUE)
            return values().find { it.range.contains(value) }
                ?: Hazardous
        }
    }
}
