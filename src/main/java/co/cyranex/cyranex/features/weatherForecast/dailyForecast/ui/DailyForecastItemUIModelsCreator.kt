/*
 * Turns a location's daily forecast into the rows of a daily list: one day row per dated point,
 * with weekend and next-week header rows inserted between them. Each row's bars are scaled against
 * the lowest and highest value found across all days for each measurement type. Today's row also
 * gets a marker for the current reading, kept inside that day's bar. create moves the work onto
 * Dispatchers.Default and hands the creator to createUiModels, which builds the shared min/max
 * map, calls the per-day helpers and finishes with addDailySections. Header and today labels come
 * from string resources through the context provider.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.dayOfTheWeek
import co.cyranex.cyranex.utils.isWeekendDay
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.extensions.mapValuesNotNull
import co.cyranex.core.extensions.roundToDouble
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

class DailyForecastItemUIModelsCreator(
    private val equalizerResourceCreator: IEqualizerResourceCreator,
    private val appContextProvider: IAppContextProvider,
) : IDailyForecastItemUIModelsCreator {
    override suspend fun create(
        locationWeatherData: LocationWeatherData,
        forecastTrackerAlertDescriptors: List<ForecastTrackerAlertDescriptor>
    ): List<IDailyForecastItemUIModel> = withContext(Dispatchers.Default) {
        createUiModels(locationWeatherData, forecastTrackerAlertDescriptors, this@DailyForecastItemUIModelsCreator)
    }

    internal fun addDailySections(
        dayUIModels: List<DailyForecastDayUIModel>,
    ): List<IDailyForecastItemUIModel> {
        if (dayUIModels.isEmpty()) {
            return dayUIModels
        }

        // Headers are added only when both a Saturday and a qualifying Monday exist; if either is
        // missing, the list comes back with no headers at all.
        val upcomingWeekendIndex = getUpcomingWeekendIndex(dayUIModels)
        if (upcomingWeekendIndex == -1) {
            return dayUIModels
        }
        val nextWeekIndex = getNextWeekIndex(dayUIModels)
        if (nextWeekIndex == -1) {
            return dayUIModels
        }
        // Both headers go into one copy, and the later position is inserted first so the earlier
        // index still points at the right day. With consecutive days starting on a Tuesday,
        // Saturday is at 4 and Monday at 6: the next-week header goes in at 6, then the weekend
        // header at 4, which leaves the Monday at 8 behind its header at 7.
        val mutableDayUIModels = dayUIModels.toMutableList<IDailyForecastItemUIModel>()

        mutableDayUIModels.add(
            index = nextWeekIndex,
            element = getNextWeekSectionUIModel(dayUIModels)
        )
        mutableDayUIModels.add(
            index = upcomingWeekendIndex,
            element = getThisWeekendSectionUIModel(),
        )

        return mutableDayUIModels
    }

    private fun getNextWeekSectionUIModel(dayUIModels: List<DailyForecastDayUIModel>): DailyForecastSectionUIModel {
        // Uses forecast_nextweek only when the list's first day is a Sunday, and
        // forecast_nextweekandfollowing for any other first day.
        return if (dayUIModels.first().observationDate.dayOfTheWeek == Calendar.SUNDAY) {
            DailyForecastSectionUIModel(getString(R.string.forecast_nextweek))
        } else {
            DailyForecastSectionUIModel(getString(R.string.forecast_nextweekandfollowing))
        }
    }

    private fun getUpcomingWeekendIndex(
        dayUIModels: List<DailyForecastDayUIModel>,
    ): Int = dayUIModels.indexOfFirst { it.observationDate.dayOfTheWeek == Calendar.SATURDAY }

    private fun getNextWeekIndex(
        dayUIModels: List<DailyForecastDayUIModel>,
    ): Int = dayUIModels
        .withIndex()
        .firstOrNull { it.value.observationDate.dayOfTheWeek == Calendar.MONDAY && it.index > 1 }
        ?.index
        ?: -1

    private fun getThisWeekendSectionUIModel(): DailyForecastSectionUIModel {
        return DailyForecastSectionUIModel(getString(R.string.forecast_thisweekend))
    }

    internal fun getShortDay(dayDate: Date, nowTime: Date): String {
        // Compared by calendar date, so any time on the same day shows the today string.
        return if (nowTime.equalsByDate(dayDate)) {
            getString(R.string.today)
        } else {
            dayDate.convertToShortDayOfWeek()
        }
    }

    private fun getString(@StringRes resource: Int): String = appContextProvider.appContext.resources.getString(resource)

    /**
     * Holds an entry for every measurement type, null where the resource creator returns null;
     * createUiModels drops those nulls.
     */
    internal fun createEqualizerResourceMap(dailyPoint: HYPDailyForecastPoint): Map<MeasurementType, EqualizerResource?> =
        MeasurementType.values().associateWith {
            equalizerResourceCreator.createFor(it, dailyPoint)
        }

    internal fun getMinMaxRatioMapForPoint(
        dailyPoint: HYPDailyForecastPoint,
        daysMinMaxMap: Map<MeasurementType, MinMaxHYPMeasurements>,
    ): Map<MeasurementType, MinMaxRatio?> {
        return daysMinMaxMap.mapValuesNotNull {
            // A point without a min and max for this type yields null for that type.
            val minMaxPointValues = dailyPoint.getMinMaxMeasurements(it.key.weatherDataType)
                ?: return@mapValuesNotNull null

            // Worked example: days spanning 10.4 to 20.6 round to 10 and 21, a range of 11; a
            // point from 12.2 to 18.7 rounds to 12 and 19, which gives 2/11 and 9/11, about 0.18
            // and 0.82 before roundToDouble(2).
            val globalMinValue = it.value.minHYPMeasurement.amount.roundToInt()
            val globalMaxValue = it.value.maxHYPMeasurement.amount.roundToInt()
            val minPointValue = minMaxPointValues.minHYPMeasurement.amount.roundToInt() - globalMinValue
            val maxPointValue = minMaxPointValues.maxHYPMeasurement.amount.roundToInt() - globalMinValue

            val valueRange = abs(globalMaxValue - globalMinValue).toDouble()
            // When every day holds the same rounded value, no position can be computed, so the
            // default ratio is used instead of dividing by zero.
            if (valueRange == 0.0) {
                return@mapValuesNotNull DEFAULT_MIN_MAX_RATIO
            }

            val minRatio = (minPointValue / valueRange).roundToDouble(2)
            val maxRatio = (maxPointValue / valueRange).roundToDouble(2)

            MinMaxRatio(
                min = minRatio,
                max = maxRatio,
            )
        }
    }

    internal fun isWatched(
        location: Location,
        forecastTrackerAlertDescriptors: List<ForecastTrackerAlertDescriptor>,
        dayDate: Date,
    ): Boolean {
        // An empty descriptor list gives false; the calendar date and the coordinate must both
        // match the same descriptor.
        return forecastTrackerAlertDescriptors.any { descriptor ->
            descriptor.date.equalsByDate(dayDate) && descriptor.coordinate == location.coordinate
        }
    }

    internal fun getRealtimeRatioMap(
        dayDate: Date,
        nowTime: Date,
        realtime: HYPTimelinePoint,
        minMaxRatioMap: Map<MeasurementType, MinMaxRatio?>,
        daysMinMaxMap: Map<MeasurementType, MinMaxHYPMeasurements>,
    ): Map<MeasurementType, Double>? {
        // Only today's row gets a realtime map; other days get null, not an empty map.
        if (!nowTime.equalsByDate(dayDate)) {
            return null
        }

        val realtimeRatioMap = LinkedHashMap<MeasurementType, Double>()
        for (measurementType in MeasurementType.values()) {
            // A type is skipped when the realtime point, the days map or this day's ratio map
            // lacks it, so the result can be empty.
            val currentMeasurement = realtime.measurementForType(measurementType.weatherDataType)
                ?: continue
            val minMaxDayMeasurements = daysMinMaxMap[measurementType]
                ?: continue
            val minMaxDayMeasurementsRatio = minMaxRatioMap[measurementType]
                ?: continue

            val ratio = getRatioForValue(minMaxDayMeasurements, currentMeasurement)
            // Clamping into the day's own ratios keeps the marker within that day's bar. With the
            // range above, a reading of 15.3 gives 5.3/11, about 0.48, which stays as it is. A
            // reading of 25 is capped at 1.0 and then pulled down to 0.82.
            realtimeRatioMap[measurementType] = ratio.coerceIn(minMaxDayMeasurementsRatio.min, minMaxDayMeasurementsRatio.max)
        }
        return realtimeRatioMap
    }

    private fun getRatioForValue(
        globalMinMaxMeasurements: MinMaxHYPMeasurements,
        measurement: HYPMeasurement,
    ): Double {
        val globalMinValue = globalMinMaxMeasurements.minHYPMeasurement.amount.roundToInt()
        val globalMaxValue = globalMinMaxMeasurements.maxHYPMeasurement.amount.roundToInt()
        // The bounds are whole numbers, so a range of at least 1 leaves every other range as it is
        // and keeps days that all hold the same value from dividing by zero.
        val range = abs(globalMaxValue - globalMinValue).toDouble().coerceAtLeast(1.0)
        // Unlike the bounds, the measurement itself is not rounded before the offset.
        val measurementValue = measurement.amount - globalMinValue

        // Clamping to 0 through 1 puts readings outside the days' span at the ends of the bar.
        return (measurementValue / range).roundToDouble(2).coerceIn(0.0, 1.0)
    }
}

