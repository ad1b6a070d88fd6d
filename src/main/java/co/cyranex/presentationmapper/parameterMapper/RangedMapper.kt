/*
 * Maps a parameter to a percent by placing its measurement within the parameter's own value range.
 * Only parameters of one data type whose range span passes a threshold test are accepted. The
 * color comes from the raw measurement, not from the percent.
 */
package co.cyranex.presentationmapper.parameterMapper

import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.DoubleRange
import co.cyranex.presentationmapper.ParameterPresentation
import co.cyranex.presentationmapper.WeatherParameter
import co.cyranex.presentationmapper.parameterColorProviders.IParameterColorProvider

class RangedMapper(
    private val weatherDataType: WeatherDataType,
    private val rangeType:RangeType,
    private val deltaThreshold: Double,
    private val percentRange: DoubleRange,
    private val parameterColorProvider: IParameterColorProvider
): IParameterMapper {
    override fun map(weatherParameter: WeatherParameter): ParameterPresentation? {
        if (weatherParameter.weatherDataType != weatherDataType) return null
        val valueDelta = (weatherParameter.valueRange.endInclusive - weatherParameter.valueRange.start).amount
        if (!isDeltaValidPerThreshold(valueDelta)) return null
        // For example, value range 10..30 with percent range 0..100 gives 5 per unit, so a
        // measurement of 16 maps to 30.
        val percentPerUnit = (percentRange.endInclusive - percentRange.start) / valueDelta
        val percent = percentRange.start + percentPerUnit * (weatherParameter.measurement.amount - weatherParameter.valueRange.start.amount)
        val color = parameterColorProvider.provide(weatherParameter.measurement.amount)
        return ParameterPresentation(percent, color)
    }

    /**
     * LowerOrEqual accepts spans up to and including the threshold, while Greater accepts only
     * spans strictly above it.
     */
    private fun isDeltaValidPerThreshold(valueDelta: Double) = when (rangeType) {
        RangeType.LowerOrEqual -> valueDelta <= deltaThreshold
        RangeType.Greater -> valueDelta > deltaThreshold
    }
}
