/*
 * Pairs a day summary and a night summary of the same measurement type.
 */
package co.cyranex.core.common

import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements

class DayNightForecastSummary<out T : IHasWeatherMeasurements>(
    val day: ForecastSummary<T>,
    val night: ForecastSummary<T>
)
