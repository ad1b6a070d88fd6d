/*
 * Extension helpers on Double for rounding, formatting, null-tolerant comparison and unit
 * conversion, each computed directly from the receiver.
 */
package co.cyranex.core.extensions

import java.util.Date
import kotlin.math.pow
import kotlin.math.roundToInt

private const val MILE_TO_METER = 1609.344

fun Double.roundToDouble(places: Int): Double {
    val powerOfTen = 10.0.pow(places)
    // Scales, rounds to the nearest integer, then scales back; 3.14159 with places 2 gives
    // 314.159, then 314, then 3.14.
    return (this * powerOfTen).roundToInt() / powerOfTen
}

fun Double.toStringWithPrecisionOf(number: Int) =
    String.format("%.${number}f", this)

fun Double.dateFromAppleDouble(): Date =
    Date((this * 1000).toLong() + appleTimeReference.time.time)

fun Double?.isNullOrLargerThan(other: Double) = this == null || this > other

fun Double?.isNullOrSmallerThan(other: Double) = this == null || this < other

fun Double.fractionToPercent() = this * 100

val Double.milesToMeters: Double
    get() = this * MILE_TO_METER
