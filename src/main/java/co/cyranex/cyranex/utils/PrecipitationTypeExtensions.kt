/*
 * Maps each precipitation type to a color resource id. Rain, FreezingRain, IcePellets, Snow and
 * Sleet each get their own color, and every other value gets transparent.
 */
package co.cyranex.cyranex.utils

import co.cyranex.cyranex.R
import co.cyranex.core.common.PrecipitationType

fun PrecipitationType.getAltColor(): Int =
        when (this) {
            PrecipitationType.Rain -> R.color.colorRain
            PrecipitationType.FreezingRain -> R.color.colorFreezingRain
            PrecipitationType.IcePellets -> R.color.colorIcePellets
            PrecipitationType.Snow -> R.color.colorSnow
            PrecipitationType.Sleet -> R.color.colorSleet
            else -> R.color.transparent
        }
