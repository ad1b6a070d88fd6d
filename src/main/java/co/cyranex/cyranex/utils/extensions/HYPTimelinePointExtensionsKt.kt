/*
 * Builds the nowcast precipitation chart from timeline points, and converts timeline points to
 * forecast points. createNowGraphChartDataSet keeps only points inside a remote-configured minute
 * window and splits them into runs of equal precipitation amount. reducePoints thins each run, and
 * createNowcastGraphChartEntry turns the surviving points into entries, numbered by position. The
 * result is empty unless at least one entry has a positive originalValue.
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
 *  Creates the chart entries of the nowcast graph
 */
fun List<HYPTimelinePoint>.createNowGraphChartDataSet(
    weatherParameterMapper: IWeatherParameterMapper,
    isPremiumUser: Boolean
): List<NowGraphChartEntry> {
    val nowGraphChartEntries = mutableListOf<NowGraphChartEntry>()

    // The window length comes from remote config, with a separate limit for premium users.
    val maxMinutes = if (isPremiumUser)
        RemoteConfigManager.config.nowcastFutureMinutesPremium
    else
        RemoteConfigManager.config.nowcastFutureMinutesDefault

    // Filter out points with minutes greater than the max minutes
    val points = filter { it.isMinutesIntervalSinceNowLessThan(maxMinutes) }

    // This also happens when every point lacks an observation time, because such points fail the
    // window check.
    if (points.isEmpty()) {
        return emptyList();
    }

    // Observation time of the first point, used as the reference time of the entries
    val firstObservationDate = points[0]?.observationTime?.value

    var atLeastOnePositiveValueAddedToSet = false
    // Min and max are taken over the filtered points only, so each entry's range reflects just the
    // visible window.
    val precipitationMinMax = points.getMinMaxByType(WeatherDataType.Precipitation)
    val precipitationRange = precipitationMinMax?.let {
        HYPMeasurementRange(
            min = it.minHYPMeasurement,
            max = it.maxHYPMeasurement
        )
    }

    // If any of these conditions fails, no entries are added and the function returns an empty
    // list.
    if (firstObservationDate != null && precipitationRange != null && points.size >= 2) {
        // Group consecutive points with equal precipitation and reduce each group
        val reducedPoints = points.subList(2, points.size).foldIndexed(PointsAccumulator(points[0], points[1])) { index, stack, item ->
            run {
                // Last Item
                return@run if (index >= points.lastIndex - 2) {
                    // foldIndexed counts from the start of the sublist, so item is points[index +
                    // 2], and this branch fires only for the final point. For example, with six
                    // points the sublist indexes are 0..3 and lastIndex - 2 is 3. The open run is
                    // flushed in reduced form, and the final point is kept unreduced.
                    stack.done.addAll(reducePoints(stack.current))
                    stack.done.add(item)
                    stack.current.clear()
                    stack
                } else {
                    val peek = stack.current.lastOrNull()
                    // An empty run gives a null peek, which matches an item whose amount is null;
                    // in that case the item simply joins the run.
                    if (peek?.precipitation?.amount == item.precipitation?.amount) {
                        stack.current.add(item)
                        stack
                    } else {
                        // A change in amount closes the run: its reduced points move to done, and
                        // the item starts a new run.
                        stack.done.addAll(reducePoints(stack.current))
                        stack.current.clear()
                        stack.current.add(item)
                        stack
                    }
                }
            }
        }

        val reduced = reducedPoints.done

        // keep last value in reduced points
        if (reduced.contains(points.last()).not()) {
            // Makes the chart end at the last point in the window. contains uses equals, so an
            // equal point already in the list prevents the add.
            reduced.add(points.last())
        }

        // Fill chart entries
        reduced.forEach { point ->
            val item = point.createNowcastGraphChartEntry(
                precipitationRange,
                nowGraphChartEntries.size,
                weatherParameterMapper,
                firstObservationDate
            )

            // A null entry is skipped without using up an index, because the index passed is the
            // current list size, which keeps indices consecutive.
            if (item != null) {
                nowGraphChartEntries.add(item)
                if (item.originalValue > 0) {
                    atLeastOnePositiveValueAddedToSet = true
                }
            }
        }
    }

    // A window whose values are all zero or below produces no chart at all.
    return if (atLeastOnePositiveValueAddedToSet) {
        nowGraphChartEntries.toList() // toList converts it to non mutable list
    } else {
        emptyList()
    }
}

