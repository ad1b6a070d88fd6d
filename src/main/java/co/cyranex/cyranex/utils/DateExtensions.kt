/*
 * Extension functions on java.util.Date turn a moment into display strings and compute calendar
 * positions, rounding and unit differences. The public formatters choose a pattern from a
 * TimeClockFormat and a TimeZone, then hand off to private helpers. Each helper writes the zone
 * into one shared file-level formatter and formats with it, so the zone stays set on that instance
 * until the next call sets it again. Overloads that take a zone string resolve it through
 * getTimezone, and a null string means the device default. The Calendar-based helpers use
 * Calendar.getInstance(), so they work in the default zone and locale.
 */
package co.cyranex.cyranex.utils

import android.text.format.DateUtils
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.utils.extensions.zoneId
import co.cyranex.core.extensions.daysCountSince
import co.cyranex.core.extensions.differenceInMilliseconds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Read in the default zone, so the same instant can give a different day number than a formatter
 * given another zone.
 */
val Date.dayOfMonth: Int
    get() {
        val cal = Calendar.getInstance()
        cal.time = this
        return cal.get(Calendar.DAY_OF_MONTH)
    }

/**
 * Returns the Calendar constant, SUNDAY (1) through SATURDAY (7), whatever the locale's first day
 * of the week.
 */
val Date.dayOfTheWeek: Int
    get() {
        val cal = Calendar.getInstance()
        cal.time = this
        return cal.get(Calendar.DAY_OF_WEEK)
    }

/**
 * The when has no else branch, so each TimeClockFormat case needs its own branch. The result has
 * no AM/PM marker: 14:05 gives "2:05" in 12-hour form and "14:05" in 24-hour form.
 */
fun Date.convertToTimeFormat(timeClockFormat: TimeClockFormat = TimeClockFormat.default,
                             timeZone: TimeZone = TimeZone.getDefault()): String {
    return when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> convertTo24HTimeFormat(timeZone)
        TimeClockFormat.Time12Hour -> convertTo12HTimeFormat(timeZone)
    }
}

fun Date.convertToTimeFormat(timeZone: TimeZone) =
    convertToTimeFormat(TimeClockFormat.default, timeZone)

/**
 * A null zone string falls back to TimeZone.getDefault() inside getTimezone.
 */
fun Date.convertToTimeFormat(timeZoneString: String?) =
    convertToTimeFormat(TimeClockFormat.default, getTimezone(timeZoneString))

fun Date.convertToTimeFormat(timeClockFormat: TimeClockFormat) =
    convertToTimeFormat(timeClockFormat, TimeZone.getDefault())


/**
 * Returns an empty string for 24-hour time, so callers that add the marker must not add a
 * separator in that case.
 */
fun Date.convertToAMPMOnly(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    return when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> ""
        TimeClockFormat.Time12Hour -> convertToAMPM(timeZone)
    }
}

fun Date.convertToAMPMOnly(timeZone: TimeZone) =
    convertToAMPMOnly(TimeClockFormat.default, timeZone)

fun Date.convertToAMPMOnly(timeZoneString: String?) =
    convertToAMPMOnly(TimeClockFormat.default, getTimezone(timeZoneString))

fun Date.convertToAMPMOnly(timeClockFormat: TimeClockFormat) =
    convertToAMPMOnly(timeClockFormat, TimeZone.getDefault())


/**
 * Adds the marker with a space only in 12-hour form. For example, 14:05 gives "2:05 PM", while
 * 24-hour form gives "14:05" with no trailing space.
 */
fun Date.convertToHourAndMinutesAMPM(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    val time = convertToTimeFormat(timeClockFormat, timeZone)
    if (!timeClockFormat.is24Hours())
        return time + " " + convertToAMPMOnly(timeClockFormat, timeZone)
    return time
}

fun Date.convertToHourAndMinutesAMPM(timeZone: TimeZone) =
    convertToHourAndMinutesAMPM(TimeClockFormat.default, timeZone)

fun Date.convertToHourAndMinutesAMPM(timeClockFormat: TimeClockFormat) =
    convertToHourAndMinutesAMPM(timeClockFormat, TimeZone.getDefault())


/**
 * Same joining rule as convertToHourAndMinutesAMPM but with the hour alone: 14:05 gives "2 PM" or
 * "14".
 */
fun Date.convertToHourAMPM(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    val time = convertToHour(timeClockFormat, timeZone)
    if (!timeClockFormat.is24Hours())
        return time + " " + convertToAMPMOnly(timeClockFormat, timeZone)
    return time
}

fun Date.convertToHourAMPM(timeZone: TimeZone) =
    convertToHourAMPM(TimeClockFormat.default, timeZone)

