/*
 * Maps the hour of a date onto one of four inclusive hour ranges that together cover 0 to 23. For
 * each range it supplies a display string resource, a fixed analytics label and the choice between
 * a weather code's day or night image.
 */
package co.cyranex.cyranex.views.timeOfDayView

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.extensions.getHour
import java.util.Date

enum class TimeOfDay(val hoursRange: IntRange) {
    Morning(6 .. 11),
    Afternoon(12 .. 17),
    Evening(18 .. 23),
    Night(0 .. 5),
    ;

    @StringRes
    fun getDisplayNameResource(): Int = when (this) {
        Morning -> R.string.core_morning
        Afternoon -> R.string.core_afternoon
        Evening -> R.string.core_evening
        Night -> R.string.core_night
    }

    fun getAnalyticsValue(): String = when (this) {
        Morning -> "Morning"
        Afternoon -> "Afternoon"
        Evening -> "Evening"
        Night -> "Night"
    }

    fun getMatchingWeatherCodeImageResource(weatherCode: WeatherCode): Int = when (this) {
        Morning, Afternoon -> weatherCode.imageResource
        Evening, Night -> weatherCode.nightTimeImageResource
    }

    companion object {
        fun getTimeOfDayForHour(date: Date?): TimeOfDay? {
            date ?: return null
            val hourOfDay = date.getHour()
            // The ranges don't overlap, so the first match is the only one: hour 5 skips Morning,
            // Afternoon and Evening and returns Night.
            TimeOfDay.values().forEach { timeOfDay ->
                if (timeOfDay.hoursRange.contains(hourOfDay)) {
                    return timeOfDay
                }
            }
            // Reached only when the hour falls outside 0..23.
            return null
        }
    }
}
