/*
 * Builds a short localized "time since creation" label for a report, using the unit and count that
 * getMaxDifferenceUnitAndValueRelativeToOther picks from this file's units.
 */
package co.cyranex.cyranex.services.weatherX.ui

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.getMaxDifferenceUnitAndValueRelativeToOther
import co.cyranex.core.date.SystemDate
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The keys are the candidate units passed to that helper, and each value is a format string that
 * receives the count. The map is built on first use.
 */
private val CHRONO_UNITS_STRINGS_MAP: Map<ChronoUnit, Int> by lazy {
    mapOf(
        ChronoUnit.YEARS to R.string.all_yearshortsuffix_format,
        ChronoUnit.MONTHS to R.string.all_monthshortsuffix_format,
        ChronoUnit.WEEKS to R.string.all_weekshortsuffix_format,
        ChronoUnit.DAYS to R.string.all_dayshortsuffix_format,
        ChronoUnit.HOURS to R.string.all_hourshortsuffix_format,
        ChronoUnit.MINUTES to R.string.all_minutesuffix_format
    )
}

fun getReportCreationString(reportCreationDate: Date, context: Context): String =
    SystemDate.now().getMaxDifferenceUnitAndValueRelativeToOther(
        reportCreationDate,
        CHRONO_UNITS_STRINGS_MAP.keys
    )
        ?.let { differenceUnitAndValue ->
            CHRONO_UNITS_STRINGS_MAP[differenceUnitAndValue.first]?.let { stringResource ->
                context.getString(stringResource, differenceUnitAndValue.second)
            }
        }
        ?: ""
