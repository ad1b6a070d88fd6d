/*
 * Filters hourly forecast points to a time window and splices synthetic sunrise and sunset points
 * into the hourly list. datesOfDay builds the window with Calendar in the default time zone, and
 * datesOfTodayWithoutNow narrows it to start at the current hour. addSunsetSunrise finds where the
 * sun events fall among the hourly points and inserts points from toSunrisePoint or toSunsetPoint,
 * whose measurements come from getRelativeForUnit interpolating between neighbouring points.
 * Synthetic points carry a sunrise or a sunset date but no observation time, which is what
 * isSunrisePoint and isSunsetPoint test for, and datesOfDay keeps them by that event date.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context

import co.cyranex.cyranex.utils.SunUtils
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.extensions.convertToDateAndHourMinuteOnly
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.getHour
import co.cyranex.core.extensions.millisecondsToMinutes
import co.cyranex.core.models.publicApi.HYPForecastPoint

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.math.max
import kotlin.math.min

private const val NOT_FOUND = -1

fun List<HYPForecastPoint>.datesOfTodayWithoutNow(): List<HYPForecastPoint> {

    // Uses the moment one millisecond after now, and datesOfDay then truncates its hour to minute
    // zero, so the window starts at the top of the current hour.
    val justAfterNow = Date(SystemDate.now().time + 1)
    return datesOfDay(day = justAfterNow, startHour = justAfterNow.getHour())
}

/**
 * With the defaults, the window runs from 06:00 on the given day to 05:59:59.999 on the next day.
 */
