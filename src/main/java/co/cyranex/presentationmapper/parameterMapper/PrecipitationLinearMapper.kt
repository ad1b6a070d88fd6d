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
        valueRange: HYPMeasurementRange,
        percentRange: DoubleRange,
        private val precipitationTypes: Array<PrecipitationType>,
        parameterColorProvider: IParameterColorProvider
): LinearMapper(
        weatherDataType = WeatherDataType.Precipitation,
        valueRange = valueRange,
        percentRange = percentRange,
        parameterColorProvider = parameterColorProvider
) {
    override fun map(weatherParameter: WeatherParameter): ParameterPresentation? {
        // This check must come first, since precipitationType exists only on
        // PrecipitationParameter.
        if (weatherParameter !is PrecipitationParameter) return null
        // Only the listed precipitation types are mapped, so one value range can serve specific
        // types.
        if (!precipitationTypes.contains(weatherParameter.precipitationType)) {
            return null
        }
        // The base class still checks the data type and the value range.
        return super.map(weatherParameter)
    }
}
