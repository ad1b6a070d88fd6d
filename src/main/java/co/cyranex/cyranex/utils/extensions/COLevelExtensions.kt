/*
 * Maps each COLevel to a color resource: colorId gives the solid color and fillColorId gives its
 * alpha_20 variant, so a level's solid color and translucent fill share one hue. Neither when has
 * an else branch, so adding a COLevel value stops compilation until both mappings cover it.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.COLevel

@get:ColorRes
val COLevel.colorId: Int
    get() =
        when (this) {
            COLevel.Good -> R.color.half_baked
            COLevel.Moderate -> R.color.yellow_green
            COLevel.SensitiveUnhealthy -> R.color.khaki
            COLevel.Unhealthy -> R.color.di_serria
            COLevel.VeryUnhealthy -> R.color.sunglo
            COLevel.Hazardous -> R.color.tapestry
        }

@get:ColorRes
val COLevel.fillColorId: Int
    get() =
        when (this) {
            COLevel.Good -> R.color.half_baked_alpha_20
            COLevel.Moderate -> R.color.yellow_green_alpha_20
            COLevel.SensitiveUnhealthy -> R.color.khaki_alpha_20
            COLevel.Unhealthy -> R.color.di_serria_alpha_20
            COLevel.VeryUnhealthy -> R.color.sunglo_alpha_20
            COLevel.Hazardous -> R.color.tapestry_alpha_20
        }
