/*
 * Holds day and night point lists; isDayOrNightEmpty is true when either list is empty.
 */
package co.cyranex.core.common

import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements

class DayNightPoints<out T : IHasWeatherMeasurements>(
    val day: List<T>,
    val night: List<T>
) {
    val isDayOrNightEmpty: Boolean
        get() = day.isEmpty() || night.isEmpty()
}
