/*
 * Maps each NO2 level to a color resource: getColorId gives the solid color and getFillColorId the
 * matching _alpha_20 variant. Both whens are exhaustive return expressions, so adding a new level
 * fails to compile until it is mapped.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.NO2Level

fun NO2Level.getColorId(): Int {
  return when (this) {
    NO2Level.Good -> R.color.half_baked
    NO2Level.Moderate -> R.color.yellow_green
    NO2Level.SensitiveUnhealthy -> R.color.khaki
    NO2Level.Unhealthy -> R.color.di_serria
    NO2Level.VeryUnhealthy -> R.color.sunglo
    NO2Level.Hazardous -> R.color.tapestry
  }
}

fun NO2Level.getFillColorId(): Int {
  return when (this) {
    NO2Level.Good -> R.color.half_baked_alpha_20
    NO2Level.Moderate -> R.color.yellow_green_alpha_20
    NO2Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
    NO2Level.Unhealthy -> R.color.di_serria_alpha_20
    NO2Level.VeryUnhealthy -> R.color.sunglo_alpha_20
    NO2Level.Hazardous -> R.color.tapestry_alpha_20
  }
}
