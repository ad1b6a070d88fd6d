/*
 * Picks the min or the max side of a daily point's measurement for a weather type, which feeds the
 * daily measurement rows. When there is no min/max pair, or the chosen side is null, the plain
 * measurement is returned instead, and it may itself be null.
 */
@file:JvmName("ParameterUIModelKt")

package co.cyranex.cyranex.features.dailyDetails.ui

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

// Falls back to the plain measurement when no min/max value is available.
internal fun HYPDailyForecastPoint.getMeasurementByMinMax(weatherDataType: WeatherDataType,
                                                          minMaxValue: MinMaxValue): HYPMeasurement? {
  return when (minMaxValue) {
    MinMaxValue.Min -> getMinMaxMeasurements(weatherDataType)?.minHYPMeasurement
            ?: measurementForType(weatherDataType)
    MinMaxValue.Max -> getMinMaxMeasurements(weatherDataType)?.maxHYPMeasurement
            ?: measurementForType(weatherDataType)
  }
}
