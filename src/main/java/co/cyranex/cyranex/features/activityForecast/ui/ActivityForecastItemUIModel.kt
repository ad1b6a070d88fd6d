/*
 * Holds the values one forecast row shows: a date, a weather image resource, temperature,
 * precipitation probability, activity state ranges and a time zone. The secondary constructor
 * copies the weather values out of a forecast point. Equality compares every field except the time
 * zone, so two items that differ only in time zone count as equal.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date
import java.util.Objects
import java.util.TimeZone

class ActivityForecastItemUIModel(val date: Date, val weatherCodeImage: Int?, val temperature: HYPMeasurement?, val precipitationProbability: HYPMeasurement?, val stateRanges: List<ActivityStateRange>, val timeZone: TimeZone) {

    constructor(date: Date, forecastPoint: HYPForecastPoint, stateRanges: List<ActivityStateRange>, timeZone: TimeZone) : this(date,
            forecastPoint.weatherCodeImage, forecastPoint.temperature, forecastPoint.precipitationProbability, stateRanges, timeZone
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActivityForecastItemUIModel) return false
        val item = other
        return weatherCodeImage == item.weatherCodeImage && temperature == item.temperature && date == item.date && precipitationProbability == item.precipitationProbability &&
                stateRanges == item.stateRanges
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal items still get equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(weatherCodeImage, temperature, date, stateRanges)
    }

}
