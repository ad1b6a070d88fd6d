/*
 * Open base that holds a weather data type, its measurement and a measurement range for mappers to
 * read.
 */
package co.cyranex.presentationmapper

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.range.HYPMeasurementRange

open class WeatherParameter(val weatherDataType: WeatherDataType,
                            val measurement: HYPMeasurement,
                            val valueRange: HYPMeasurementRange)
