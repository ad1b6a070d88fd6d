/*
 * Wraps a numeric amount with its weather unit and supports comparison, subtraction and conversion
 * through a fixed table of direct unit-pair conversion functions. Both compareTo and minus first
 * bring each operand to a shared base unit with normalize(), which uses getForWeatherUnits. They
 * then check the units, where a mismatch is only logged, and work on the raw amounts. The equals
 * method delegates to compareTo, so two measurements in different but convertible units can be
 * equal. Instances are immutable: every conversion or result is a new object, and an unconvertible
 * request hands back the same instance.
 */
package co.cyranex.core.common

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.serializers.HYPMeasurementSerializer
import java.util.Objects
import kotlinx.serialization.Serializable

/*
Class to keep a given measurement tied to a weather unit.
Contains math logic to operate with measurements:
- Inequalities (less, greater, equal)
- Subtraction
- Conversion between units

Measurement units normalization is handled at comparisons and subtractions.

If measurements cannot be operated since they have different units,
elements from this class will log a warning.
 */
@Serializable(HYPMeasurementSerializer::class)
open class HYPMeasurement(val amount: Double, val units: WeatherUnits) : Comparable<HYPMeasurement> {
    /**
     * Holds the single conversion table that all instances share.
     */
    companion object {
        /**
         * A data class so that two keys with the same from/to pair are equal and hash alike, which
         * the map lookup in getForWeatherUnits relies on.
         */
        private data class WeatherUnitsConversion(
            val from: WeatherUnits,
            val to: WeatherUnits
        )

        /*
        Maps to convert between units.
         */
        private val weatherUnitsConversionMap = mapOf(
            WeatherUnitsConversion(WeatherUnits.MillimeterPerHour, WeatherUnits.InchPerHour) to { value: Double -> value / 25.4 },
            WeatherUnitsConversion(WeatherUnits.InchPerHour, WeatherUnits.MillimeterPerHour) to { value: Double -> value * 25.4 },
            WeatherUnitsConversion(WeatherUnits.Celsius, WeatherUnits.Fahrenheit) to { value: Double -> value * 9 / 5 + 32 },
            WeatherUnitsConversion(WeatherUnits.Fahrenheit, WeatherUnits.Celsius) to { value: Double -> (value - 32) * 5 / 9 },
            WeatherUnitsConversion(WeatherUnits.Kilometer, WeatherUnits.Mile) to { value: Double -> value / 1.609 },
            WeatherUnitsConversion(WeatherUnits.Mile, WeatherUnits.Kilometer) to { value: Double -> value * 1.609 },
            WeatherUnitsConversion(WeatherUnits.KilometerPerHour, WeatherUnits.MilePerHour) to { value: Double -> value / 1.609 },
            WeatherUnitsConversion(WeatherUnits.MilePerHour, WeatherUnits.KilometerPerHour) to { value: Double -> value * 1.609 },
            WeatherUnitsConversion(WeatherUnits.KilometerPerHour, WeatherUnits.MeterPerSecond) to { value: Double -> value / 3.6 },
            WeatherUnitsConversion(WeatherUnits.MeterPerSecond, WeatherUnits.KilometerPerHour) to { value: Double -> value * 3.6 },
            WeatherUnitsConversion(WeatherUnits.KilometerPerHour, WeatherUnits.Knots) to { value: Double -> value / 1.852 },
            WeatherUnitsConversion(WeatherUnits.Knots, WeatherUnits.KilometerPerHour) to { value: Double -> value * 1.852 },
            WeatherUnitsConversion(WeatherUnits.MeterPerSecond, WeatherUnits.MilePerHour) to { value: Double -> value * 2.237 },
            WeatherUnitsConversion(WeatherUnits.MilePerHour, WeatherUnits.MeterPerSecond) to { value: Double -> value / 2.237 },
            WeatherUnitsConversion(WeatherUnits.MeterPerSecond, WeatherUnits.Knots) to { value: Double -> value * 1.944 },
            WeatherUnitsConversion(WeatherUnits.Knots, WeatherUnits.MeterPerSecond) to { value: Double -> value / 1.944 },
            WeatherUnitsConversion(WeatherUnits.Knots, WeatherUnits.MilePerHour) to { value: Double -> value * 1.15078 },
            WeatherUnitsConversion(WeatherUnits.MilePerHour, WeatherUnits.Knots) to { value: Double -> value / 1.15078 },
            WeatherUnitsConversion(WeatherUnits.HectoPascal, WeatherUnits.InHg) to { value: Double -> value / 33.864 },
            WeatherUnitsConversion(WeatherUnits.InHg, WeatherUnits.HectoPascal) to { value: Double -> value * 33.864 },
            WeatherUnitsConversion(WeatherUnits.Inch, WeatherUnits.Millimeter) to { value: Double -> value * 25.4 },
            WeatherUnitsConversion(WeatherUnits.Millimeter, WeatherUnits.Inch) to { value: Double -> value / 25.4 }
        )
    }


