/*
 * Adds a null-tolerant text description to measurements, using the units' plain display names and
 * no Android resources, and fixes the JVM facade class name for Java callers.
 */
@file:JvmName("HYPMeasurementKt")

package co.cyranex.core.common

import co.cyranex.core.extensions.roundToDouble

private const val TAG = "HYPMeasurement"

/**
 * The branches are checked in order, so rounded wins over roundTo, and a roundTo of zero or below
 * prints the raw Double.
 */
fun HYPMeasurement?.description(rounded: Boolean = false, roundTo: Int = 0): String {
    return when {
        this == null -> "N/A"

        // toInt truncates toward zero rather than rounding, so 7.9 prints as 7 and −2.5 prints as
        // −2.
        rounded -> "${this.amount.toInt()} ${this.units.displayName}"

        roundTo > 0 -> {
            "${this.amount.roundToDouble(roundTo)} ${this.units.displayName}"
        }

        else -> "${this.amount} ${this.units.displayName}"
    }
}
