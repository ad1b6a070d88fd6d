/*
 * Turns Date values into display strings and does calendar arithmetic for comparing, rounding and
 * offsetting dates. All formatting goes through shared top-level SimpleDateFormat instances: each
 * call first sets that formatter's time zone and then formats, so the zone from an earlier call
 * never carries over. Public overloads that take only a zone, a zone ID string or a clock format
 * fill in the rest with TimeClockFormat.default and TimeZone.getDefault(), then call the full
 * version. The rounding and start-of-day helpers work through a Calendar in the device's default
 * zone.
 */
package co.cyranex.cyranex.utils

import android.text.format.DateUtils
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.utils.extensions.getZoneId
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

private val baseLocale = Locale.ENGLISH

private val dateFormathmm: SimpleDateFormat = SimpleDateFormat("h:mm", baseLocale)

private val dateFormatHmm: SimpleDateFormat = SimpleDateFormat("H:mm", baseLocale)

private val dateFormatdd_MM: SimpleDateFormat = SimpleDateFormat("dd/MM", baseLocale)

/**
 * LocaleUtils.currentLocale is read once, when these top-level values are first initialised, so
 * later locale changes do not reach this formatter or the other currentLocale ones.
 */
private val dateFormatEEE: SimpleDateFormat = SimpleDateFormat("EEE", LocaleUtils.currentLocale)

private val dateFormatdd: SimpleDateFormat = SimpleDateFormat("dd", baseLocale)

private val dateFormatMMMM_d: SimpleDateFormat = SimpleDateFormat("MMMM d", LocaleUtils.currentLocale)

private val dateFormatMMM_d: SimpleDateFormat = SimpleDateFormat("MMM d", baseLocale)

private val dateFormatMMM_yyyy: SimpleDateFormat = SimpleDateFormat("MMM yyyy", baseLocale)

private val dateFormatMMMM: SimpleDateFormat = SimpleDateFormat("MMMM", baseLocale)

private val dateFormatEEEE: SimpleDateFormat = SimpleDateFormat("EEEE", LocaleUtils.currentLocale)

private val dateFormat_H_24H: SimpleDateFormat = SimpleDateFormat("H", baseLocale)

private val dateFormath_AMPM: SimpleDateFormat = SimpleDateFormat("h a", baseLocale)

private val dateFormat_h_12H: SimpleDateFormat = SimpleDateFormat("h", baseLocale)

private val dateFormatAMPM: SimpleDateFormat = SimpleDateFormat("a", baseLocale)

/**
 * SHORT date style in English, for example 3/7/24.
 */
private val dateFormatShort = DateFormat.getDateInstance(DateFormat.SHORT, baseLocale)

private val dateFormatDayAndDateAndMonthAndTime12H: SimpleDateFormat = SimpleDateFormat("EEE, MMM d, h:mm a", LocaleUtils.currentLocale)

private val dateFormatDayAndDateAndMonthAndTime24H: SimpleDateFormat = SimpleDateFormat("EEE, MMM d, H:mm", LocaleUtils.currentLocale)

private val dateFormatyyyy_MM_dd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", baseLocale)

private val dateFormat_EEEE_d: SimpleDateFormat = SimpleDateFormat("EEEE, d", LocaleUtils.currentLocale)

private val dateFormat_EEEE_d_MMMM: SimpleDateFormat = SimpleDateFormat("EEEE, d MMMM", LocaleUtils.currentLocale)

/**
 * Calendar.getInstance() uses the default zone, so the day of month is the one on the device's
 * clock, not in any event zone.
 */