/**
 * One day row for each daily point that has its date, compared against the span of all days,
 * then the section rows.
 */
internal fun createUiModels(
    locationWeatherData: LocationWeatherData,
    forecastTrackerAlertDescriptors: List<ForecastTrackerAlertDescriptor>,
    creator: DailyForecastItemUIModelsCreator,
): List<IDailyForecastItemUIModel> {
    val location = locationWeatherData.location
    val dailyPoints = locationWeatherData.weatherData.daily
    // Read once, so every row compares against the same instant when checking for today.
    val nowTime = SystemDate.now()
    // Example: day one spans 3 to 9 and day two spans 5 to 12, so this type spans 3 to 12. A type
    // that no point reports is dropped from the map.
    val daysMinMaxMap = MeasurementType.values().associateWith { measurementType ->
        val pointsMinMax = dailyPoints.mapNotNull { it.getMinMaxMeasurements(measurementType.weatherDataType) }
        val min = pointsMinMax.minByOrNull { it.minHYPMeasurement.amount } ?: return@associateWith null
        val max = pointsMinMax.maxByOrNull { it.maxHYPMeasurement.amount } ?: return@associateWith null
        MinMaxHYPMeasurements(min.minHYPMeasurement, max.maxHYPMeasurement)
    }.mapValuesNotNull { it.value }
    val dayUIModels = dailyPoints.mapNotNull { dailyPoint ->
        val dayDate = dailyPoint.observationTime.value ?: return@mapNotNull null
        // Passed to getRealtimeRatioMap before its nulls are dropped, where a null entry just
        // skips that type.
        val minMaxRatioMap = creator.getMinMaxRatioMapForPoint(dailyPoint, daysMinMaxMap)
        DailyForecastDayUIModel(
            location = location,
            observationDate = dayDate,
            shortDay = creator.getShortDay(dayDate, nowTime),
            dailyForecastPoint = dailyPoint,
            isWatched = creator.isWatched(location, forecastTrackerAlertDescriptors, dayDate),
            minMaxRatioMap = minMaxRatioMap.mapValuesNotNull { it.value },
            equalizerResourceMap = creator.createEqualizerResourceMap(dailyPoint).mapValuesNotNull { it.value },
            isWeekend = dayDate.isWeekendDay(),
            realtimeRatioMap = creator.getRealtimeRatioMap(
                dayDate, nowTime, locationWeatherData.weatherData.realtime, minMaxRatioMap, daysMinMaxMap
            )
        )
    }
    // Headers are added last, so the indexes they are placed by count only day rows.
    return creator.addDailySections(dayUIModels)
}
