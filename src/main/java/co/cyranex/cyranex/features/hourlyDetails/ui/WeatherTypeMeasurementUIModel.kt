/*
 * Bundles one weather data type's display parameters, an optional measurement and a
 * primary-pollutant flag (false unless given) into one list item.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType

class WeatherTypeMeasurementUIModel(
    val parameterData: ParameterUIModel,
    val dataType: WeatherDataType,
    val measurement: HYPMeasurement?,
    val isPrimaryPollutant: Boolean = false
)
