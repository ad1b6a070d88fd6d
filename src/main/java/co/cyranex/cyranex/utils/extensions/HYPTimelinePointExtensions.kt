/*
 * Turns timeline points into forecast points and into the entry list that the now graph draws.
 * createNowGraphChartDataSet keeps points inside a remote-config minute window, with a premium or
 * default limit. It folds them through PointsAccumulator so runs of equal precipitation amount
 * collapse via reducePoints, then maps each kept point with createNowcastGraphChartEntry,
 * measuring times from the first kept point. Points without precipitation data yield no entry, and
 * a result whose amounts are all zero comes back empty.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.views.nowGraphView.NowGraphChartEntry
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.differenceInMilliseconds
import co.cyranex.core.extensions.minutesIntervalSinceNow
import co.cyranex.core.models.enterpriseApi.getMinMaxByType
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.presentationmapper.PrecipitationParameter

import java.util.Date

/**
 * Copies each shared field across; only the weather code is wrapped, in HYPResponseValue.
 */
fun HYPTimelinePoint.toHYPForecastPoint() = HYPForecastPoint(
    temperature = temperature,
    precipitation = precipitation,
    precipitationType = precipitationType,
    clouds = clouds,
    wind = wind,
    windDirection = windDirection,
    feelsLike = feelsLike,
    humidity = humidity,
    weatherCodeResponseValue = HYPResponseValue(weatherCode),
    pressure = pressure,
    dewpoint = dewpoint,
    visibility = visibility,
    airQuality = airQuality,
    observationTime = observationTime,
    sunrise = sunrise,
    sunset = sunset
)


fun List<HYPTimelinePoint>.createNowGraphChartDataSet(
    weatherParameterMapper: IWeatherParameterMapper,
    isPremiumUser: Boolean
): List<NowGraphChartEntry> {
    val entries = mutableListOf<NowGraphChartEntry>()

    val futureMinutes =
        if (isPremiumUser) RemoteConfigManager.config.nowcastFutureMinutesPremium
        else RemoteConfigManager.config.nowcastFutureMinutesDefault

    // Points with no observation time fail this filter, since isMinutesIntervalSinceNowLessThan
    // returns false for them.
    val nowcastPoints = this.filter {
        it.isMinutesIntervalSinceNowLessThan(futureMinutes)
    }

    if (nowcastPoints.isNullOrEmpty())
        return emptyList()

    var isGraphHasData = false
    val nowTime = nowcastPoints[0].observationTime.value
    val precipitationHYPMeasurementRange =
        nowcastPoints.getMinMaxByType(WeatherDataType.Precipitation)?.let {
            HYPMeasurementRange(it.minHYPMeasurement, it.maxHYPMeasurement)
        }

    // Fewer than two points cannot seed the accumulator below, which reads indices 0 and 1.
    if (nowTime == null || precipitationHYPMeasurementRange == null || nowcastPoints.size < 2)
        return emptyList()

    // The fold starts with point 1 as the open run and walks from index 2, so sublist index i is
    // list index i + 2. With amounts 0,0,0,0,1,1,2,2,2,2 the runs [p1..p3], [p4,p5] and [p6..p8]
    // reduce to p2, p5 and p7, and the last point p9 is kept as is.
    nowcastPoints.subList(2, nowcastPoints.size).foldIndexed(
        PointsAccumulator(
            previous = nowcastPoints[0],
            current = nowcastPoints[1]
        )
    ) { index, accumulator, point ->
        when {
            // Only the final point reaches this branch: the open run is flushed and the final
            // point is kept unreduced.
            index + 2 >= nowcastPoints.lastIndex -> {
                accumulator.done.addAll(accumulator.current.reducePoints())
                accumulator.done.add(point)
                accumulator.current.clear()
            }
            // A point whose amount equals the open run's last amount extends the run; two null
            // precipitations also count as equal.
            accumulator.current.lastOrNull()?.precipitation?.amount == point.precipitation?.amount -> {
                accumulator.current.add(point)
            }
            else -> {
                // A changed amount closes the run, keeps its reduced points and starts a new run
                // with this point.
                accumulator.done.addAll(accumulator.current.reducePoints())
                accumulator.current.clear()
                accumulator.current.add(point)
            }
        }

        accumulator
    }.done.let { donePoints ->
        if (donePoints.contains(nowcastPoints.last()).not()) {
            donePoints.add(nowcastPoints.last())
        }
        // Entries are indexed by entries.size, so indices stay contiguous when a point yields no
        // entry.
        for (point in donePoints) {
            point.createNowcastGraphChartEntry(
                precipitationHYPMeasurementRange,
                entries.size,
                weatherParameterMapper,
                nowTime
            )?.let {
                entries.add(it)
                if (it.originalValue > 0) {
                    isGraphHasData = true
                }
            }
        }

        return if (isGraphHasData == false)
            emptyList()
        else
            entries.toList()
    }
}

/**
 * scaledValue comes from the mapper given the type, amount and min-max range, originalValue is the
 * raw amount, and relativeTimeMilliseconds falls back to 0 when the observation time is null.
 */
fun HYPTimelinePoint.createNowcastGraphChartEntry(
    precipitationHYPMeasurementRange: HYPMeasurementRange?,
    index: Int,
    weatherParameterMapper: IWeatherParameterMapper,
    nowTime: Date
): NowGraphChartEntry? {
    return if (precipitationHYPMeasurementRange != null && precipitation != null && precipitationType?.value != null) {
        NowGraphChartEntry(
            scaledValue = weatherParameterMapper.map(
                PrecipitationParameter(
                    precipitationType?.value!!,
                    precipitation!!,
                    precipitationHYPMeasurementRange
                )
            ),
            originalValue = precipitation!!.amount.toFloat(),
            weatherUnits = precipitation!!.units,
            index = index,
            precipitationType = precipitationType?.value!!,
            actualDate = observationTime.value,
            relativeTimeMilliseconds = observationTime.value?.differenceInMilliseconds(nowTime)
                ?: 0,
            imageResource = weatherCodeImage
        )
    } else {
        null
    }
}

/**
 * Returns false for a null observation time; otherwise the interval must be strictly below
 * maxMinutes.
 */
fun HYPTimelinePoint.isMinutesIntervalSinceNowLessThan(maxMinutes: Long): Boolean {
    return observationTime.value?.minutesIntervalSinceNow()?.let {
        it < maxMinutes
    } ?: false
}

// Collects consecutive points with equal precipitation amounts ("current")
// and the points already kept after reducing each finished group ("done").
private data class PointsAccumulator(
    val previous: HYPTimelinePoint,
    val current: MutableList<HYPTimelinePoint>,
    val done: MutableList<HYPTimelinePoint> = mutableListOf()
) {
    constructor(previous: HYPTimelinePoint, current: HYPTimelinePoint) : this(
        previous,
        mutableListOf(current)
    )
}


// Reduces a group of points:
// fewer than 2 points - the group is kept as is,
// more than 7 points - the 4th point and the 4th point from the end are kept,
// otherwise - only the middle point is kept.
private fun List<HYPTimelinePoint>.reducePoints(): List<HYPTimelinePoint> {
    return when {
        size < 2 -> this
        // Example: a run of 8 keeps indices 3 and 4, a run of 10 keeps 3 and 6; a run of 2 keeps
        // index 1 and a run of 5 keeps index 2.
        size > 7 -> listOf(this[3], this[size - 4])
        else -> listOf(this[size / 2])
    }
}
