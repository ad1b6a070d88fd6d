/*
 * Turns an HYPMeasurement into display text by rendering the amount at a chosen precision, picking
 * a unit label, choosing a separator space, and joining and wrapping the parts for bidirectional
 * text. format drives this path, calling getWeatherUnitValue and then resolveInterSpace. The
 * shared BidiFormatter is the only state the object holds.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.text.BidiFormatter
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.extensions.toStringWithPrecisionOf
import kotlin.math.roundToInt

object HYPMeasurementFormatter {
    enum class DecimalPrecisionScale {
        None,
        One,
        Two;

        val value
            get() = when (this) {
                None -> 0
                One -> 1
                Two -> 2
            }
    }

    enum class ShowUnitType {
        NONE,
        MAIN,
        ALTERNATE
    }

    enum class ShowInterSpace {
        Always,
        Never,
        HideSingleDigit,
    }

    fun format(
        measurement: HYPMeasurement,
        showUnitType: ShowUnitType = ShowUnitType.MAIN,
        decimalPrecisionScale: DecimalPrecisionScale = DecimalPrecisionScale.None,
        showInterSpace: ShowInterSpace = ShowInterSpace.HideSingleDigit,
        context: Context?
    ): String {
        // None rounds to the nearest integer, so 21.6 becomes "22"; One and Two pass 1 or 2 digits
        // to the precision extension.
        val floatRepresentation: String = if (decimalPrecisionScale == DecimalPrecisionScale.None)
            measurement.amount.roundToInt().toString()
        else measurement.amount.toStringWithPrecisionOf(decimalPrecisionScale.value)

        // The label is computed before the separator because HideSingleDigit decides the space
        // from the label's length.
        val weatherValue = getWeatherUnitValue(showUnitType, measurement, context)

        val interSpace = resolveInterSpace(showInterSpace, weatherValue)
        // unicodeWrap keeps the number and its unit in order when this text is placed inside text
        // of the opposite direction.
        return bidiFormatter.unicodeWrap("$floatRepresentation$interSpace$weatherValue")
    }

    private val bidiFormatter = BidiFormatter.getInstance()

    fun getWeatherUnitValue(
        showUnitType: ShowUnitType,
        measurement: HYPMeasurement,
        context: Context?
    ): String {
        return when (showUnitType) {
            ShowUnitType.NONE -> ""
            // With a context the label comes from the unit's string resource; without one it falls
            // back to the unit's plain displayName.
            ShowUnitType.MAIN ->
                if (context != null) context.getString(measurement.units.displayNameResource)
                    ?: measurement.units.displayName else measurement.units.displayName
            // The alternate label follows the same rule, using the alt resource or altDisplayName.
            ShowUnitType.ALTERNATE -> if (context != null) context.getString(measurement.units.altDisplayNameResource)
                ?: measurement.units.altDisplayName else measurement.units.altDisplayName
        }
    }

    private fun resolveInterSpace(
        interSpaceDecisionType: ShowInterSpace,
        weatherUnitValue: String
    ): String {
        return when (interSpaceDecisionType) {
            ShowInterSpace.Always -> " "
            ShowInterSpace.Never -> ""
            // Only a label longer than one character gets a space, so an empty label (NONE) or a
            // one-character label sits flush against the number.
            ShowInterSpace.HideSingleDigit -> getInterSpaceForUnitValue(weatherUnitValue)
        }
    }

    private fun getInterSpaceForUnitValue(weatherUnitValue: String): String {
        return if (weatherUnitValue.length > 1) " " else ""
    }
}
