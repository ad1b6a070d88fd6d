/*
 * Builds the countdown label for a sunrise or sunset item: how long until the event, plus its
 * clock time. It picks a sunrise or sunset string from isSunrisePoint.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import android.content.Context
import android.text.BidiFormatter
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hoursIntervalSince
import co.cyranex.core.extensions.minutesIntervalSince
import java.util.Date

class HourlySunUIModel(
    val isSunrisePoint: Boolean,
    val observationTime: Date?
) {
    companion object {
        /**
         * Created lazily on first use and shared by every instance.
         */
        private val bidiFormatter: BidiFormatter by lazy { BidiFormatter.getInstance() }
    }

    fun getSunText(context: Context): String? {
        val now = SystemDate.now()

        // With no observation time the result is an empty string. This is different from the null
        // returned later when no interval is positive.
        if (observationTime == null)
            return ""

        // The time is wrapped for bidirectional text, so the AM/PM time keeps its direction inside
        // right-to-left strings.
        val time = bidiFormatter.unicodeWrap(observationTime.convertToHourAndMinutesAMPM())
        val diffInHours = observationTime.hoursIntervalSince(now)

        // A difference of exactly 1 uses the singular format, which takes only the time. Larger
        // values also pass the hour count, so 3 gives the hours format with 3 and the time.
        if (diffInHours > 0) {
            if (diffInHours == 1L) {
                return context.getString(
                    if (isSunrisePoint) R.string.sunrise_hour_format else R.string.sunset_hour_format,
                    time
                )
            } else {
                return context.getString(
                    if (isSunrisePoint) R.string.sunrise_hours_format else R.string.sunset_hours_format,
                    diffInHours,
                    time
                )
            }
        } else {
            // If the hour difference is 0 or less, minutes are tried instead. For example, 40
            // gives the minutes format with 40 and the time.
            val diffInMinutes = observationTime.minutesIntervalSince(now)

            if (diffInMinutes > 0) {
                return context.getString(
                    if (isSunrisePoint)
                        R.string.sunrise_minutes_format
                    else
                        R.string.sunset_minutes_format, diffInMinutes, time
                )
            }
        }

        // Reached only when neither the hour nor the minute difference is positive.
        return null
    }
}
