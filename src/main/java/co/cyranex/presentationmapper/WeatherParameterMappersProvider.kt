/*
 * Builds a fixed table of parameter mappers, each pairing an input range of a weather reading with
 * a result range and a color provider. Each call to provide() creates a new array and new mapper
 * objects. All of them share the six color providers held as fields, so those providers are built
 * once per provider instance. Precipitation mappers are grouped by precipitation type, and each
 * group cuts the mm/h scale into bands with their own slices of the 0 to 1 result scale. Humidity
 * and cloud cover use linear mappers over percent, while wind and temperature each get a pair of
 * ranged mappers split at one threshold.
 */
package co.cyranex.presentationmapper

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.range.DoubleRange
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.parameterColorProviders.FixedColorProvider
import co.cyranex.presentationmapper.parameterColorProviders.TemperatureColorProvider
import co.cyranex.presentationmapper.parameterMapper.IParameterMapper
import co.cyranex.presentationmapper.parameterMapper.LinearMapper
import co.cyranex.presentationmapper.parameterMapper.PrecipitationLinearMapper
import co.cyranex.presentationmapper.parameterMapper.RangeType
import co.cyranex.presentationmapper.parameterMapper.RangedMapper

/**
 * Every value is hard-coded and nothing is passed in, so changing a band means editing this table.
 * The array holds 24 mappers: four each for rain, freezing rain and ice pellets, two for snow, one
 * for humidity, five for clouds and four ranged ones. Entries for the same type sit next to each
 * other in ascending order of their input ranges. The three rain-like groups are separate literals
 * with identical numbers, so changing a boundary in one group leaves the others untouched.
 */
class WeatherParameterMappersProvider : IWeatherParameterMappersProvider {

    /**
     * Shared by the humidity, cloud and wind mappers. FixedColorProvider ignores its input, so all
     * of these report the same color whatever the value.
     */
    private val fixedColorProvider = FixedColorProvider("#A5A5A5")
    /**
     * Used only by the two temperature entries. It is the only provider held here whose color
     * changes with the value it receives, stepping every ten units from -20.
     */
    private val temperatureColorProvider = TemperatureColorProvider()
    /**
     * Each precipitation type has its own fixed color field, shared by every band of that type, so
     * all four rain bands get the same color regardless of intensity.
     */
    private val rainColorProvider = FixedColorProvider("#5ab7f8")
    /**
     * Paired with PrecipitationType.FreezingRain in four bands that repeat the rain boundaries
     * exactly.
     */
    private val freezingRainColorProvider = FixedColorProvider("#efc4c4")
    /**
     * The field named sleet serves the PrecipitationType.IcePellets entries, which also repeat the
     * rain boundaries.
     */
    private val sleetColorProvider = FixedColorProvider("#dec3eb")
    /**
     * Snow uses this color in only two bands. The first runs from 0 to 3.75 mm/h over the whole 0
     * to 1 result scale, and the second is a flat 1.0 result from 3.75 up to 100 mm/h.
     */
    private val snowColorProvider = FixedColorProvider("#a8def5")

