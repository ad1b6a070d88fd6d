/*
 * Turns a fraction into a whole percent: fractionToPercent gives a Double, which roundToInt rounds
 * to the nearest Int.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.extensions.fractionToPercent
import kotlin.math.roundToInt

private object FractionToRoundedPercent : (Double) -> Int {

    override fun invoke(fraction: Double): Int {
        return fraction.fractionToPercent().roundToInt()
    }
}
