/*
 * Selects hourly forecast points that fall in a day window running from a start hour to the end of
 * an end hour on the following day, and finds the minimum and maximum of one measurement type
 * across points. The helpers for today or for a given moment both go through hoursOfDay.
 * getMinMaxByType folds over a mutable accumulator and keeps only the points that carry the
 * requested measurement.
 */
package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.getHour
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Calendar
import java.util.Date

const val DEFAULT_START_HOUR = 6
const val DEFAULT_END_HOUR = 5

/**
 * With the defaults, day D gives D 06:00:00.000 through D+1 05:59:59.999 inclusive, which covers
 * 24 whole hours.
 */
fun Array<HYPForecastPoint>.hoursOfDay(
    dayReferenceDate: Date,
    startHour: Int = DEFAULT_START_HOUR,
    endHour: Int = DEFAULT_END_HOUR
): List<HYPForecastPoint> {
    // The Calendar uses the default time zone, so the window's hours are local hours.
    val startDate = Calendar.getInstance().also {
        it.time = dayReferenceDate
        it.set(Calendar.HOUR_OF_DAY, startHour)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
    }
    // The range ends on the following day, at the end of endHour
    val endDate = Calendar.getInstance().also {
        it.time = dayReferenceDate
        it.add(Calendar.DAY_OF_MONTH, 1);
        it.set(Calendar.HOUR_OF_DAY, endHour)
        it.set(Calendar.MINUTE, 59)
        it.set(Calendar.SECOND, 59)
        it.set(Calendar.MILLISECOND, 999)
    }
    // The Date range is closed, so points exactly on either boundary are kept.
    return this.filter { (startDate.time..endDate.time).contains(it.observationTime.value) }
}

fun Array<HYPForecastPoint>.hoursOfToday(): List<HYPForecastPoint> {
    return hoursSinceDateAndTime(SystemDate.now())
}

fun Array<HYPForecastPoint>.hoursSinceDateAndTime(dayReferenceDate: Date): List<HYPForecastPoint> {
    // A reference of 14:30 gives 14:00 that day through 05:59:59.999 next day, so the current
    // hour's point stays even though its minutes are zeroed.
    return hoursOfDay(dayReferenceDate, dayReferenceDate.getHour())
}

/**
 * Returns null when no point carries the measurement, including for an empty list.
 */
fun List<IHasWeatherMeasurements>.getMinMaxByType(weatherDataType: WeatherDataType): MinMaxHYPMeasurements? {
    // The same accumulator object is mutated and passed on at every step.
    val minMaxForecastPoints = fold(
        initial = NullableMinMaxHYPMeasurements(),
        operation = { acc, forecastPoint ->
            updateMinMaxMeasurementsForPoint(forecastPoint, weatherDataType, acc)
            acc
        }
    )

    val min = minMaxForecastPoints.minHYPMeasurement
    val max = minMaxForecastPoints.maxHYPMeasurement
    return if (min == null || max == null) null else MinMaxHYPMeasurements(
        minHYPMeasurement = min,
        maxHYPMeasurement = max
    )
}

private fun updateMinMaxMeasurementsForPoint(
    hypPoint: IHasWeatherMeasurements,
    weatherDataType: WeatherDataType,
    accumulatedMinMaxHYPMeasurements: NullableMinMaxHYPMeasurements,
) {
    // Points without this measurement are skipped without touching the accumulator.
    val currentMeasurement = hypPoint.measurementForType(weatherDataType) ?: return

    // A strict comparison means equal values keep the earliest point's measurement.
    if (accumulatedMinMaxHYPMeasurements.minHYPMeasurement == null ||
        currentMeasurement < accumulatedMinMaxHYPMeasurements.minHYPMeasurement!!
    ) {
        accumulatedMinMaxHYPMeasurements.minHYPMeasurement = currentMeasurement
    }

    if (accumulatedMinMaxHYPMeasurements.maxHYPMeasurement == null ||
        currentMeasurement > accumulatedMinMaxHYPMeasurements.maxHYPMeasurement!!
    ) {
        accumulatedMinMaxHYPMeasurements.maxHYPMeasurement = currentMeasurement
    }
}
