/*
 * Maps each SO2Level to a solid colour resource and a matching `_alpha_20` fill resource of the
 * same hue, level by level. Neither `when` has an `else`, so a new level must be added to both.
 * The resources are the same ones used for PM10 and PM2.5.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.SO2Level

val SO2Level.colorId: Int
    @ColorRes get() = when(this) {
        SO2Level.Good -> R.color.half_baked
        SO2Level.Moderate -> R.color.yellow_green
        SO2Level.SensitiveUnhealthy -> R.color.khaki
        SO2Level.Unhealthy -> R.color.di_serria
        SO2Level.VeryUnhealthy -> R.color.sunglo
        SO2Level.Hazardous -> R.color.tapestry
    }

/**
 * Pairs with colorId: for example, Hazardous gives tapestry as the solid colour and
 * tapestry_alpha_20 as the fill.
 */
val SO2Level.fillColorId: Int
    @ColorRes get() = when(this) {
        SO2Level.Good -> R.color.half_baked_alpha_20
        SO2Level.Moderate -> R.color.yellow_green_alpha_20
        SO2Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
        SO2Level.Unhealthy -> R.color.di_serria_alpha_20
        SO2Level.VeryUnhealthy -> R.color.sunglo_alpha_20
        SO2Level.Hazardous -> R.color.tapestry_alpha_20
    }
