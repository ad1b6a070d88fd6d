/*
 * Restricts the linear mapping to precipitation parameters whose precipitation type appears in the
 * given array. Anything else yields null before the shared linear math runs, and the superclass
 * call fixes the data type to precipitation.
 */
package co.cyranex.presentationmapper.parameterMapper

import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.DoubleRange
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.ParameterPresentation
import co.cyranex.presentationmapper.PrecipitationParameter
import co.cyranex.presentationmapper.WeatherParameter
import co.cyranex.presentationmapper.parameterColorProviders.IParameterColorProvider

class PrecipitationLinearMapper(
        range: HYPMeasurementRange,
        resultRange: DoubleRange,
        private val precipitationsTypesToFilter: Array<PrecipitationType>,
        colorProvider: IParameterColorProvider
): LinearMapper(
        valueType = WeatherDataType.Precipitation,
        range = range,
        resultRange = resultRange,
        colorProvider = colorProvider
) {
    override fun map(weatherParameter: WeatherParameter): ParameterPresentation? {
        // The type check is needed because the precipitation type exists only on
        // PrecipitationParameter.
        if (weatherParameter !is PrecipitationParameter) return null
        // An empty array rejects every parameter.
        if (!precipitationsTypesToFilter.contains(weatherParameter.precipitationType)) {
            return null
        }
        return super.map(weatherParameter)
    }
}