val Date.dayOfMonth: Int
    get() {
        val calendar = Calendar.getInstance()
        calendar.time = this
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

/**
 * Returns a Calendar constant from SUNDAY (1) to SATURDAY (7), in the default zone.
 */
val Date.dayOfTheWeek: Int
    get() {
        val calendar = Calendar.getInstance()
        calendar.time = this
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

/**
 * Chooses between the "H:mm" and "h:mm" formatters, so 14:05 gives "14:05" or "2:05". The marker
 * is left off here and added by convertToHourAndMinutesAMPM.
 */
fun Date.convertToTimeFormat(timeClockFormat: TimeClockFormat = TimeClockFormat.default, timeZone: TimeZone = TimeZone.getDefault()) =
    when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> convertTo24HTimeFormat(timeZone)
        TimeClockFormat.Time12Hour -> convertTo12HTimeFormat(timeZone)
    }

fun Date.convertToTimeFormat(timeZone: TimeZone): String {
    return convertToTimeFormat(TimeClockFormat.default, timeZone)
}

/**
 * A null ID falls back to the default zone. TimeZone.getTimeZone returns GMT for an ID it does not
 * recognise.
 */
fun Date.convertToTimeFormat(timeZoneString: String?): String {
    return convertToTimeFormat(TimeClockFormat.default, getTimezone(timeZoneString))
}

fun Date.convertToTimeFormat(timeClockFormat: TimeClockFormat): String {
    return convertToTimeFormat(timeClockFormat, TimeZone.getDefault())
}

fun Date.convertToAMPMOnly(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault(),
): String =
    when (timeClockFormat) {
        // A 24-hour clock has no marker, so the result is an empty string.
        TimeClockFormat.Time24Hour -> ""
        TimeClockFormat.Time12Hour -> convertToAMPM(timeZone)
    }

fun Date.convertToAMPMOnly(
    timeZone: TimeZone,
): String {
    return convertToAMPMOnly(TimeClockFormat.default, timeZone)
}

fun Date.convertToAMPMOnly(
    timeZoneString: String?,
): String {
    return convertToAMPMOnly(TimeClockFormat.default, getTimezone(timeZoneString))
}

fun Date.convertToAMPMOnly(
    timeClockFormat: TimeClockFormat,
): String {
    return convertToAMPMOnly(timeClockFormat, TimeZone.getDefault())
}

/**
 * If is24Hours is false, a space and the marker are appended, giving for example "2:05 PM".
 * Otherwise the result is the plain time.
 */
fun Date.convertToHourAndMinutesAMPM(timeClockFormat: TimeClockFormat = TimeClockFormat.default, timeZone: TimeZone = TimeZone.getDefault()): String {
    var result = "${this.convertToTimeFormat(timeClockFormat, timeZone)}"
    if (!timeClockFormat.is24Hours) result += " ${this.convertToAMPMOnly(timeClockFormat, timeZone)}"
    return result
}

fun Date.convertToHourAndMinutesAMPM(timeZone: TimeZone): String {
    return convertToHourAndMinutesAMPM(TimeClockFormat.default, timeZone = timeZone)
}

fun Date.convertToHourAndMinutesAMPM(timeClockFormat: TimeClockFormat): String {
    return convertToHourAndMinutesAMPM(timeClockFormat, TimeZone.getDefault())
}

/**
 * Same pattern as the method above but with the hour alone, so 14:05 gives "2 PM" or "14".
 */
fun Date.convertToHourAMPM(timeClockFormat: TimeClockFormat = TimeClockFormat.default, timeZone: TimeZone = TimeZone.getDefault()): String {
    var result = "${this.convertToHour(timeClockFormat, timeZone)}"
    if (!timeClockFormat.is24Hours) result += " ${this.convertToAMPMOnly(timeClockFormat, timeZone)}"
    return result
}

fun Date.convertToHourAMPM(timeZone: TimeZone): String {
    return convertToHourAMPM(TimeClockFormat.default, timeZone)
}

fun Date.convertToHourAMPM(timeZoneString: String?): String {
    return convertToHourAMPM(TimeClockFormat.default, getTimezone(timeZoneString))
}

fun Date.convertToHourAMPM(timeClockFormat: TimeClockFormat): String {
    return convertToHourAMPM(timeClockFormat, TimeZone.getDefault())
}

/**
 * Joins the "dd/MM" date with the time, for example "07/03 2:05 PM".
 */
fun Date.convertToDateTimeFormat(timeClockFormat: TimeClockFormat = TimeClockFormat.default, timeZone: TimeZone = TimeZone.getDefault()): String {
    return convertToDateMonthFormat(timeZone) + " " + this.convertToHourAndMinutesAMPM(timeClockFormat, timeZone)
}

fun Date.convertToHour(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault(),
) =
    when (timeClockFormat) {
        TimeClockFormat.Time24Hour -> convertTo24HHourFormat(timeZone)
        TimeClockFormat.Time12Hour -> convertTo12HHourFormat(timeZone)
    }

fun Date.convertToHour(
    timeZone: TimeZone,
): String {
    return convertToHour(TimeClockFormat.default, timeZone)
}

fun Date.convertToHour(
    timeZoneString: String?,
): String {
    return convertToHour(TimeClockFormat.default, getTimezone(timeZoneString))
}

fun Date.convertToHour(
    timeClockFormat: TimeClockFormat,
): String {
    return convertToHour(timeClockFormat, TimeZone.getDefault())
}

fun Date.convertToDayAndDateAndMonthAndTime(
    timeClockFormat: TimeClockFormat = TimeClockFormat.default,
    timeZone: TimeZone = TimeZone.getDefault(),
): String {
    // Both patterns use the current locale, giving for example "Tue, Mar 7, 2:05 PM" or "Tue, Mar
    // 7, 14:05".
    val format =
        when (timeClockFormat) {
            TimeClockFormat.Time24Hour -> dateFormatDayAndDateAndMonthAndTime24H
            TimeClockFormat.Time12Hour -> dateFormatDayAndDateAndMonthAndTime12H
        }
    format.timeZone = timeZone
    return format.format(this)
}

fun Date.convertToDayAndDateAndMonthAndTime(
    timeZone: TimeZone,
): String {
    return convertToDayAndDateAndMonthAndTime(TimeClockFormat.default, timeZone)
}

fun Date.convertToDayAndDateAndMonthAndTime(
    timeZoneString: String?,
): String {
    return convertToDayAndDateAndMonthAndTime(TimeClockFormat.default, getTimezone(timeZoneString))
}

fun Date.convertToDayAndDateAndMonthAndTime(
    timeClockFormat: TimeClockFormat,
): String {
    return convertToDayAndDateAndMonthAndTime(timeClockFormat, TimeZone.getDefault())
}

/**
 * This method and the single-pattern formatters below always use the device's default zone; they
 * take no zone parameter.
 */
fun Date.convertToShortDayOfWeek(): String {
    dateFormatEEE.timeZone = TimeZone.getDefault()
    return dateFormatEEE.format(this)
}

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
 * Both ends are inclusive. If earlierDate is after laterDate, the result is always false.
 */
fun Date.isBetween(
    earlierDate: Date,
    laterDate: Date,
): Boolean {
    return earlierDate.time <= this.time && this.time <= laterDate.time
}

fun Date.isWeekendDay(): Boolean {
    val dayOfTheWeek = this.dayOfTheWeek
    return dayOfTheWeek == Calendar.SATURDAY || dayOfTheWeek == Calendar.SUNDAY
}

/**
 * The Calendar keeps the time of day of other; only the date is moved back, by zero to six days.
 * The day count is then divided by 7 with integer division, so 13 days gives 1 and 6 days gives 0.
 */
fun Date.weeksOffsetSince(other: Date): Int {
    val calendar = Calendar.getInstance()
    calendar.time = other
    // Step back to the Monday that starts the other date's week
    while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
        calendar.add(Calendar.DAY_OF_YEAR, -1)
    }
    val startWeek = calendar.time
    val daysDifference = daysCountSince(startWeek)
    return daysDifference / 7
}