    /**
     * The rain-like bands pair 0 to 2.5 mm/h with 0 to 0.33, 2.51 to 10 with 0.34 to 0.66, and
     * 10.1 to 50 with 0.67 to 1.0. The 50 to 500 band has its result range collapsed to 1.0 at
     * both ends. Humidity maps 0 to 100 percent onto 0 to 100 rather than 0 to 1, unlike every
     * other entry. The five cloud bands raise the result from 0 to 1 in steps. Wind splits
     * LowerOrEqual and Greater around 10.0 and temperature around 6.0; in both pairs the lower
     * side gets 0.21 to 0.8 and the upper side gets 0.05 to 1.0.
     */
    override fun provide(): Array<IParameterMapper> = arrayOf(
        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(2.5, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.00,
                endInclusive = 0.33
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Rain),
            colorProvider = rainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(2.51, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(10.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.34,
                endInclusive = 0.66
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Rain),
            colorProvider = rainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(10.1, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.67,
                endInclusive = 1.00
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Rain),
            colorProvider = rainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(500.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 1.0,
                endInclusive = 1.0
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Rain),
            colorProvider = rainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(2.5, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.00,
                endInclusive = 0.33
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.FreezingRain),
            colorProvider = freezingRainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(2.51, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(10.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.34,
                endInclusive = 0.66
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.FreezingRain),
            colorProvider = freezingRainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(10.1, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.67,
                endInclusive = 1.00
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.FreezingRain),
            colorProvider = freezingRainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(500.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 1.0,
                endInclusive = 1.0
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.FreezingRain),
            colorProvider = freezingRainColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(2.5, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.00,
                endInclusive = 0.33
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.IcePellets),
            colorProvider = sleetColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(2.51, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(10.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.34,
                endInclusive = 0.66
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.IcePellets),
            colorProvider = sleetColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(10.1, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.67,
                endInclusive = 1.00
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.IcePellets),
            colorProvider = sleetColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(50.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(500.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 1.0,
                endInclusive = 1.0
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.IcePellets),
            colorProvider = sleetColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(3.75, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 0.00,
                endInclusive = 1.0
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Snow),
            colorProvider = snowColorProvider
        ),

        PrecipitationLinearMapper(
            range = HYPMeasurementRange(
                start = HYPMeasurement(3.75, WeatherUnits.MillimeterPerHour),
                endInclusive = HYPMeasurement(100.0, WeatherUnits.MillimeterPerHour)
            ),
            resultRange = DoubleRange(
                start = 1.0,
                endInclusive = 1.0
            ),
            precipitationsTypesToFilter = arrayOf(PrecipitationType.Snow),
            colorProvider = snowColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Humidity,
            range = HYPMeasurementRange(HYPMeasurement(0.0, WeatherUnits.Percent), HYPMeasurement(100.0, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.0, 100.0),
            colorProvider = fixedColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Clouds,
            range = HYPMeasurementRange(HYPMeasurement(0.0, WeatherUnits.Percent), HYPMeasurement(12.5, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.0, 0.1),
            colorProvider = fixedColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Clouds,
            range = HYPMeasurementRange(HYPMeasurement(12.51, WeatherUnits.Percent), HYPMeasurement(37.5, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.11, 0.4),
            colorProvider = fixedColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Clouds,
            range = HYPMeasurementRange(HYPMeasurement(37.51, WeatherUnits.Percent), HYPMeasurement(62.5, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.41, 0.6),
            colorProvider = fixedColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Clouds,
            range = HYPMeasurementRange(HYPMeasurement(62.51, WeatherUnits.Percent), HYPMeasurement(87.5, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.61, 0.89),
            colorProvider = fixedColorProvider
        ),
        LinearMapper(
            valueType = WeatherDataType.Clouds,
            range = HYPMeasurementRange(HYPMeasurement(87.51, WeatherUnits.Percent), HYPMeasurement(100.0, WeatherUnits.Percent)),
            resultRange = DoubleRange(0.9, 1.0),
            colorProvider = fixedColorProvider
        ),
        RangedMapper(WeatherDataType.Wind, RangeType.LowerOrEqual, 10.0, DoubleRange(0.21, 0.8), fixedColorProvider),
        RangedMapper(WeatherDataType.Wind, RangeType.Greater, 10.0, DoubleRange(0.05, 1.0), fixedColorProvider),
        RangedMapper(WeatherDataType.Temperature, RangeType.LowerOrEqual, 6.0, DoubleRange(0.21, 0.8), temperatureColorProvider),
        RangedMapper(WeatherDataType.Temperature, RangeType.Greater, 6.0, DoubleRange(0.05, 1.0), temperatureColorProvider)
    )
}
