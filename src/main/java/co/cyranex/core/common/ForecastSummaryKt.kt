package co.cyranex.core.common

import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.extensions.addHour

/** Calculate day DayNightForecastSummary with these points.
 * @return Null if don't exist day or night data*/
fun <T : IHasWeatherMeasurements> List<T>.getDayNightForecastSummaries(): DayNightForecastSummary<T>? {
    val dayNight = PartOfDay.filterByDayNight(this)
    // Both summaries are built, so an empty day or night half would throw; this returns null
    // instead.
    return if (dayNight.isDayOrNightEmpty) null
    else DayNightForecastSummary(
        day = ForecastSummary(points = dayNight.day),
        night = ForecastSummary(points = dayNight.night)
    )
}

/**Indicate that exist a data in every hour in a day (24 hours)*/
fun <T : IHasWeatherMeasurements> List<T>.hasAllHoursInDay(): Boolean {

    if (size != 24) return false

    // The size check means reduce never sees an empty list. Each point must be exactly one hour
    // after the one before it, so the list order matters.
    this.reduce { acc, point ->
        val expectedObservationTime = acc.observationTime.value?.let { it.addHour() }
        // A null time on both points also counts as a match.
        if (expectedObservationTime != point.observationTime.value) {
            return false
        }

        //This return mean that the next point have to have next time
        point
    }
    return true
}

/**Get a part of day forecast summary map*/
fun <T : IHasWeatherMeasurements> List<T>.getPartOfDayForecastSummaries(): Map<PartOfDay, ForecastSummary<T>> {
    val map = mutableMapOf<PartOfDay, MutableList<T>>()

    for (point in this) {
        val partOfDay = PartOfDay.getPartOfDayForHour(point.hourOfDay)
        map.getOrPut(partOfDay) { mutableListOf() }.add(point)
    }

    val partOfDayForecastSummary = mutableMapOf<PartOfDay, ForecastSummary<T>>()
    for (item in map) {
        partOfDayForecastSummary[item.key] = ForecastSummary(item.value)
    }

    // The keys follow PartOfDay's natural order. Only parts with at least one point appear, so no
    // empty list reaches ForecastSummary.
    return partOfDayForecastSummary.toSortedMap()
}
