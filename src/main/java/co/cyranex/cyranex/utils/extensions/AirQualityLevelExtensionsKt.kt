/*
 * Gives each AirQualityLevel its fill colour resource, all taken from the alpha_20 colour set; the
 * when must cover every level.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.AirQualityLevel.*

val AirQualityLevel.fillColorId : Int get() {
    return when(this){
        Good -> R.color.half_baked_alpha_20
        Moderate -> R.color.yellow_green_alpha_20
        SensitiveUnhealthy -> R.color.khaki_alpha_20
        Unhealthy -> R.color.di_serria_alpha_20
        VeryUnhealthy -> R.color.sunglo_alpha_20
        Hazardous -> R.color.tapestry_alpha_20
    }
}
