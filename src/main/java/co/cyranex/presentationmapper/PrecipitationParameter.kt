/*
 * A WeatherParameter whose type is always WeatherDataType.Precipitation and which also carries a
 * PrecipitationType. The amount and range are passed unchanged to measurement and valueRange.
 */
package co.cyranex.presentationmapper

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.HYPMeasurementRange

class PrecipitationParameter(val precipitationType: PrecipitationType,
                             precipitationAmount: HYPMeasurement,
                             precipitationRange: HYPMeasurementRange)
    : WeatherParameter(WeatherDataType.Precipitation, precipitationAmount, precipitationRange)