    /**
     * Converts only along one direct table entry; there is no chaining, so a pair without an
     * entry, including the same unit to itself, returns this unchanged with its original units.
     * Callers must therefore check the result's units rather than assume the target was reached.
     * Example: 10 MillimeterPerHour to InchPerHour gives 10 / 25.4 ≈ 0.3937 InchPerHour.
     */
    fun getForWeatherUnits(targetWeatherUnits: WeatherUnits): HYPMeasurement {
        // The key is ordered, so each direction needs its own table entry.
        val conversionFunction =
            weatherUnitsConversionMap[WeatherUnitsConversion(units, targetWeatherUnits)]
                ?: return this

        return HYPMeasurement(
            amount = conversionFunction(amount),
            units = targetWeatherUnits
        )
    }

    /**
     * Equality follows the normalized comparison, so 50 Fahrenheit equals 10 Celsius, because (50
     * − 32) × 5 / 9 = 10.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Non-measurement objects and null fail this safe cast and are never equal.
        val otherMeasurement = other as? HYPMeasurement ?: return false
        return this.compareTo(otherMeasurement) == 0
    }

    override fun hashCode(): Int {
        return Objects.hash(
            amount,
            units
        )
    }

    // Implement comparable

    override fun compareTo(other: HYPMeasurement): Int {
        // Both sides are normalized independently, so mixed units such as Knots and MilePerHour
        // meet in MeterPerSecond before the amounts are compared.
        val normalizedMeasurement = normalize()
        val otherNormalizedMeasurement = other.normalize()

        // A mismatch only logs a warning; the comparison still goes ahead on amounts in unrelated
        // units.
        validateSameUnits(normalizedMeasurement, otherNormalizedMeasurement)

        // Double.compareTo orders NaN above every other value and treats it as equal to itself.
        return normalizedMeasurement.amount.compareTo(otherNormalizedMeasurement.amount)
    }

    // Math operations

    operator fun minus(other: HYPMeasurement): HYPMeasurement {
        // Subtraction happens in the normalized unit, not the caller's unit: 20 Knots minus 10
        // MeterPerSecond gives 20 / 1.944 − 10 ≈ 0.288 MeterPerSecond.
        val normalizedMeasurement = normalize()
        val otherNormalizedMeasurement = other.normalize()

        validateSameUnits(normalizedMeasurement, otherNormalizedMeasurement)

        // The result takes the left operand's normalized units, even when the units mismatched and
        // only a warning was logged.
        return HYPMeasurement(
            amount = normalizedMeasurement.amount - otherNormalizedMeasurement.amount,
            units = normalizedMeasurement.units
        )
    }

    /**
     * Picks one base unit per family: Celsius for temperature, MeterPerSecond for wind speed,
     * MillimeterPerHour for rain rate and Kilometer for distance. Any other unit, such as Inch or
     * InHg, is returned as it stands, so comparing it with its counterpart unit logs a mismatch.
     */
    private fun normalize(): HYPMeasurement {
        return when (units) {
            WeatherUnits.Fahrenheit -> {
                this.getForWeatherUnits(WeatherUnits.Celsius)
            }
            WeatherUnits.Knots -> {
                this.getForWeatherUnits(WeatherUnits.MeterPerSecond)
            }
            WeatherUnits.KilometerPerHour -> {
                this.getForWeatherUnits(WeatherUnits.MeterPerSecond)
            }
            WeatherUnits.MilePerHour -> {
                this.getForWeatherUnits(WeatherUnits.MeterPerSecond)
            }
            WeatherUnits.InchPerHour -> {
                this.getForWeatherUnits(WeatherUnits.MillimeterPerHour)
            }
            WeatherUnits.Mile -> {
                this.getForWeatherUnits(WeatherUnits.Kilometer)
            }
            else -> this
        }
    }

    /**
     * Only logs and never throws, so callers continue with whatever amounts they have.
     */
    private fun validateSameUnits(
        normalizedMeasurement: HYPMeasurement,
        normalizedOtherMeasurement: HYPMeasurement
    ) {
        if (normalizedMeasurement.units != normalizedOtherMeasurement.units) {
            LoggerFactory.get.warning(
                tag = "HYPMeasurement",
                message = "unit type mismatch: [${normalizedMeasurement.units.name}], [${normalizedOtherMeasurement.units.name}]"
            )
        }
    }
}