/**
 * Returns 06:00:00.000 on the same default-zone date, not midnight.
 */
fun Date.getStartOfDay(): Date = getHourOfDay(6)

fun Date.getStartOfCalendarDay(): Date = getHourOfDay(0)

/**
 * Date equality compares milliseconds, so this is true when the two times are the same instant.
 */
fun Date.beforeOrEquals(date: Date) = before(date) || this == date

fun Date.afterOrEquals(date: Date) = after(date) || this == date

/**
 * Rounds up only when the minute is 30 or more, and seconds are ignored for this, so 10:29:59
 * gives 10:00 and 10:30 gives 11:00. At 23:45 adding an hour moves to 00:00 on the next day.
 */
fun Date.roundToClosestHour(): Date{
    val calendar = Calendar.getInstance()
    calendar.time = this
    if (calendar.get(Calendar.MINUTE) >= MINUTES_IN_HALF_HOUR){
        calendar.add(Calendar.HOUR,1)
    }
    calendar.set(Calendar.MINUTE,0)
    calendar.set(Calendar.SECOND,0)
    calendar.set(Calendar.MILLISECOND,0)
    return calendar.time
}

fun Date.roundToClosest5Minutes() = roundToClosestMinutes(5)

/**
 * Snaps to multiples of the step within the hour, counted from minute 0. A step of 0 makes the
 * modulo throw ArithmeticException.
 */
