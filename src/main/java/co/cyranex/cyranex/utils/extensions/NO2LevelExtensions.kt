/*
 * Maps each NO2Level to a solid color resource and to an alpha_20 fill variant. Both when
 * expressions have no else branch, so a new level must be added to each before they compile.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.NO2Level

val NO2Level.colorId : Int
    get() = when(this){
        NO2Level.Good -> R.color.half_baked
        NO2Level.Moderate -> R.color.yellow_green
        NO2Level.SensitiveUnhealthy -> R.color.khaki
        NO2Level.Unhealthy -> R.color.di_serria
        NO2Level.VeryUnhealthy -> R.color.sunglo
        NO2Level.Hazardous -> R.color.tapestry
    }

/**
 * Each fill is the alpha_20 counterpart of the color colorId returns for the same level.
 */
val NO2Level.fillColorId : Int
    get() = when(this){
        NO2Level.Good -> R.color.half_baked_alpha_20
        NO2Level.Moderate -> R.color.yellow_green_alpha_20
        NO2Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
        NO2Level.Unhealthy -> R.color.di_serria_alpha_20
        NO2Level.VeryUnhealthy -> R.color.sunglo_alpha_20
        NO2Level.Hazardous -> R.color.tapestry_alpha_20
    }
