/*
 * Turns a forecast point into the time and label shown for one hourly item. Sunrise and sunset
 * points take a different path from ordinary points. Their time comes from the sun event date, and
 * their label is a localized sunrise or sunset string. Ordinary points use their observation time
 * and a formatted temperature.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getSunsetSunriseDate
import co.cyranex.cyranex.utils.extensions.isSunrisePoint
import co.cyranex.cyranex.utils.extensions.isSunriseOrSunsetPoint
import co.cyranex.cyranex.utils.extensions.isSunsetPoint
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

object HourlySummaryCardUtils {

    /**
     * Sunrise and sunset points return their sun event date. Every other point returns its own
     * observation time, which can be null.
     */
    fun getObservationTime(hypForecastPoint: HYPForecastPoint): Date? {
        return if (hypForecastPoint.isSunriseOrSunsetPoint())
            hypForecastPoint.getSunsetSunriseDate()
        else
            hypForecastPoint.observationTime.value
    }

    fun getHourlyItemValue(hypForecastPoint: HYPForecastPoint, context: Context): String {
        // The sunrise check runs first, so a point that matches both checks is labelled as a
        // sunrise.
        return when {
            hypForecastPoint.isSunrisePoint() -> context.getString(R.string.all_sunrise)
            hypForecastPoint.isSunsetPoint() -> context.getString(R.string.all_sunset)
            else -> getFormattedStringForTemperatureValue(
                hypForecastPoint.measurementForType(WeatherDataType.Temperature), context
            )
        }
    }

    fun getFormattedStringForTemperatureValue(
        hypMeasurement: HYPMeasurement?,
        context: Context
    ): String {
        // A missing temperature measurement gives an empty string, not null, so the result can be
        // set as text directly. Units are shown in the formatter's ALTERNATE mode.
        return hypMeasurement?.let { hypMeasurement ->
            HYPMeasurementFormatter.format(
                hypMeasurement,
                context = context,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE
            )
        } ?: ""
    }
}
