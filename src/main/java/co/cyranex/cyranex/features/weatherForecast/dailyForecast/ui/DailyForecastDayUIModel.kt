/*
 * Wraps one forecast day for a location into the values a daily forecast row shows: day of month,
 * full-day mixed weather code, precipitation probability and formatted min or max measurements.
 * The ratio and equalizer maps are passed in already built, and only the comparison reads them.
 * The derived fields are fixed at construction.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.content.Context
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToDayInMonth
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import java.util.Date

class DailyForecastDayUIModel(
    val location: Location,
    val observationDate: Date,
    val shortDay: String,
    private val dailyForecastPoint: HYPDailyForecastPoint,
    var isWatched: Boolean,
    val minMaxRatioMap: Map<MeasurementType, MinMaxRatio>,
    val equalizerResourceMap: Map<MeasurementType, EqualizerResource>,
    val isWeekend: Boolean,
    val realtimeRatioMap: Map<MeasurementType, Double>?
) : IDailyForecastItemUIModel {

    //region Members

    private val locationName = location.name
    val coordinate: Coordinate = location.coordinate

    val dayInMonth = observationDate.convertToDayInMonth()
    val dailyMixedWeatherCode: MixedWeatherCode = dailyForecastPoint.weatherCodeFullDay
    val precipitationProbability: HYPMeasurement? = dailyForecastPoint.precipitationProbability

    fun getLocationName() = locationName

    //endregion

    //region Public Methods

    fun getTag() = observationDate.convertToMonthNameAndDayOfMonth()

    /**
     * Location, coordinate, observationDate and realtimeRatioMap are not compared, so two models
     * differing only there count as equal.
     */
    fun equalsByContent(other: DailyForecastDayUIModel): Boolean =
        isWatched == other.isWatched && minMaxRatioMap == other.minMaxRatioMap && shortDay == other.shortDay && dayInMonth == other.dayInMonth &&
                dailyMixedWeatherCode == other.dailyMixedWeatherCode && precipitationProbability == other.precipitationProbability &&
                equalizerResourceMap == other.equalizerResourceMap && isWeekend == other.isWeekend

    fun generateMeasurementString(isMax: Boolean, weatherDataType: WeatherDataType, context: Context): String {
        // Yields an empty string when the point has no min/max pair for the requested data type.
        val minMax = dailyForecastPoint.getMinMaxMeasurements(weatherDataType) ?: return ""
        // isMax true picks the maximum side, otherwise the minimum.
        val measurement: HYPMeasurement = if (isMax) minMax.maxHYPMeasurement else minMax.minHYPMeasurement

        // Formats with the alternate unit display and no space between value and unit.
        return HYPMeasurementFormatter.format(
            measurement,
            showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
            context = context
        )
    }

    //endregion
}