fun Date.convertToHourAMPM(timeZoneString: String?) =
    convertToHourAMPM(TimeClockFormat.default, getTimezone(timeZoneString))

fun Date.convertToHourAMPM(timeClockFormat: TimeClockFormat) =
    convertToHourAMPM(timeClockFormat, TimeZone.getDefault())

/**
 * Uses the same zone for the date and the time parts, so day 7 of month 3 at 14:05 in 12-hour form
 * gives "07/03 2:05 PM".
 */
fun Date.convertToDateTimeFormat(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    val dateMonth = convertToDateMonthFormat(timeZone)
    val time = convertToHourAndMinutesAMPM(timeClockFormat, timeZone)
    return "$dateMonth $time"
}

fun Date.convertToHour(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    return when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> convertTo24HHourFormat(timeZone)
        TimeClockFormat.Time12Hour -> convertTo12HHourFormat(timeZone)
    }
}

fun Date.convertToHour(timeZone: TimeZone) =
    convertToHour(TimeClockFormat.default, timeZone)

fun Date.convertToHour(timeZoneString: String?) =
    convertToHour(TimeClockFormat.default, getTimezone(timeZoneString))

fun Date.convertToHour(timeClockFormat: TimeClockFormat) =
    convertToHour(timeClockFormat, TimeZone.getDefault())


/**
 * One pattern covers the whole string and uses LocaleUtils.currentLocale, so day and month names
 * follow that locale rather than English.
 */
fun Date.convertToDayAndDateAndMonthAndTime(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    val dateFormat = when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> dateFormatDayAndDateAndMonthAndTime24H
        TimeClockFormat.Time12Hour -> dateFormatDayAndDateAndMonthAndTime12H
    }
    dateFormat.timeZone = timeZone
    return dateFormat.format(this)
}

fun Date.convertToDayAndDateAndMonthAndTime(timeZone: TimeZone) =
    convertToDayAndDateAndMonthAndTime(TimeClockFormat.default, timeZone)

fun Date.convertToDayAndDateAndMonthAndTime(timeZoneString: String?) =
    convertToDayAndDateAndMonthAndTime(TimeClockFormat.default, getTimezone(timeZoneString))

fun Date.convertToDayAndDateAndMonthAndTime(timeClockFormat: TimeClockFormat) =
    convertToDayAndDateAndMonthAndTime(timeClockFormat, TimeZone.getDefault())


/**
 * These zero-argument formatters set the default zone on each call, so a later change to the
 * device zone is picked up.
 */
fun Date.convertToShortDayOfWeek(): String {
    dateFormatEEE.timeZone = TimeZone.getDefault()
    return dateFormatEEE.format(this)
}

/**
 * Zero-padded, so the fifth day gives "05".
 */
fun Date.convertToDayInMonth(): String {
    dateFormatdd.timeZone = TimeZone.getDefault()
    return dateFormatdd.format(this)
}

fun Date.convertToMonthNameAndDayOfMonth(): String {
    dateFormatMMMM_d.timeZone = TimeZone.getDefault()
    return dateFormatMMMM_d.format(this)
}

fun Date.convertToShortMonthNameAndDayOfMonth(): String {
    dateFormatMMM_d.timeZone = TimeZone.getDefault()
    return dateFormatMMM_d.format(this)
}

fun Date.convertToShortMonthNameAndYear(): String {
    dateFormatMMM_yyyy.timeZone = TimeZone.getDefault()
    return dateFormatMMM_yyyy.format(this)
}


fun Date.convertToMonthName(): String {
    dateFormatMMMM.timeZone = TimeZone.getDefault()
    return dateFormatMMMM.format(this)
}


fun Date.convertToDayName(): String {
    dateFormatEEEE.timeZone = TimeZone.getDefault()
    return dateFormatEEEE.format(this)
}


fun Date.convertToShortDate(): String {
    dateFormatShort.timeZone = TimeZone.getDefault()
    return dateFormatShort.format(this)
}


fun Date.convertToDateOnly_yyyy_MM_dd(): String {
    dateFormatyyyy_MM_dd.timeZone = TimeZone.getDefault()
    return dateFormatyyyy_MM_dd.format(this)
}


fun Date.convertToDayNameAndDayInMonth(): String {
    dateFormat_EEEE_d.timeZone = TimeZone.getDefault()
    return dateFormat_EEEE_d.format(this)
}

fun Date.convertToDayNameDayInMonthAndMonthName(): String {
    dateFormat_EEEE_d_MMMM.timeZone = TimeZone.getDefault()
    return dateFormat_EEEE_d_MMMM.format(this)
}

/**
 * Inclusive at both ends. If earlierDate is after laterDate, the result is always false.
 */
