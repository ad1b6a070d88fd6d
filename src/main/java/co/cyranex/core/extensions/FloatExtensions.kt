/*
 * Extension helpers on Float for rounding, converting screen units through the system display
 * density, and mapping values between ranges.
 */
package co.cyranex.core.extensions

import android.content.res.Resources
import java.math.BigDecimal
import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.roundToFloat(places: Int): Float{
    val powerOfTen = 10.0F.pow(places)
    // 2.346f with places 2 becomes 234.6f, rounds to 235, then 2.35f.
    return (this * powerOfTen).roundToInt() / powerOfTen
}
fun Float.round(decimalPlaces: Int): BigDecimal {
    // Building the BigDecimal from toString() rounds the float's printed decimal, so 2.675f
    // becomes "2.675" and then 2.68.
    return BigDecimal(toString()).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
}

fun Float.floatDpToPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

fun Float.floatSpToPx(): Float {
    return this * Resources.getSystem().displayMetrics.scaledDensity
}

fun Float.hasRemainder(): Boolean{
    // 2.5f gives true; 3.0f gives false.
    return this % 1 != 0F
}

fun Float.linearInterpolation(fromMin: Float, fromMax: Float, toMin: Float, toMax: Float): Float {
    // Maps the receiver's relative position in one range onto another; 5 in 0..10 mapped to 0..100
    // gives 50.
    return toMin + ((this - fromMin)/(fromMax - fromMin)) * (toMax - toMin)
}

// Millimeters to inches
fun Float.mmToIn() =
    this / 25.4f
