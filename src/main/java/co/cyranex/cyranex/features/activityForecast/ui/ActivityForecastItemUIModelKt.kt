package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.cyranex.views.activityListView.toActivityStateRanges
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.reduceHour

import java.util.Date
import java.util.TreeMap

/**
 * Transforms the points into hours for a day and generates UI models
 */
fun List<HYPActivityPoint>.toActivityForecastItemUIModels(weatherData: WeatherData): List<ActivityForecastItemUIModel> {
    // An empty input returns an empty list before any ranges or weather lookups are built.
    if (this.isEmpty()) {
        return listOf()
    }
    val lastActivityPoint = lastOrNull()
    val startTime = lastActivityPoint?.time ?: SystemDate.now()
    val ranges = toActivityStateRanges(startTime)

    // Needs to be an ordered list, since we rely on its ordering
    val uiModelData = TreeMap<Date, ArrayList<ActivityStateRange>>()

    // Keyed by observation time truncated to the hour. Points with no observation time are
    // dropped. If two points share an hour, toMap keeps the later one.
    val hourlyWeatherData = weatherData.hourly.mapNotNull { forecastPoint ->
        (forecastPoint.observationTime.value)?.let {
            (it.convertToDateAndHourOnly() to forecastPoint)
        }
    }.toMap()

    // Iterate over activity range and modify the UI model dictionary.
    // It will add the exact selected range to each hour that's in-between that range. (0-1, 0 adds, 1 adds)
    ranges.forEach { range ->
        getHourDatesInRange(range).forEach { hourDate ->
            val uiModelList = uiModelData.getOrPut(hourDate) { arrayListOf() }
            val fixedRange = range

            uiModelList.add(fixedRange)
        }
    }

    val timeZone = weatherData.timeZone.timezone

    // Recreate the list based on the dictionary
    val uiModels = mutableListOf<ActivityForecastItemUIModel>()
    // Hours with no matching hourly forecast produce no model.
    uiModelData.forEach { uiModelData ->

        hourlyWeatherData[uiModelData.key]?.let { forecastPoint ->
            uiModels.add(ActivityForecastItemUIModel(uiModelData.key, forecastPoint, uiModelData.value, timeZone))
        }
    }

    // let's also prepend any data that might be present
    // prior to the first activity point that we just processed
    // this is useful so when mapping the list to generate chart bar data,
    // we don't remove the first hour and shift the whole chart data by 1 hour
    val uiModelDataSet = uiModelData.keys

    val currentHour = SystemDate.now().convertToDateAndHourOnly()
    // Walks back from the earliest hour, one hour per pass, prepending hours that have forecast
    // data. Gaps don't stop the walk. The check happens before the hour is reduced, so the walk
    // reaches one hour before now. Example: earliest key 13:00, now 10:xx gives tries at 12, 11,
    // 10 and 9. No key means nothing is prepended.
    var currentForecastDate: Date? = uiModelDataSet.firstOrNull()?.convertToDateAndHourOnly()
    while (currentForecastDate != null) {
        if (currentForecastDate.time < currentHour.time) {
            break
        }

        // subtract an hour to create an earlier date and see if we have data for it
        currentForecastDate = currentForecastDate.reduceHour()

        hourlyWeatherData[currentForecastDate]?.let { forecastPoint ->

            val uiModel = ActivityForecastItemUIModel(currentForecastDate, forecastPoint, emptyList(), timeZone)
            // let's prepend the item at the top of the list
            // so that the overall list is consistent
            uiModels.add(0, uiModel)
        }
    }

    return uiModels
}

/**
 * Returns the hour dates between a range.
 * If starts at 00:25 and ends at 05:41, it will return 00:00, 01:00, 02:00, 03:00, 04:00, 05:00
 */
private fun getHourDatesInRange(range: ActivityStateRange): List<Date> {
    // Both ends are truncated to the hour. The end hour is included, and an end before the start
    // yields an empty list.
    var startDate = range.start.convertToDateAndHourOnly()
    val endDate = range.end.convertToDateAndHourOnly()

    val hourDates = mutableListOf<Date>()
    while (startDate.time <= endDate.time) {
        hourDates.add(startDate)
        startDate = startDate.addHour()
    }
    return hourDates
}