fun Date.isBetween(earlierDate: Date, laterDate: Date): Boolean {
    return earlierDate.time <= this.time && this.time <= laterDate.time
}

/**
 * The weekday is taken in the default zone.
 */
fun Date.isWeekendDay(): Boolean {
    val dayOfTheWeek = this.dayOfTheWeek
    return (dayOfTheWeek == Calendar.SATURDAY || dayOfTheWeek == Calendar.SUNDAY)
}


/**
 * Moves the other date back to the Monday on or before it, keeping its time of day, then divides
 * the count from daysCountSince by 7. Integer division truncates, so a count of 13 gives 1.
 */
fun Date.weeksOffsetSince(other: Date): Int {
    val calendar = Calendar.getInstance()
    calendar.time = other

    // Runs at most six times, because any day is within six days after a Monday.
    while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
        calendar.add(Calendar.DAY_OF_YEAR, -1)
    }

    return daysCountSince(calendar.time) / 7
}

/**
 * The start of day here is 06:00, not midnight; getStartOfCalendarDay gives 00:00.
 */
fun Date.getStartOfDay(): Date = getHourOfDay(6)

fun Date.getStartOfCalendarDay(): Date = getHourOfDay(0)


/**
 * Date equality compares millisecond values, so this holds exactly when this date is not after the
 * other.
 */
fun Date.beforeOrEquals(date: Date): Boolean {
    return this.before(date) || this == date
}

fun Date.afterOrEquals(date: Date): Boolean {
    return this.after(date) || this == date
}

/**
 * Seconds are ignored when deciding: 10:29:59 rounds to 10:00 and 10:30:00 rounds to 11:00. A date
 * at 23:30 or later moves to the next day.
 */
fun Date.roundToClosestHour(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    if (calendar.get(Calendar.MINUTE) >= 30)  // 30 = half an hour
        calendar.add(Calendar.HOUR, 1)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun Date.roundToClosest5Minutes(): Date {
    return roundToClosestMinutes(5)
}

/**
 * Floors to the previous multiple of minutes within the hour, then rounds up only when the
 * remainder is strictly more than half the interval. With 5 minutes, 10:13:40 floors to 10:10:00,
 * and a difference of 220000 ms is more than 150000, so the result is 10:15. An exact half rounds
 * down. A minutes value of 0 makes the modulo throw ArithmeticException.
 */
fun Date.roundToClosestMinutes(minutes: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MINUTE, -(calendar.get(Calendar.MINUTE) % minutes))
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // round up when more than half of the interval has passed
    if (differenceInMilliseconds(calendar.time) > TimeUnit.MINUTES.toMillis(minutes.toLong()) / 2)
        calendar.add(Calendar.MINUTE, minutes)
    return calendar.time
}

/**
 * Gives the wall-clock date and time that the instant shows in the given zone.
 */
fun Date.toLocaleDateTime(timeZone: TimeZone = TimeZone.getDefault()): LocalDateTime {
    return toInstant().atZone(timeZone.zoneId).toLocalDateTime()
}

/**
 * Both dates are read in the default zone. The result is the first unit, in the set's iteration
 * order, with a non-zero whole count. setOf keeps insertion order, so the default set goes from
 * years down to milliseconds. For example, 2h30m after other gives (HOURS, 2), and the value is
 * negative when this date is earlier. The result is null for an empty set or when no unit gives a
 * non-zero count.
 */
fun Date.getMaxDifferenceUnitAndValueRelativeToOther(
    other: Date,
    chronoUnits: Set<ChronoUnit>? = null
): Pair<ChronoUnit, Long>? {
    val localDateTime = toLocaleDateTime()
    val otherLocaleDateTime = other.toLocaleDateTime()
    for (chronoUnit in chronoUnits ?: setOf(
        ChronoUnit.YEARS,
        ChronoUnit.MONTHS,
        ChronoUnit.WEEKS,
        ChronoUnit.DAYS,
        ChronoUnit.HOURS,
        ChronoUnit.MINUTES,
        ChronoUnit.SECONDS,
        ChronoUnit.MILLIS
    )) {
        val differenceValue = chronoUnit.between(otherLocaleDateTime, localDateTime)
        if (differenceValue != 0L)
            return Pair(chronoUnit, differenceValue)
    }
    return null
}

/**
 * DateUtils compares against the current day in the device's default zone.
 */
fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

/*
*******************************************************************************
                                    Private Methods;
*******************************************************************************
*/

private fun Date.getHourOfDay(hour: Int): Date {
    // Keeps the calendar date in the default zone, clamps the hour into 0..23 (25 becomes 23), and
    // zeroes the minutes, seconds and milliseconds.
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, hour.coerceIn(0..23))
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * Formatters built with this locale always produce English month names and AM/PM markers. Those
 * built with LocaleUtils.currentLocale follow that locale instead.
 */
