/*
 * Maps each precipitation type to a color resource. Rain, freezing rain, ice pellets, snow and
 * sleet have their own colors, and any other type falls back to transparent.
 */
@file:JvmName("PrecipitationTypeAltColorExtensionsKt")

package co.cyranex.cyranex.utils

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.PrecipitationType

@get:ColorRes
val PrecipitationType.altColor: Int get() = when(this){
    PrecipitationType.Rain -> R.color.colorRain
    PrecipitationType.FreezingRain -> R.color.colorFreezingRain
    PrecipitationType.IcePellets -> R.color.colorIcePellets
    PrecipitationType.Snow -> R.color.colorSnow
    PrecipitationType.Sleet -> R.color.colorSleet
    else -> R.color.transparent
}
