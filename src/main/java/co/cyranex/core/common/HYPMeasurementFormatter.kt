/*
 * Builds a display string from a measurement: the amount, either rounded to a whole number or
 * passed through a two-place precision formatter, then an optional separator, then a unit label.
 * The label comes from a string resource when a Context is given and from the enum's own display
 * name otherwise. ShowUnitType picks the main label, the alternate label or none.
 */
package co.cyranex.core.common

import android.content.Context
import co.cyranex.core.extensions.toStringWithPrecisionOf
import kotlin.math.roundToInt

object HYPMeasurementFormatter {

    /**
     * The context is nullable so the formatter can run without Android resources, falling back to
     * the units' plain display names.
     */
    fun format(
        measurement: HYPMeasurement,
        showUnitType: ShowUnitType = ShowUnitType.MAIN,
        showDecimal: Boolean = false,
        showInterSpace: Boolean = false,
        context: Context?
    ): String {
        // roundToInt rounds half up, so 21.5 gives "22"; it throws on NaN.
        val amount = measurement.amount.let {
            if (showDecimal) {
                it.toStringWithPrecisionOf(2)
            } else {
                it.roundToInt().toString()
            }
        }

        val unitValue = getWeatherUnitValue(
            showUnitType,
            measurement,
            context
        )

        // Without the explicit flag, the spacing depends on label length, so NONE yields just the
        // number. Forcing the space with NONE leaves a trailing space, such as "22 ".
        val finalInterSpace = if (showInterSpace) {
            " "
        } else {
            getInterSpaceForUnitValue(unitValue)
        }

        return "$amount$finalInterSpace$unitValue"
    }

    /**
     * A label of length 1 is attached directly to the number, while any longer label is separated
     * by one space.
     */
    private fun getInterSpaceForUnitValue(unitValue: String): String {
        return if (unitValue.length > 1) {
            " "
        } else {
            ""
        }
    }

    /**
     * Public so callers can fetch the label alone, without an amount.
     */
    fun getWeatherUnitValue(
        showUnitType: ShowUnitType,
        measurement: HYPMeasurement,
        context: Context?
    ): String {
        return when (showUnitType) {
            ShowUnitType.NONE -> ""
            // The resource lookup takes priority; the plain display name is used only when context
            // is null.
            ShowUnitType.MAIN -> context?.getString(measurement.units.displayNameResource)
                ?: measurement.units.displayName
            ShowUnitType.ALTERNATE -> context?.getString(measurement.units.altDisplayNameResource)
                ?: measurement.units.altDisplayName
        }
    }

    enum class ShowUnitType {
        NONE, MAIN, ALTERNATE
    }
}
