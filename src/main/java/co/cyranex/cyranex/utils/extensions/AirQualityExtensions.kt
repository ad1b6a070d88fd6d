/*
 * Maps each air quality level to its display string resources, an analytics label and a printable
 * numeric range. Every when covers all six levels, so adding a level makes each mapping fail to
 * compile until it is handled. rangeString reads LocaleUtils for text direction at each access.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.AirQualityLevel

/**
 * Full display name; differs from getShortNameStringId only for SensitiveUnhealthy.
 */
val AirQualityLevel.nameStringId: Int
    get() = when (this) {
        AirQualityLevel.Good -> R.string.airquality_good
        AirQualityLevel.Moderate -> R.string.airquality_moderate
        AirQualityLevel.SensitiveUnhealthy -> R.string.airquality_sensitiveUnhealthy
        AirQualityLevel.Unhealthy -> R.string.airquality_unhealthy
        AirQualityLevel.VeryUnhealthy -> R.string.airquality_veryunhealthy
        AirQualityLevel.Hazardous -> R.string.airquality_hazardous
    }

/**
 * Fixed, non-localized labels, so analytics values stay the same in every language;
 * SensitiveUnhealthy is reported as "UnhealthyFS", not its enum name.
 */
val AirQualityLevel.analyticsName: String
    get() = when (this) {
        AirQualityLevel.Good -> "Good"
        AirQualityLevel.Moderate -> "Moderate"
        AirQualityLevel.SensitiveUnhealthy -> "UnhealthyFS"
        AirQualityLevel.Unhealthy -> "Unhealthy"
        AirQualityLevel.VeryUnhealthy -> "VeryUnhealthy"
        AirQualityLevel.Hazardous -> "Hazardous"
    }

/**
 * SensitiveUnhealthy uses a shorter sensitive-only label; every other level shares its resource
 * with nameStringId.
 */
fun AirQualityLevel.getShortNameStringId(): Int =
    when (this) {
        AirQualityLevel.Good -> R.string.airquality_good
        AirQualityLevel.Moderate -> R.string.airquality_moderate
        AirQualityLevel.SensitiveUnhealthy -> R.string.airquality_sensitive
        AirQualityLevel.Unhealthy -> R.string.airquality_unhealthy
        AirQualityLevel.VeryUnhealthy -> R.string.airquality_veryunhealthy
        AirQualityLevel.Hazardous -> R.string.airquality_hazardous
    }

/**
 * Unhealthy, VeryUnhealthy and Hazardous all map to the same everyone-concerned text.
 */
val AirQualityLevel.concernDescriptionStringId: Int
    get() = when (this) {
        AirQualityLevel.Good -> R.string.airquality_concernnoone
        AirQualityLevel.Moderate -> R.string.airquality_concernmoderate
        AirQualityLevel.SensitiveUnhealthy -> R.string.airquality_concernsensitiveunhealthy
        AirQualityLevel.Unhealthy,
        AirQualityLevel.VeryUnhealthy,
        AirQualityLevel.Hazardous -> R.string.airquality_concerneveryone
    }

/**
 * Unlike the concern text, each level has its own precautions string.
 */
val AirQualityLevel.precautionsDescriptionStringId: Int
    get() = when (this) {
        AirQualityLevel.Good -> R.string.airquality_precautionsgood
        AirQualityLevel.Moderate -> R.string.airquality_precautionsmoderate
        AirQualityLevel.SensitiveUnhealthy -> R.string.airquality_precautionssensitiveunhealthy
        AirQualityLevel.Unhealthy -> R.string.airquality_precautionsunhealthy
        AirQualityLevel.VeryUnhealthy -> R.string.airquality_precautionsveryunhealthy
        AirQualityLevel.Hazardous -> R.string.airquality_precautionshazardous
    }

/**
 * Prints the level's range bounds. For a range of 51..100 this gives "51-100" in a left-to-right
 * locale and "100-51" in a right-to-left one, so the text still reads from low to high.
 */
val AirQualityLevel.rangeString: String
    get() = StringBuilder().also {
        if (LocaleUtils.isCurrentLocaleRtl()) {
            it.append(range.last).append('-').append(range.first)
        } else {
            it.append(range.first).append('-').append(range.last)
        }
    }.toString()