private val baseLocale: Locale = Locale.ENGLISH

// h a - hour with AM or PM (12 hour format)
private fun Date.convertToHour12HTimeFormatWithAMPM(timeZone: TimeZone): String {
    dateFormath_AMPM.timeZone = timeZone
    return dateFormath_AMPM.format(this)
}

// h:mm - (12 hour format)
private fun Date.convertTo12HTimeFormat(timeZone: TimeZone): String {
    // The zone set here stays on the shared formatter after the call returns.
    dateFormathmm.timeZone = timeZone
    return dateFormathmm.format(this)
}

// H:mm - (24 hour format)
private fun Date.convertTo24HTimeFormat(timeZone: TimeZone): String {
    dateFormatHmm.timeZone = timeZone
    return dateFormatHmm.format(this)
}


// dd/MM
private fun Date.convertToDateMonthFormat(timeZone: TimeZone): String {
    dateFormatdd_MM.timeZone = timeZone
    return dateFormatdd_MM.format(this)
}

// a - only shows AM or PM
private fun Date.convertToAMPM(timeZone: TimeZone): String {
    dateFormatAMPM.timeZone = timeZone
    return dateFormatAMPM.format(this)
}


// H -(24 hour format)
private fun Date.convertTo24HHourFormat(timeZone: TimeZone): String {
    dateFormat_H_24H.timeZone = timeZone
    return dateFormat_H_24H.format(this)
}


// h -(12 hour format)
private fun Date.convertTo12HHourFormat(timeZone: TimeZone): String {
    dateFormat_h_12H.timeZone = timeZone
    return dateFormat_h_12H.format(this)
}


/**
 * Only null falls back to the default zone. A string that TimeZone.getTimeZone does not recognise
 * resolves to GMT instead.
 */
private fun getTimezone(timezoneString: String?): TimeZone {
    var timezone: TimeZone = TimeZone.getDefault()
    if (timezoneString != null)
        timezone = TimeZone.getTimeZone(timezoneString)
    return timezone
}
private const val MINUTES_IN_HALF_HOUR: Int = 30

/**
 * These formatters are created once, when the file's properties are first initialized. The
 * LocaleUtils.currentLocale value is read at that point and not read again.
 */
private val dateFormathmm = SimpleDateFormat("h:mm", baseLocale)
private val dateFormatHmm = SimpleDateFormat("H:mm", baseLocale)
private val dateFormatdd_MM = SimpleDateFormat("dd/MM", baseLocale)

private val dateFormatEEE = SimpleDateFormat("EEE", LocaleUtils.currentLocale)
private val dateFormatdd = SimpleDateFormat("dd", baseLocale)


private val dateFormatMMMM_d = SimpleDateFormat("MMMM d", LocaleUtils.currentLocale)
private val dateFormatMMM_d = SimpleDateFormat("MMM d", baseLocale)
private val dateFormatMMM_yyyy = SimpleDateFormat("MMM yyyy", baseLocale)
private val dateFormatMMMM = SimpleDateFormat("MMMM", baseLocale)
private val dateFormatEEEE = SimpleDateFormat("EEEE", LocaleUtils.currentLocale)
private val dateFormat_H_24H = SimpleDateFormat("H", baseLocale)
private val dateFormath_AMPM = SimpleDateFormat("h a", baseLocale)
private val dateFormat_h_12H = SimpleDateFormat("h", baseLocale)
private val dateFormatAMPM = SimpleDateFormat("a", baseLocale)
/**
 * Uses the platform's SHORT date style for English, so the field order comes from that style and
 * not from a pattern written here.
 */
private val dateFormatShort: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT, baseLocale)


/**
 * In English this produces forms such as "Tue, Mar 5, 2:05 PM"; the 24-hour variant drops the
 * marker and gives "14:05".
 */
private val dateFormatDayAndDateAndMonthAndTime12H =
    SimpleDateFormat("EEE, MMM d, h:mm a", LocaleUtils.currentLocale)

private val dateFormatDayAndDateAndMonthAndTime24H =
    SimpleDateFormat("EEE, MMM d, H:mm", LocaleUtils.currentLocale)


/**
 * Four-digit year, then zero-padded month and day, separated by hyphens.
 */
private val dateFormatyyyy_MM_dd = SimpleDateFormat("yyyy-MM-dd", baseLocale)
private val dateFormat_EEEE_d = SimpleDateFormat("EEEE, d", LocaleUtils.currentLocale)
private val dateFormat_EEEE_d_MMMM = SimpleDateFormat("EEEE, d MMMM", LocaleUtils.currentLocale)