/**
 * Returns null unless the range, the precipitation and the precipitation type value are all
 * present. xAxisVal is this point's observation time measured against nowTime by
 * differenceInMilliseconds, or 0 when the time is missing.
 */
fun HYPTimelinePoint.createNowcastGraphChartEntry(
    precipitationHYPMeasurementRange: HYPMeasurementRange?,
    index: Int,
    weatherParameterMapper: IWeatherParameterMapper,
    nowTime: Date
): NowGraphChartEntry? {
    return if (precipitationHYPMeasurementRange == null || precipitation == null || precipitationType?.value == null) null
    else
        NowGraphChartEntry(
            value = precipitation!!.amount.toFloat(),
            precipitationUnits = precipitation!!.units,
            parameterPresentation = weatherParameterMapper.map(
                parameter = PrecipitationParameter(
                    precipitationType = precipitationType?.value!!,
                    precipitation = precipitation!!,
                    precipitationRange = precipitationHYPMeasurementRange
                )
            ),
            index = index,
            precipitationType = precipitationType?.value!!,
            observationTime = observationTime.value,
            xAxisVal = (observationTime.value)
                ?.let { it.differenceInMilliseconds(nowTime) } ?: 0L,
            weatherCodeImage = weatherCodeImage
        )
}

/**
 * Converts TimeLinePoint object to HYPForecastPoint object
 */
fun HYPTimelinePoint.toHYPForecastPoint(): HYPForecastPoint {
    // Copies the fields one for one; precipitationProbability is always null, and weatherCode is
    // wrapped in HYPResponseValue.
    return HYPForecastPoint(
        temperature = this.temperature,
        precipitation = this.precipitation,
        precipitationType = this.precipitationType,
        precipitationProbability = null,
        clouds = this.clouds,
        wind = this.wind,
        windDirection = this.windDirection,
        feelsLike = this.feelsLike,
        humidity = this.humidity,
        weatherCode = HYPResponseValue(this.weatherCode),
        pressure = this.pressure,
        dewPoint = this.dewpoint,
        visibility = this.visibility,
        airQuality = this.airQuality,
        observationTime = this.observationTime,
        sunrise = this.sunrise,
        sunset = this.sunset
    )
}

fun HYPTimelinePoint.isMinutesIntervalSinceNowLessThan(maxMinutes: Long): Boolean {
    // A point without an observation time counts as outside the window. The comparison is strict,
    // so a point exactly maxMinutes away is dropped.
    val dateValue = observationTime.value ?: return false
    return dateValue.minutesIntervalSinceNow() < maxMinutes
}

// Reduces a run of points with equal precipitation for the nowcast chart:
// - fewer than two points are returned as is
// - more than seven points are reduced to the fourth one and the fourth from last
// - otherwise only the middle point is kept
private fun reducePoints(accumulated: List<HYPTimelinePoint>): List<HYPTimelinePoint> =
    if (accumulated.size < 2) {
        accumulated
    } else {
        // For example, a run of 10 keeps accumulated[3] and accumulated[6], and a run of 8 keeps
        // [3] and [4].
        if (accumulated.size > 7) {
            listOf(
                accumulated[3],
                accumulated[accumulated.size - 4]
            )
        } else { // Return the middle point
            // Integer division picks the upper middle for even sizes: size 4 keeps index 2, and
            // size 5 also keeps index 2.
            listOf(accumulated[accumulated.size / 2])
        }
    }
