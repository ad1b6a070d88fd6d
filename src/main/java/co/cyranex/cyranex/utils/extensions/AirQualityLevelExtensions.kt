/*
 * Maps each air quality level to a colour resource for filled areas.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.AirQualityLevel

/**
 * Every level maps to its alpha_20 colour variant.
 */
val AirQualityLevel.fillColorId: Int
    get() = when (this) {
        AirQualityLevel.Good -> R.color.half_baked_alpha_20
        AirQualityLevel.Moderate -> R.color.yellow_green_alpha_20
        AirQualityLevel.SensitiveUnhealthy -> R.color.khaki_alpha_20
        AirQualityLevel.Unhealthy -> R.color.di_serria_alpha_20
        AirQualityLevel.VeryUnhealthy -> R.color.sunglo_alpha_20
        AirQualityLevel.Hazardous -> R.color.tapestry_alpha_20
    }
