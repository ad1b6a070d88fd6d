/*
 * Turns one day's forecast point for a location into display-ready values for a daily forecast
 * row. The date text, weather code and precipitation probability are read once at construction.
 * The tag is rebuilt from the date on every read. generateMeasurementString formats the day's
 * minimum or maximum for a requested data type only when it is asked for.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.content.Context

import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.convertToDayInMonth
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

import java.util.Date

class ForecastItemUIModel(
        val location: Location,
        val observationDate: Date,
        private val dailyForecastPoint: HYPDailyForecastPoint,
        var isWatched: Boolean,
        val minMaxRatioMap: Map<MeasurementType, MinMaxRatio>
) {
    val locationName = location.name
    val coordinate = location.coordinate
    val shortDay = observationDate.convertToShortDayOfWeek()
    val dayInMonth = observationDate.convertToDayInMonth()
    val dailyMixedWeatherCode = dailyForecastPoint.weatherCodeFullDay
    val precipitationProbability = dailyForecastPoint.precipitationProbability
    val tag get() = observationDate.convertToMonthNameAndDayOfMonth()

    fun generateMeasurementString(isMax: Boolean, weatherDataType: WeatherDataType, context: Context): String {
        // Returns an empty string when the forecast point has no min/max pair for this data type,
        // so the row shows nothing for it.
        val minMaxMeasurements = dailyForecastPoint.getMinMaxMeasurements(weatherDataType)
                ?: return ""
        val measurement = when (isMax) {
            true -> minMaxMeasurements.maxHYPMeasurement
            false -> minMaxMeasurements.minHYPMeasurement
        }

        // The ALTERNATE unit style is used with no space between the number and the unit.
        return HYPMeasurementFormatter.format(measurement, HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never, context = context)
    }
}
