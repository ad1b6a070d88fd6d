package co.cyranex.core.extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import kotlin.math.abs
import kotlin.math.roundToInt

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Int.spToPx(): Float = this * Resources.getSystem().displayMetrics.scaledDensity

fun Int.roundToNearestMultiplier(multiplier: Int): Int {
    val (truncated, next) = getNearestIntsForMultiplier(multiplier)
    // On a tie, such as 10 with 4, the result is next (12).
    return if (abs(this - truncated) < abs(this - next)) truncated else next
}

fun Int.roundUpToNearestMultiplier(multiplier: Int): Int {
    val (truncated, next) = getNearestIntsForMultiplier(multiplier)
    return if (truncated == this) this else maxOf(truncated, next)
}

fun Int.roundDownToNearestMultiplier(multiplier: Int): Int {
    val (truncated, next) = getNearestIntsForMultiplier(multiplier)
    return if (truncated == this) this else minOf(truncated, next)
}

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/**
 * Returns the multiple of [multiplier] obtained by truncating this value, paired with the
 * adjacent multiple one step further away from zero (or one step down when the product is not positive).
 */
private fun Int.getNearestIntsForMultiplier(multiplier: Int): Pair<Int, Int> {
    // A zero multiplier throws ArithmeticException here.
    var factor = this / multiplier
    val truncated = multiplier * factor
    // For example, 17 with 5 gives 15 and 20. With -7 and 5 the product is not positive, so it
    // gives -5 and -10, and min/max still pick the lower and upper multiple.
    if (this * multiplier > 0) {
        factor++
    } else {
        factor--
    }
    val next = multiplier * factor
    return truncated to next
}
