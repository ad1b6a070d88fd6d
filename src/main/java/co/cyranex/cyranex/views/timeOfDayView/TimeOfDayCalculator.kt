package co.cyranex.cyranex.views.timeOfDayView

import co.cyranex.cyranex.utils.extensions.getWeatherCodeCategory
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.extensions.daysCountSince
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Units of a time-of-day temperature whose first point carries none.
 */
private val FALLBACK_TEMPERATURE_UNITS = WeatherUnits.Celsius

class TimeOfDayCalculator : ITimeOfDayCalculator {
    override suspend fun calculateTimesOfDayFor(
        measurementsPoints: List<MeasurementsForTimeOfDay>,
        timesOfDayAmount: Int,
        referenceDay: Date
    ): List<TimeOfDayPoint> = withContext(Dispatchers.Default) {
        val timesOfDay: MutableList<TimeOfDayAndItsPoints> = mutableListOf()

        // Group consecutive forecast points by their time of day, up to the requested amount of groups
        for (measurementsPoint in measurementsPoints) {
            // Points whose time is null are skipped without closing the current group, so they
            // never split a run of the same time of day.
            val timeOfDayForForecastPoint =
                TimeOfDay.getTimeOfDayForHour(measurementsPoint.observationTime.value) ?: continue
            // Only consecutive points are merged, so today's Morning and tomorrow's Morning become
            // separate groups.
            if (timesOfDay.lastOrNull()?.timeOfDay == timeOfDayForForecastPoint) {
                addForecastPointForExistingTimeOfDay(measurementsPoint, timesOfDay)
            } else {
                // The limit is checked only when a new group would start, so the last group still
                // collects all its points; an amount of zero or less returns an empty list.
                if (timesOfDay.size >= timesOfDayAmount) {
                    break
                }
                addNewTimeOfDay(timeOfDayForForecastPoint, measurementsPoint, timesOfDay)
            }
        }

        mapTimesOfDaysToTimeOfDayPoints(timesOfDay, referenceDay)
    }

    /*
        Converts each time of day group into a TimeOfDayPoint
    */
    private fun mapTimesOfDaysToTimeOfDayPoints(
        timesOfDay: MutableList<TimeOfDayAndItsPoints>,
        referenceDay: Date
    ) = timesOfDay.map { timeOfDayAndItsPoints ->
        timeOfDayAndItsPoints.toTimeOfDayPoint(referenceDay)
    }

    /*
        Adds the forecast point to the last time of day group
    */
    private fun addForecastPointForExistingTimeOfDay(
        measurementsPoint: MeasurementsForTimeOfDay,
        timesOfDay: MutableList<TimeOfDayAndItsPoints>
    ) {
        timesOfDay.last().measurementsPoints.add(measurementsPoint)
    }

    private fun addNewTimeOfDay(
        timeOfDayForForecastPoint: TimeOfDay,
        measurementsPoint: MeasurementsForTimeOfDay,
        timesOfDay: MutableList<TimeOfDayAndItsPoints>
    ) {
        timesOfDay.add(
            TimeOfDayAndItsPoints(
                timeOfDay = timeOfDayForForecastPoint,
                measurementsPoints = mutableListOf(measurementsPoint)
            )
        )
    }

    private class TimeOfDayAndItsPoints(
        val timeOfDay: TimeOfDay,
        val measurementsPoints: MutableList<MeasurementsForTimeOfDay>
    )

    private fun TimeOfDayAndItsPoints.toTimeOfDayPoint(referenceDay: Date): TimeOfDayPoint {
        /**
         * Every group is created with at least one point, so these starting values are always
         * replaced. A null temperature counts as 0.0 and can pull the min or max toward zero.
         */
        var temperatureMin = Int.MAX_VALUE.toDouble()
        var temperatureMax = Int.MIN_VALUE.toDouble()
        var precipitationProbability = 0.0
        val weatherCodeCategories: MutableMap<WeatherCodeCategory, Int> = mutableMapOf()

        measurementsPoints.forEach { measurementsPoint ->
            temperatureMin = min(measurementsPoint.temperature?.amount ?: 0.0, temperatureMin)
            temperatureMax = max(measurementsPoint.temperature?.amount ?: 0.0, temperatureMax)

            // The group shows its highest probability; a null probability counts as 0.0.
            precipitationProbability = max(
                precipitationProbability,
                measurementsPoint.precipitationProbability?.amount ?: 0.0
            )

            val weatherCodeCategory = measurementsPoint.weatherCode.getWeatherCodeCategory()
            weatherCodeCategories[weatherCodeCategory] =
                (weatherCodeCategories[weatherCodeCategory] ?: 0) + 1
        }

        return TimeOfDayPoint(
            timeOfDay = timeOfDay,
            weatherCode = getTimeOfDayPointWeatherCode(weatherCodeCategories),
            probabilityOfPrecipitation = HYPMeasurement(precipitationProbability, WeatherUnits.Percent),
            temperature = getTimeOfDayPointTemperature(
                temperatureMin = temperatureMin,
                temperatureMax = temperatureMax,
                timeOfDayAndItsPoints = this@toTimeOfDayPoint
            ),
            dayOffsetFromToday = getDayOffsetFromToday(
                timeOfDay = timeOfDay,
                measurementsPoints = measurementsPoints,
                referenceDay = referenceDay
            ),
            observationTime = measurementsPoints[0].observationTime
        )
    }

