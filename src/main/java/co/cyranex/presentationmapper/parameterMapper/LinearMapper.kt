/*
 * Maps a measurement of one data type linearly from a measurement range onto a result range, then
 * asks the color provider for a color keyed on the mapped value. Mismatched types and out-of-range
 * measurements yield null.
 */
package co.cyranex.presentationmapper.parameterMapper

import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.DoubleRange
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.ParameterPresentation
import co.cyranex.presentationmapper.WeatherParameter
import co.cyranex.presentationmapper.parameterColorProviders.IParameterColorProvider

open class LinearMapper(
        private val valueType: WeatherDataType,
        private val range: HYPMeasurementRange,
        private val resultRange: DoubleRange,
        private val colorProvider: IParameterColorProvider
): IParameterMapper {
    override fun map(weatherParameter: WeatherParameter):ParameterPresentation? {
        if (weatherParameter.weatherDataType != valueType) return null
        // Out-of-range measurements get no presentation rather than a percent outside
        // resultRange.
        if (!range.contains(weatherParameter.measurement)) return null
        val valueDelta = (weatherParameter.measurement - range.start).amount
        // The scale factor is the result span over the measurement span. For example, range 0..50
        // onto 0..100 gives 2 per unit, so a measurement of 20 maps to 40.
        val valuePerPercentUnit = (resultRange.endInclusive - resultRange.start) / (range.endInclusive - range.start).amount
        val percent = resultRange.start + valueDelta * valuePerPercentUnit
        val color = colorProvider.provide(percent)
        return ParameterPresentation(percent, color)
    }
}
