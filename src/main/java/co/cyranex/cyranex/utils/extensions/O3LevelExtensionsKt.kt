/*
 * Maps each of the five O3 levels to the same solid and _alpha_20 colors that the NO2 mapping
 * uses. The exhaustive whens force any new level to be mapped.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.core.common.O3Level

fun O3Level.getColorId(): Int {
  return when (this) {
    O3Level.Good -> R.color.half_baked
    O3Level.Moderate -> R.color.yellow_green
    O3Level.SensitiveUnhealthy -> R.color.khaki
    O3Level.Unhealthy -> R.color.di_serria
    O3Level.VeryUnhealthy -> R.color.sunglo
  }
}

fun O3Level.getFillColorId(): Int {
  return when (this) {
    O3Level.Good -> R.color.half_baked_alpha_20
    O3Level.Moderate -> R.color.yellow_green_alpha_20
    O3Level.SensitiveUnhealthy -> R.color.khaki_alpha_20
    O3Level.Unhealthy -> R.color.di_serria_alpha_20
    O3Level.VeryUnhealthy -> R.color.sunglo_alpha_20
  }
}
