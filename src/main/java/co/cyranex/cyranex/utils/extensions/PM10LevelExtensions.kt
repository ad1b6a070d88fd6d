/*
 * Maps each PM10Level to a solid colour resource and a matching `_alpha_20` fill resource of the
 * same hue, level by level. Neither `when` has an `else`, so a new level must be added to both.
 * The resources are the same ones used for the PM2.5 and SO2 levels.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.PM10Level

val PM10Level.colorId: Int
    @ColorRes get() = when(this) {
        PM10Level.Good -> R.color.half_baked
        PM10Level.Moderate -> R.color.yellow_green
        PM10Level.SensitiveUnhealthy -> R.color.khaki
        PM10Level.Unhealthy -> R.color.di_serria
        PM10Level.VeryUnhealthy -> R.color.sunglo
        PM10Level.Hazardous -> R.color.tapestry
    }

/**
 * Pairs with colorId: for example, Unhealthy gives di_serria as the solid colour and
 * di_serria_alpha_20 as the fill.
 */
val PM10Level.fillColorId: Int
    @ColorRes get() = when(this) {
        PM10Level.Good -> R.color.half_baked_alpha_20
        PM10Level.Moderate -> R.color.yellow_green_alpha_20
        PM10Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
        PM10Level.Unhealthy -> R.color.di_serria_alpha_20
        PM10Level.VeryUnhealthy -> R.color.sunglo_alpha_20
        PM10Level.Hazardous -> R.color.tapestry_alpha_20
    }
