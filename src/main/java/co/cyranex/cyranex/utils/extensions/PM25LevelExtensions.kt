/*
 * Maps each PM25Level to a solid colour resource and a matching `_alpha_20` fill resource of the
 * same hue, level by level. Neither `when` has an `else`, so a new level must be added to both.
 * The resources are the same ones used for PM10 and SO2.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.PM25Level

val PM25Level.colorId: Int
    @ColorRes get() = when(this) {
        PM25Level.Good -> R.color.half_baked
        PM25Level.Moderate -> R.color.yellow_green
        PM25Level.SensitiveUnhealthy -> R.color.khaki
        PM25Level.Unhealthy -> R.color.di_serria
        PM25Level.VeryUnhealthy -> R.color.sunglo
        PM25Level.Hazardous -> R.color.tapestry
    }

/**
 * Pairs with colorId: for example, Good gives half_baked as the solid colour and
 * half_baked_alpha_20 as the fill.
 */
val PM25Level.fillColorId: Int
    @ColorRes get() = when(this) {
        PM25Level.Good -> R.color.half_baked_alpha_20
        PM25Level.Moderate -> R.color.yellow_green_alpha_20
        PM25Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
        PM25Level.Unhealthy -> R.color.di_serria_alpha_20
        PM25Level.VeryUnhealthy -> R.color.sunglo_alpha_20
        PM25Level.Hazardous -> R.color.tapestry_alpha_20
    }
