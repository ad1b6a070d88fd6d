/*
 * Turns a report's creation date into a short relative-age label: a shared date helper picks a
 * unit and a value for the gap between now and creation, using only this map's units, and that
 * unit's suffix resource formats the value.
 */
@file:JvmName("WeatherReportItemUIUtilsKt")

package co.cyranex.cyranex.services.weatherX.ui

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.getMaxDifferenceUnitAndValueRelativeToOther
import co.cyranex.core.date.SystemDate
import java.time.temporal.ChronoUnit
import java.util.Date

private val CHRONO_UNITS_STRINGS_MAP by lazy {
    mapOf(
        ChronoUnit.YEARS to R.string.all_yearshortsuffix_format,
        ChronoUnit.MONTHS to R.string.all_monthshortsuffix_format,
        ChronoUnit.WEEKS to R.string.all_weekshortsuffix_format,
        ChronoUnit.DAYS to R.string.all_dayshortsuffix_format,
        ChronoUnit.HOURS to R.string.all_hourshortsuffix_format,
        ChronoUnit.MINUTES to R.string.all_minutesuffix_format
    )
}

fun getReportCreationString(reportCreationDate: Date, context: Context): String {
    // A null result from the helper gives an empty label.
    val (unit, value) = getMaxDifferenceUnitAndValueRelativeToOther(
        now = SystemDate.now(),
        other = reportCreationDate,
        chronoUnits = CHRONO_UNITS_STRINGS_MAP.keys
    ) ?: return ""
    // A unit missing from the map also gives an empty string rather than throwing.
    return CHRONO_UNITS_STRINGS_MAP[unit]?.let {
        context.getString(it, value)
    } ?: ""
}
