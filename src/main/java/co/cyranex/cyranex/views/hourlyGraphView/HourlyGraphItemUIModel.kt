package co.cyranex.cyranex.views.hourlyGraphView

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.weatherCode.WeatherCode

import java.util.Date
import java.util.Objects

/**
 * The holder model for a single element of the [HourlyGraphUIModel].
 *
 * @param normalizedValue a normalized value between 0 and 1, the value must be normalized so the graph is in the bounds
 * @param strokeColor the stroke color of this item
 * @param fillColor the fill color of this item
 * @param date the date of this item
 * @param dayLabel the display label that shows the day ("Today", "Tomorrow", ...)
 * @param precipitationProbability the precipitation probability value
 * @param displayValue value that will be displayed as a string
 * @param displayUnit unit that will be displayed as a string
 */
class HourlyGraphItemUIModel(
    val normalizedValue: Float,
    val strokeColor: Int,
    val fillColor: Int,
    val labelColor: Int?,
    val date: Date,
    val dayLabel: String,
    val weatherCodeImage: Int,
    val precipitationProbability: HYPMeasurement?,
    val displayValue: String,
    val displayUnit: String,
    val weatherCode: WeatherCode,
) {
    /**
     * labelColor is not compared, so items that differ only in label color are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact class matches can be equal, never a subclass.
        if (javaClass != other?.javaClass) return false

        other as HourlyGraphItemUIModel

        if (normalizedValue != other.normalizedValue) return false
        if (strokeColor != other.strokeColor) return false
        if (fillColor != other.fillColor) return false
        if (date != other.date) return false
        if (dayLabel != other.dayLabel) return false
        if (weatherCodeImage != other.weatherCodeImage) return false
        if (precipitationProbability != other.precipitationProbability) return false
        if (displayValue != other.displayValue) return false
        if (displayUnit != other.displayUnit) return false
        return weatherCode == other.weatherCode
    }

    /**
     * Hashes the same fields equals compares, leaving out labelColor, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            normalizedValue,
            strokeColor,
            fillColor,
            date,
            dayLabel,
            weatherCodeImage,
            precipitationProbability,
            displayValue,
            displayUnit,
            weatherCode
        )
    }
}
