/*
 * Rounds this divided by total times 100, e.g. 1 of 3 gives 33.
 */
package co.cyranex.cyranex.utils.extensions

import kotlin.math.roundToInt

/**
 * A total of zero with a zero numerator gives NaN, which roundToInt rejects.
 */
fun Number.precentageOf(total : Number) : Int = ((this.toDouble() / total.toDouble())*100).roundToInt()
