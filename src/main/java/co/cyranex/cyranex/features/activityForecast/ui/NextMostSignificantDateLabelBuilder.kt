/*
 * Turns the most significant state and its next occurrence into a title and value text. The title
 * names the state in lower case and picks the no-time or next-time format. The value is null when
 * there is no time, only the date when the time lies beyond the available forecast, and otherwise
 * the hour with a day prefix that depends on the current date. Strings are read from the app
 * context.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.utils.convertToDayNameDayInMonthAndMonthName
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.convertToDateOnly
import java.util.Date

class NextMostSignificantDateLabelBuilder(
    private val appContextProvider: IAppContextProvider
) : INextMostSignificantDateLabelBuilder {

    override fun build(
        mostSignificantState: ActivityState,
        nextMostSignificantTime: Date?,
        isNextMostSignificantTimeInAvailableForecast: Boolean,
        currentDate: Date,
        isCurrentDateToday: Boolean
    ): NextMostSignificantDateLabel {
        val mostSignificantStateName = mostSignificantState.name.lowercase()
        return NextMostSignificantDateLabel(
            title = getTitle(nextMostSignificantTime, mostSignificantStateName),
            value = getValue(
                nextMostSignificantTime,
                isNextMostSignificantTimeInAvailableForecast,
                currentDate,
                isCurrentDateToday
            )
        )
    }

    /**
     * The title depends only on whether a next time exists, not on whether it falls in the
     * forecast.
     */
    private fun getTitle(
        nextMostSignificantDate: Date?,
        mostSignificantStateName: String
    ) = if (nextMostSignificantDate == null) {
        getString(R.string.activityforecast_notime_format, mostSignificantStateName)
    } else getString(R.string.activityforecast_nexttime_format, mostSignificantStateName)

    private fun getValue(
        nextMostSignificantTime: Date?,
        isNextMostSignificantTimeInAvailableForecast: Boolean,
        currentDate: Date,
        isDateToday: Boolean
    ): String? {
        return if (nextMostSignificantTime == null) null
        else if (!isNextMostSignificantTimeInAvailableForecast) {
            nextMostSignificantTime.convertToDayNameDayInMonthAndMonthName()
        } else {
            val nextMostSignificantHour = nextMostSignificantTime.convertToHourAndMinutesAMPM()
            // This is compared by Date equality with currentDate and its next day, so currentDate
            // has to be in the same date-only form for these branches to match.
            val nextMostSignificantDate = nextMostSignificantTime.convertToDateOnly()
            when {
                // On the current date, the today string is prefixed only when that date is today.
                // Otherwise only the hour is shown.
                nextMostSignificantDate == currentDate -> {
                    val day = if (isDateToday) getString(R.string.today) else null
                    if (day != null) {
                        "$day, $nextMostSignificantHour"
                    } else nextMostSignificantHour
                }
                // The tomorrow wording only applies when the current date is today. Any later date
                // gets the full day and month name plus the hour.
                isDateToday && nextMostSignificantDate == currentDate.addDay() ->
                    "${getString(R.string.tomorrow)}, $nextMostSignificantHour"
                else -> "${nextMostSignificantTime.convertToDayNameDayInMonthAndMonthName()}, $nextMostSignificantHour"
            }
        }
    }
    /**
     * Both overloads look up the app context on each call rather than caching a string.
     */
    private fun getString(@StringRes resId: Int): String {
        return appContextProvider.appContext.getString(resId)
    }

    private fun getString(@StringRes resId: Int, formatArg: String): String {
        return appContextProvider.appContext.getString(resId, formatArg)
    }
}