fun List<HYPForecastPoint>.datesOfDay(
    day: Date,
    startHour: Int = 6,
    endHour: Int = 5
): List<HYPForecastPoint> {

    val startTime = Calendar
        .getInstance()
        .apply {
            time = day
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    val endTime = Calendar
        .getInstance()
        .apply {
            time = day
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, endHour)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time

    val timeRange = startTime..endTime

    // Keeps a regular point by its observation time, and a synthetic sunrise or sunset point by
    // its event date; both range ends are inclusive.
    return filter {
        isDateResponseValueInRange(it.observationTime, timeRange)
                || (it.isSunrisePoint() && isDateResponseValueInRange(it.sunrise, timeRange))
                || (it.isSunsetPoint() && isDateResponseValueInRange(it.sunset, timeRange))
    }
}

fun List<HYPForecastPoint>.addSunsetSunrise(timeZone: TimeZone = TimeZone.getDefault()): List<HYPForecastPoint> {

    // Returns the list unchanged when the zone's offset is not whole hours, for example +05:30
    // gives 19800 % 3600 = 1800.
    if (timeZone.rawOffsetInSeconds % 3600 != 0)
        return this

    // Takes the sunrise and sunset of the first point that carries both, and applies them to the
    // whole list.
    val pointInList = this.firstOrNull { point -> point.sunrise != null && point.sunset != null } ?: return this

    val sunriseDate = pointInList.sunrise?.value ?: return this
    val sunsetDate = pointInList.sunset?.value ?: return this

    // Match keys are the event time truncated to the hour and advanced by addHour, compared below
    // against each point's observation time converted with convertToDateAndHourMinuteOnly.
    val sunriseFormat = sunriseDate.convertToDateAndHourOnly().addHour()
    val sunsetFormat = sunsetDate.convertToDateAndHourOnly().addHour()

    var sunriseSunsetIndexes: Pair<Int, Int> = NOT_FOUND to NOT_FOUND

    forEachIndexed { index, point ->

        val time = point.observationTime?.value ?: return@forEachIndexed
        val observationTimeFormat = time.convertToDateAndHourMinuteOnly()

        val (sunriseIndex, sunsetIndex) = sunriseSunsetIndexes

        // The index check records only the first matching point for each event.
        if (observationTimeFormat == sunriseFormat && sunriseIndex < 0) {
            sunriseSunsetIndexes = index to sunsetIndex
        }
        if (observationTimeFormat == sunsetFormat && sunsetIndex < 0) {
            sunriseSunsetIndexes = sunriseSunsetIndexes.first to index
        }
    }

    val (sunriseIndex, sunsetIndex) = sunriseSunsetIndexes

    if (sunriseIndex == NOT_FOUND && sunsetIndex == NOT_FOUND)
        return this

    val updatedList = this.toMutableList()

    if (sunriseIndex >= 0) {

        // The interpolation source is computed before insertion and covers the point before the
        // match and the match itself: index 5 gives subList(4, 6). At index 0 only the matched
        // point is used, and when the match is the last element the clamped end leaves only the
        // point before it.
        updatedList.add(
            sunriseIndex,
            updatedList
                .subList(
                    max(sunriseIndex - 1, 0),
                    min(sunriseIndex + 1, updatedList.lastIndex)
                )
                .toSunrisePoint(sunriseDate)
        )
    }

    if (sunsetIndex >= 0) {

        // Shift past the sunrise point inserted before it
        val sunsetIndex = sunsetIndex + if (sunriseIndex >= 0 && sunsetIndex > sunriseIndex) 1 else 0

        updatedList.add(
            sunsetIndex,
            updatedList
                .subList(
                    max(sunsetIndex - 1, 0),
                    min(sunsetIndex + 1, updatedList.lastIndex)
                )
                .toSunsetPoint(sunsetDate)
        )
    }

    // Returns a new list when a point was inserted; otherwise the receiver itself.
    return updatedList
}

fun List<HYPForecastPoint>.toSunrisePoint(sunriseDate: Date): HYPForecastPoint {

    return toSunriseSunsetPoint(sunriseDate, true)
}

fun List<HYPForecastPoint>.toSunsetPoint(sunsetDate: Date): HYPForecastPoint {

    return toSunriseSunsetPoint(sunsetDate, false)
}

// Builds a point with measurements interpolated between the surrounding points at eventDate
private fun List<HYPForecastPoint>.toSunriseSunsetPoint(
    eventDate: Date,
    isSunrise: Boolean
) = HYPForecastPoint(
    getRelativeForUnit(WeatherDataType.Temperature, eventDate),
    getRelativeForUnit(WeatherDataType.Precipitation, eventDate),
    HYPResponseValue(null),
    getRelativeForUnit(WeatherDataType.PrecipitationProbability, eventDate),
    getRelativeForUnit(WeatherDataType.Clouds, eventDate),
    getRelativeForUnit(WeatherDataType.Wind, eventDate),
    getRelativeForUnit(WeatherDataType.WindDirection, eventDate),
    getRelativeForUnit(WeatherDataType.FeelsLike, eventDate),
    getRelativeForUnit(WeatherDataType.Humidity, eventDate),
    HYPResponseValue(null),
    getRelativeForUnit(WeatherDataType.Pressure, eventDate),
    getRelativeForUnit(WeatherDataType.Dewpoint, eventDate),
    getRelativeForUnit(WeatherDataType.Visibility, eventDate),
    getRelativeForUnit(WeatherDataType.AirQuality, eventDate),
    HYPResponseValue(null),
    HYPResponseValue(if (isSunrise) eventDate else null),
    HYPResponseValue(if (!isSunrise) eventDate else null)
)

/**
 * Returns 0 for a point that is neither a sunrise nor a sunset point.
 */
fun HYPForecastPoint.getSunsetSunriseWeatherIcon(context: Context): Int = when {
    isSunrisePoint() -> SunUtils.getSunriseImageResource(context)
    isSunsetPoint() -> SunUtils.getSunsetImageResource(context)
    else -> 0
}

// Linearly interpolates the measurement at eventTime between the first and last points
fun List<HYPForecastPoint>.getRelativeForUnit(
    weatherDataType: WeatherDataType,
    eventTime: Date
): HYPMeasurement? {

    // An empty list gives null; a single point gives its own measurement without interpolation.
    if (size <= 1) {
        return firstOrNull()?.measurementForType(
            weatherDataType = weatherDataType
        )
    }

    val firstPoint = first()
    val lastPoint = last()

    val firstPointTime = first().observationTime?.value ?: return null
    val lastPointTime = last().observationTime?.value ?: return null
    // A missing observation time or measurement at either end yields null for this type.
    val firstValue = firstPoint.measurementForType(weatherDataType) ?: return null
    val lastValue = lastPoint.measurementForType(weatherDataType) ?: return null

    val diffBetweenPoints = lastValue.amount - firstValue.amount
    val minutesBetweenPoints = (lastPointTime.time - firstPointTime.time).millisecondsToMinutes()
    val minutesFromCurrentTimeToEvent = (eventTime.time - firstPointTime.time).millisecondsToMinutes()

    // For example, 0 at 06:00 and 60 at 07:00 with the event at 06:30 gives 0 + (60 / 60) * 30 =
    // 30; units are taken from the first point.
    val newAmount = firstValue.amount + ((diffBetweenPoints / minutesBetweenPoints) * minutesFromCurrentTimeToEvent)

    return HYPMeasurement(
        amount = newAmount,
        units = firstValue.units
    )
}


fun HYPForecastPoint.isSunriseOrSunsetPoint() = isSunrisePoint() || isSunsetPoint()

fun HYPForecastPoint.isSunrisePoint(): Boolean {

    // Any point with an observation time fails this test, so only points without one that hold a
    // sunrise date alone qualify.
    return observationTime?.value == null && sunrise?.value != null && sunset?.value == null
}

fun HYPForecastPoint.isSunsetPoint(): Boolean {

    return observationTime?.value == null && sunset?.value != null && sunrise?.value == null
}

/**
 * Prefers the sunrise date when both are set.
 */
fun HYPForecastPoint.getSunsetSunriseDate() = sunrise?.value ?: sunset?.value

private fun isDateResponseValueInRange(
    dateResponseValue: HYPResponseValue<Date>?,
    dateRange: ClosedRange<Date>
): Boolean {

    // A missing wrapper or a null value counts as outside the range.
    val responseValue = dateResponseValue?.value ?: return false

    return dateRange.contains(responseValue)
}
