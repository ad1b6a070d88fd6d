package co.cyranex.presentationmapper.parameterMapper

import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.DoubleRange
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.ParameterPresentation
import co.cyranex.presentationmapper.WeatherParameter
import co.cyranex.presentationmapper.parameterColorProviders.IParameterColorProvider

open class LinearMapper(
        private val weatherDataType: WeatherDataType,
        private val valueRange: HYPMeasurementRange,
        private val percentRange: DoubleRange,
        private val parameterColorProvider: IParameterColorProvider
): IParameterMapper {
    override fun map(weatherParameter: WeatherParameter):ParameterPresentation? {
        if (weatherParameter.weatherDataType != weatherDataType) return null
        // Out-of-range measurements get no presentation rather than a percent outside
        // percentRange.
        if (!valueRange.contains(weatherParameter.measurement)) return null
        val valueDelta = (weatherParameter.measurement - valueRange.start).amount
        // Percent per measurement unit; values 0..50 onto percent 0..100 give 2, so measurement 10
        // maps to 20.
        val valuePerPercentUnit = (percentRange.endInclusive - percentRange.start) / (valueRange.endInclusive - valueRange.start).amount
        val percent = percentRange.start + valueDelta * valuePerPercentUnit
        // Colour comes from the percent, not the raw measurement.
        val color = parameterColorProvider.provide(percent)
        return ParameterPresentation(percent, color)
    }
}
