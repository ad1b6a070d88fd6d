/*
 * Maps hours to four six-hour parts of the day, then splits hourly points into day and night
 * lists, keeping input order in each.
 */
package co.cyranex.core.common

import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import kotlin.ranges.IntRange

enum class PartOfDay(val hoursRange: IntRange) {
    Morning(IntRange(6, 11)),
    Afternoon(IntRange(12, 17)),
    Evening(IntRange(18, 23)),
    Night(IntRange(0, 5));
    /**
     * Only Morning and Afternoon count as day, so hours 6 through 17 are day.
     */
    val isDay get() = this ==Morning || this == Afternoon

    companion object {
        fun getPartOfDayForHour(hourOfTheDay: Int) =
            values().firstOrNull { hourOfTheDay in it.hoursRange } ?: Morning

        fun <T : IHasWeatherMeasurements> filterByDayNight(distinctHourlyPointsByDate: List<T>): DayNightPoints<T> {
            val dayPoints = mutableListOf<T>()
            val nightPoints = mutableListOf<T>()
            for (point in distinctHourlyPointsByDate)
                if (getPartOfDayForHour(point.hourOfDay).isDay)
                    dayPoints.add(point)
                else
                    nightPoints.add(point)
            return DayNightPoints(dayPoints, nightPoints)
        }
    }
}
