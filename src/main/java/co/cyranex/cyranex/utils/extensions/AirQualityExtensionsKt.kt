/*
 * Maps each AirQualityLevel to the string resources used to show it, namely the full and short
 * names, who is concerned and which precautions apply. It also gives each level a fixed analytics
 * label and a text range. Each when is an expression over the whole enum, so adding a level stops
 * compilation until every mapping covers it.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.AirQualityLevel.*

val AirQualityLevel.nameStringId get() = when (this) {
    Good -> R.string.airquality_good
    Moderate -> R.string.airquality_moderate
    SensitiveUnhealthy -> R.string.airquality_sensitiveUnhealthy
    Unhealthy -> R.string.airquality_unhealthy
    VeryUnhealthy -> R.string.airquality_veryunhealthy
    Hazardous -> R.string.airquality_hazardous
}

val AirQualityLevel.analyticsName get() = when (this) {
    Good -> "Good"
    Moderate -> "Moderate"
    // The analytics label differs from the resource naming here: SensitiveUnhealthy is reported as
    // UnhealthyFS.
    SensitiveUnhealthy -> "UnhealthyFS"
    Unhealthy -> "Unhealthy"
    VeryUnhealthy -> "VeryUnhealthy"
    Hazardous -> "Hazardous"
}

val AirQualityLevel.shortNameStringId get() = when (this) {
    Good -> R.string.airquality_good
    Moderate -> R.string.airquality_moderate
    // Only SensitiveUnhealthy gets a separate short string; every other level reuses its full name
    // resource.
    SensitiveUnhealthy -> R.string.airquality_sensitive
    Unhealthy -> R.string.airquality_unhealthy
    VeryUnhealthy -> R.string.airquality_veryunhealthy
    Hazardous -> R.string.airquality_hazardous
}

val AirQualityLevel.concernDescriptionStringId get() = when (this){
    Good -> R.string.airquality_concernnoone
    Moderate -> R.string.airquality_concernmoderate
    SensitiveUnhealthy -> R.string.airquality_concernsensitiveunhealthy

    // Unhealthy and both higher levels share one concern text.
    Unhealthy -> R.string.airquality_concerneveryone
    VeryUnhealthy -> R.string.airquality_concerneveryone
    Hazardous -> R.string.airquality_concerneveryone
}

val AirQualityLevel.precautionsDescriptionStringId get() = when (this){
    Good -> R.string.airquality_precautionsgood
    Moderate -> R.string.airquality_precautionsmoderate
    SensitiveUnhealthy -> R.string.airquality_precautionssensitiveunhealthy
    Unhealthy -> R.string.airquality_precautionsunhealthy
    VeryUnhealthy -> R.string.airquality_precautionsveryunhealthy
    Hazardous -> R.string.airquality_precautionshazardous
}

val AirQualityLevel.rangeString get() : String {
    // In right-to-left locales the bounds are swapped, e.g. a range of 51..100 gives "100-51"
    // there and "51-100" otherwise.
    return if (LocaleUtils.isCurrentLocaleRtl()) "${range.last}-${range.first}"
    else "${range.first}-${range.last}"
}
