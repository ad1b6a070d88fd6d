/*
 * Maps each O3Level to a solid color resource and an alpha_20 fill variant, reusing the same color
 * names as the NO2Level mappings for matching severities.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.O3Level

val O3Level.colorId : Int
    get() = when(this){
        O3Level.Good -> R.color.half_baked
        O3Level.Moderate -> R.color.yellow_green
        O3Level.SensitiveUnhealthy -> R.color.khaki
        O3Level.Unhealthy -> R.color.di_serria
        O3Level.VeryUnhealthy -> R.color.sunglo
    }

/**
 * Each fill is the alpha_20 counterpart of colorId's color for the same level.
 */
val O3Level.fillColorId : Int
    get() = when(this){
        O3Level.Good -> R.color.half_baked_alpha_20
        O3Level.Moderate -> R.color.yellow_green_alpha_20
        O3Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
        O3Level.Unhealthy -> R.color.di_serria_alpha_20
        O3Level.VeryUnhealthy -> R.color.sunglo_alpha_20
    }
