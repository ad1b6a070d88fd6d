/*
 * Models a choice of measurement units as a sealed hierarchy: two fixed presets and a Custom
 * system that wraps a caller-supplied map. Each property branches on the concrete subclass with
 * `when`, so presets answer from hard-coded values while Custom answers from its map. To resolve a
 * unit, a WeatherDataType gives its WeatherUnitType, which is then looked up in unitMap. Every
 * subclass serializes through UnitSystemSerializer.
 */
package co.cyranex.core.common

import co.cyranex.core.serialization.serializers.UnitSystemSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UnitSystemSerializer::class)
sealed class UnitSystem {
    @Serializable(with = UnitSystemSerializer::class)
    object Imperial : UnitSystem()

    @Serializable(with = UnitSystemSerializer::class)
    object Metric : UnitSystem()

    @Serializable(with = UnitSystemSerializer::class)
    class Custom(val map: Map<WeatherUnitType, WeatherUnits>) : UnitSystem()

    val displayName: String
        get() = when (this) {
            is Imperial -> "Imperial"
            is Metric -> "Metric"
            is Custom -> ""
        }

    /**
     * Each read of a preset builds a new map. Neither preset holds Height, so unitFor(Height)
     * gives null for both, and Custom yields null for any type its map lacks.
     */
    val unitMap: Map<WeatherUnitType, WeatherUnits>
        get() = when (this) {
            is Imperial -> mapOf(
                WeatherUnitType.Temperature to WeatherUnits.Fahrenheit,
                WeatherUnitType.Distance to WeatherUnits.Mile,
                WeatherUnitType.Speed to WeatherUnits.MilePerHour,
                WeatherUnitType.Pressure to WeatherUnits.InHg,
                WeatherUnitType.Precipitation to WeatherUnits.InchPerHour
            )
            is Metric -> mapOf(
                WeatherUnitType.Temperature to WeatherUnits.Celsius,
                WeatherUnitType.Distance to WeatherUnits.Kilometer,
                WeatherUnitType.Speed to WeatherUnits.MeterPerSecond,
                WeatherUnitType.Pressure to WeatherUnits.HectoPascal,
                WeatherUnitType.Precipitation to WeatherUnits.MillimeterPerHour
            )
            is Custom -> map
        }

    /**
     * Null when the data type has no unit type, such as Humidity, or when the map lacks it; for
     * example, Metric with FeelsLike resolves to Temperature and then Celsius.
     */
    fun unitFor(weatherDataType: WeatherDataType) = weatherDataType.unitType?.let { unitMap[it] }

    fun unitFor(weatherUnitType: WeatherUnitType) = unitMap[weatherUnitType]

    val apiName: String
        get() = when (this) {
            is Imperial -> "us"
            is Metric -> "si"
            is Custom -> ""
        }

    /**
     * The type is Any because Custom returns its map rather than an Int, so callers must check the
     * runtime type before using it as a number.
     */
    val intValue: Any
        get() = when (this) {
            is Imperial -> 0
            is Metric -> 1
            is Custom -> map
        }
}