fun Date.roundToClosestMinutes(minutes: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Drops the leftover minutes, so with a step of 5, 10:07:40 becomes 10:05:40 and, after the
    // next two lines, 10:05:00.
    calendar.add(Calendar.MINUTE, -(calendar.get(Calendar.MINUTE) % minutes))
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // Twice the difference is compared with a whole step, so for 5 minutes the threshold is 2.5
    // minutes. Exactly half a step rounds down.
    if (differenceInMilliseconds(this, calendar.time) * 2 > TimeUnit.MINUTES.toMillis(minutes.toLong())) {
        // Continuing the example, 2 min 40 s is 160000 ms, doubled to 320000, which exceeds
        // 300000, so the result moves to 10:10.
        calendar.add(Calendar.MINUTE, minutes)
    }
    return calendar.time
}

/**
 * The date-time is read in the given zone, which defaults to the device zone.
 */
fun Date.toLocaleDateTime(timeZone: TimeZone = TimeZone.getDefault()): LocalDateTime =
    toInstant().atZone(timeZone.getZoneId()).toLocalDateTime()

/**
 * Both dates are converted in the default zone. Units are tried in the set's iteration order;
 * setOf keeps insertion order, so by default the largest unit comes first. The first non-zero
 * whole difference is returned, positive when this is later than other. For dates nine days apart,
 * years and months are 0 and weeks is 1, so the result is (WEEKS, 1). Equal times give null.
 */
fun Date.getMaxDifferenceUnitAndValueRelativeToOther(other: Date, chronoUnits: Set<ChronoUnit>? = null): Pair<ChronoUnit, Long>? {
    val thisLocalDateTime = this.toLocaleDateTime()
    val otherLocalDateTime = other.toLocaleDateTime()
    for (chronoUnit in chronoUnits ?: setOf(ChronoUnit.YEARS, ChronoUnit.MONTHS, ChronoUnit.WEEKS,
        ChronoUnit.DAYS, ChronoUnit.HOURS, ChronoUnit.MINUTES, ChronoUnit.SECONDS, ChronoUnit.MILLIS)) {
        val difference = chronoUnit.between(otherLocalDateTime, thisLocalDateTime)
        if (difference != 0L) {
            return chronoUnit to difference
        }
    }
    return null
}

/**
 * DateUtils.isToday compares against the current date in the default zone.
 */
fun Date.isToday(): Boolean {
    return DateUtils.isToday(time)
}

private fun Date.getHourOfDay(hour: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Out-of-range hours are clamped, so 25 becomes 23 and -1 becomes 0. The lower units are
    // cleared so the result falls exactly on the hour.
    calendar.set(Calendar.HOUR_OF_DAY, hour.coerceIn(0..23))
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * Hour and marker together with the "h a" pattern, for example "2 PM".
 */
private fun Date.convertToHour12HTimeFormatWithAMPM(timeZone: TimeZone): String {
    dateFormath_AMPM.timeZone = timeZone
    return dateFormath_AMPM.format(this)
}

private fun Date.convertTo12HTimeFormat(timeZone: TimeZone): String {
    dateFormathmm.timeZone = timeZone
    return dateFormathmm.format(this)
}

private fun Date.convertTo24HTimeFormat(timeZone: TimeZone): String {
    dateFormatHmm.timeZone = timeZone
    return dateFormatHmm.format(this)
}

private fun Date.convertToDateMonthFormat(timeZone: TimeZone): String {
    dateFormatdd_MM.timeZone = timeZone
    return dateFormatdd_MM.format(this)
}

private fun Date.convertToAMPM(timeZone: TimeZone): String {
    dateFormatAMPM.timeZone = timeZone
    return dateFormatAMPM.format(this)
}

private fun Date.convertTo24HHourFormat(timeZone: TimeZone): String {
    dateFormat_H_24H.timeZone = timeZone
    return dateFormat_H_24H.format(this)
}

private fun Date.convertTo12HHourFormat(timeZone: TimeZone): String {
    dateFormat_h_12H.timeZone = timeZone
    return dateFormat_h_12H.format(this)
}

/**
 * Maps a nullable zone ID to a TimeZone and uses the default zone when the ID is null.
 */
private fun getTimezone(timezoneString: String?) = timezoneString?.let { TimeZone.getTimeZone(timezoneString) } ?: TimeZone.getDefault()

private const val MINUTES_IN_HALF_HOUR = 30