    /**
     * The map is never empty because each group has at least one point, so first() cannot throw.
     * Sorting an enum descending puts the highest ordinal first, so ties go to the later category.
     */
    private fun getTimeOfDayPointWeatherCode(weatherCodeCategories: Map<WeatherCodeCategory, Int>): WeatherCode {
        var maxCount = 0
        val weatherCodeCategoriesWithMaxCount: MutableList<WeatherCodeCategory> = mutableListOf()
        weatherCodeCategories.forEach { (weatherCodeType, count) ->
            /*
                if: there are more forecast points for this weather code category
                else if:  there the same amount of forecast points in the day for this weather code
                    category. We will return the most severe weather condition which would be the
                    weatherCodeCategory with the highest enum ordinal
            */
            if (count > maxCount) {
                maxCount = count
                weatherCodeCategoriesWithMaxCount.clear()
                weatherCodeCategoriesWithMaxCount.add(weatherCodeType)
            } else if (count == maxCount) {
                weatherCodeCategoriesWithMaxCount.add(weatherCodeType)
            }
        }

        /*
            for example, we might have a day with the following status: ["Precipitation", "Ice",
            "Ice", "Ice"]. The weather code for this day would be "Ice" as it's the most common
            status for that day and the more severe one. If we have ["Precipitation", "Cloudy"], the
            weather code for that day would be Precipitation (which is the most severe one)
        */
        return weatherCodeCategoriesWithMaxCount
            .sortedByDescending { it }
            .first().matchingWeatherCode
    }

    private fun getDayOffsetFromToday(
        timeOfDay: TimeOfDay, measurementsPoints: MutableList<MeasurementsForTimeOfDay>, referenceDay: Date
    ): Int {
        // Grouped points always have a non-null time because null times were skipped earlier, so
        // the early return of 0 is not reached from calculateTimesOfDayFor.
        val firstForecastPointDate =
            measurementsPoints.first().observationTime.value ?: return 0
        var currentDayDiff = firstForecastPointDate.daysCountSince(referenceDay)

        // if the current time is already night, tomorrow night starts off the group timeOfDays
        val currentTimeOfDay = TimeOfDay.getTimeOfDayForHour(referenceDay)
        // For example, with a reference time of 03:00 (Night), every group is shifted one day
        // forward, and Night groups are then shifted back by the rule below.
        if (currentTimeOfDay === TimeOfDay.Night) {
            currentDayDiff += 1
        }

        /*
            for night time weather, we don't count the current day as a reference for the diff. We
            always start counting from the next of day. For example, if we are querying between
            18:00 today and 06:00 tomorrow, and we have afternoon/evening/night of "today" along
            with morning/afternoon of tomorrow, the night time weather belongs to tomorrow.
         */
        return if (timeOfDay === TimeOfDay.Night && currentDayDiff > 0) {
            currentDayDiff - 1
        } else currentDayDiff
    }

    private fun getTimeOfDayPointTemperature(
        temperatureMin: Double, temperatureMax: Double, timeOfDayAndItsPoints: TimeOfDayAndItsPoints
    ) = HYPMeasurement(
        amount = when (timeOfDayAndItsPoints.timeOfDay) {
            // Night shows the minimum temperature, every other time of day the maximum
            TimeOfDay.Night -> temperatureMin
            // The units come from the first point only, with FALLBACK_TEMPERATURE_UNITS used when
            // that point has no temperature.
            TimeOfDay.Morning, TimeOfDay.Afternoon,
            TimeOfDay.Evening -> temperatureMax
        },
        units = timeOfDayAndItsPoints.measurementsPoints[0].temperature?.units
            ?: FALLBACK_TEMPERATURE_UNITS
    )
}
