/*
 * Extension helpers for java.util.Date that shift instants, compare dates, truncate dates, read
 * their fields and format them, plus shared format-pattern constants. Minute, hour and day shifts
 * add fixed millisecond amounts, while year shifts, truncation and field reads go through a fresh
 * Calendar in the default time zone unless a zone is passed in. The interval helpers build on each
 * other: milliseconds are rounded to seconds, seconds to minutes and minutes to hours. "Now" comes
 * from SystemDate.now() and not from the system clock directly.
 */
package co.cyranex.core.extensions

import co.cyranex.core.date.SystemDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

const val HALF_DAY_IN_HOURS = 12
const val DAYS_IN_WEEK = 7
const val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ssZ"
const val DATE_FORMAT_EEE = "EEE"
const val DATE_FORMAT_EEEE = "EEEE"
const val DATE_FORMAT_EEEE_d = "EEEE, d"
const val DATE_FORMAT_EEEE_d_MMMM = "EEEE, d MMMM"
const val DATE_FORMAT_MMM_d = "MMM d"
const val DATE_FORMAT_MMMM_d = "MMMM d"
const val DATE_FORMAT_DAY_DATE_MONTH_TIME_12H = "EEE, MMM d, h:mm a"
const val DATE_FORMAT_DAY_DATE_MONTH_TIME_24H = "EEE, MMM d, H:mm"
const val DATE_FORMAT_MMM_yyyy = "MMM yyyy"
const val DATE_FORMAT_h_AM_PM = "h a"
const val DATE_FORMAT_HH_mm = "HH:mm"
const val DATE_FORMAT_H_mm = "H:mm"
const val DATE_FORMAT_h_mm = "h:mm"
const val DATE_FORMAT_dd = "dd"
const val DATE_FORMAT_dd_MM = "dd/MM"
const val DATE_FORMAT_dd_MM_HH_mm = "dd/MM HH:mm"
const val DATE_FORMAT_AM_PM = "a"
const val DATE_FORMAT_MMMM = "MMMM"
const val DATE_FORMAT_yyyy_MM_dd = "yyyy-MM-dd"
const val DATE_FORMAT_h_12H = "h"
const val DATE_FORMAT_H_24H = "H"
const val DATE_FORMAT_H_M_AM_PM = "h:mm a"

/**
 * A new formatter is built on each call; Locale.US keeps digits and symbols fixed whatever the
 * device locale, while the output uses the default time zone, printed by Z as an offset such as
 * +0100.
 */
fun Date.toISO(): String =
    SimpleDateFormat(DATE_FORMAT_ISO, Locale.US).format(this)

/**
 * The 60L literal widens the product to Long before it is multiplied, so large minute counts do
 * not overflow Int.
 */
fun Date.subtractMinutes(minutes: Int): Date =
    Date(time - minutes * 60L * 1000L)

fun Date.addMinutes(minutes: Int): Date =
    Date(time + minutes * 60L * 1000L)

/**
 * A day is always a fixed 86,400,000 ms here, whatever the calendar or time zone.
 */
fun Date.substractDays(days: Int): Date =
    Date(time - days * 24L * 60L * 60L * 1000L)

fun Date.addDays(days: Int): Date =
    Date(time + days * 24L * 60L * 60L * 1000L)

fun Date.addDay(): Date =
    addDays(1)

/**
 * Calendar.add keeps the date valid, so the 29th of February plus one year lands on the 28th of
 * February.
 */
fun Date.addYears(years: Int): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.add(Calendar.YEAR, years)
    return c.time
}

fun Date.addYear(): Date =
    addYears(1)

fun Date.addHours(hours: Int): Date =
    Date(time + hours * 60L * 60L * 1000L)

fun Date.reduceHours(hours: Int): Date =
    Date(time - hours * 60L * 60L * 1000L)

fun Date.addHour(): Date =
    addHours(1)

fun Date.reduceHour(): Date =
    reduceHours(1)

fun Date.minutesIntervalSinceNow(): Long {
    val now = SystemDate.now()
    return minutesIntervalSince(now)
}

/**
 * Positive when this is later than other; ties round towards positive infinity, so 90 s gives 2
 * and -90 s gives -1.
 */
fun Date.minutesIntervalSince(other: Date): Long {
    return (differenceSinceOtherInSeconds(other).toDouble() / 60.0).roundToLong()
}

fun Date.hoursIntervalSinceNow(): Long {
    val now = SystemDate.now()
    return hoursIntervalSince(now)
}

/**
 * Rounds twice, so 89 min 31 s becomes 5371 s, then 89.52 min, then 90 min, then 1.5 h and finally
 * 2, even though the exact value of 1.49 h would round to 1.
 */
fun Date.hoursIntervalSince(other: Date): Long {
    return (minutesIntervalSince(other).toDouble() / 60.0).roundToLong()
}

fun Date.differenceSinceOtherInSeconds(other: Date): Long {
    return (differenceInMilliseconds(other).toDouble() / 1000.0).roundToLong()
}

/**
 * A null other date gives a difference of 0 rather than an error.
 */
fun Date.differenceInMilliseconds(otherDate: Date?): Long {

    return if (otherDate == null) {
        0L
    } else {
        time - otherDate.time
    }
}

/**
 * Only hour of day and minute in the default zone are compared, so the same clock time on
 * different days counts as equal and seconds are ignored.
 */
fun Date.equalsByTime(dateToCompare: Date): Boolean {

    // Check if both dates are the same date
    if (this === dateToCompare) return true

    // Compare dates by time (hour and minute only)
    val cal1 = Calendar.getInstance()
    cal1.time = this

    val cal2 = Calendar.getInstance()
    cal2.time = dateToCompare

    return cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY] && cal1[Calendar.MINUTE] == cal2[Calendar.MINUTE]
}

/**
 * Compares hour first and then minute, ignoring the date; two times in the same minute give false.
 */
fun Date.isAfterTime(dateToCompare: Date): Boolean {
    if (this === dateToCompare) return false

    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = dateToCompare

    return when {
        cal1[Calendar.HOUR_OF_DAY] > cal2[Calendar.HOUR_OF_DAY] -> true
        cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY] -> cal1[Calendar.MINUTE] > cal2[Calendar.MINUTE]
        else -> false
    }
}

fun Date.isBeforeTime(dateToCompare: Date): Boolean {
    if (this === dateToCompare) return false

    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = dateToCompare

    return when {
        cal1[Calendar.HOUR_OF_DAY] < cal2[Calendar.HOUR_OF_DAY] -> true
        cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY] -> cal1[Calendar.MINUTE] < cal2[Calendar.MINUTE]
        else -> false
    }
}

/**
 * Compares the calendar day in the default time zone, so two instants a few hours apart can differ
 * if local midnight falls between them.
 */
fun Date.equalsByDate(dateToCompare: Date?): Boolean {

    if (dateToCompare == null) return false

    // Check if both dates are the same date
    if (this === dateToCompare) return true

    // Compare dates by date (day, month and year)
    val cal1 = Calendar.getInstance()
    cal1.time = this

    val cal2 = Calendar.getInstance()
    cal2.time = dateToCompare

    return cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH]
            && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
}

/**
 * Both sides are cut to local midnight and then compared, so any two times on the same local day
 * give false.
 */
fun Date.isBeforeDay(other: Date): Boolean {
    if(this === other) return false

    val cal1 = Calendar.getInstance()
    cal1.time = this
    cal1.set(Calendar.HOUR_OF_DAY, 0)
    cal1.set(Calendar.MINUTE, 0)
    cal1.set(Calendar.SECOND, 0)
    cal1.set(Calendar.MILLISECOND, 0)

    val cal2 = Calendar.getInstance()
    cal2.time = other
    cal2.set(Calendar.HOUR_OF_DAY, 0)
    cal2.set(Calendar.MINUTE, 0)
    cal2.set(Calendar.SECOND, 0)
    cal2.set(Calendar.MILLISECOND, 0)

    return cal1.compareTo(cal2) < 0
}

fun Date.isAfterDay(other: Date): Boolean {
    if(this === other) return false

    val cal1 = Calendar.getInstance()
    cal1.time = this
    cal1.set(Calendar.HOUR_OF_DAY, 0)
    cal1.set(Calendar.MINUTE, 0)
    cal1.set(Calendar.SECOND, 0)
    cal1.set(Calendar.MILLISECOND, 0)

    val cal2 = Calendar.getInstance()
    cal2.time = other
    cal2.set(Calendar.HOUR_OF_DAY, 0)
    cal2.set(Calendar.MINUTE, 0)
    cal2.set(Calendar.SECOND, 0)
    cal2.set(Calendar.MILLISECOND, 0)

    return cal1.compareTo(cal2) > 0
}

/**
 * The same identity shortcut and calendar fields as equalsByDate and equalsByTime together, so
 * only seconds and milliseconds are ignored.
 */
fun Date.equalsWithoutSeconds(dateToCompare: Date): Boolean {

    // Check if both dates are the same date
    if (this === dateToCompare) return true

    // Compare dates by date, hour and minute
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = dateToCompare

    return (cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH]
            && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY]
            && cal1[Calendar.MINUTE] == cal2[Calendar.MINUTE])
}

/**
 * Gives local midnight of this instant in the given zone, so the same Date can truncate to
 * different instants in different zones.
 */
fun Date.convertToDateOnly(timezone: TimeZone = TimeZone.getDefault()): Date {

    val calendar = Calendar.getInstance(timezone)
    calendar.time = this

    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    // return the resulting date
    return calendar.time
}

fun Date.convertToDateOnlyWithFirstDayOfMonth(): Date {

    // get a calendar instance, which defaults to "now"
    val calendar = Calendar.getInstance()

    // assign first day of month and zero hours, minutes, seconds, and ms
    calendar.time = this

    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    // return the resulting date
    return calendar.time
}

fun Date.convertToDateAndHourOnly(): Date {

    // get a calendar instance, which defaults to "now"
    val calendar = Calendar.getInstance()

    // assign zero minutes, seconds, and ms
    calendar.time = this

    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    // return the resulting date
    return calendar.time
}

fun Date.convertToDateAndHourMinuteOnly(): Date {

    // get a calendar instance, which defaults to "now"
    val calendar = Calendar.getInstance()
    calendar.time = this

    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

/**
 * Gives the last millisecond of the hour: 10:25:30 truncates to 10:00, gains an hour to 11:00,
 * then loses 1 ms to 10:59:59.999.
 */
fun Date.endOfHour(): Date {
    val dateWithoutSeconds = this.convertToDateAndHourOnly()
    val dateWithoutSecondsPlusOneHour = dateWithoutSeconds.addHour()
    return Date(dateWithoutSecondsPlusOneHour.time - 1)
}

val Date.hour: Int
    get() {
        val c = Calendar.getInstance()
        c.time = this
        return c[Calendar.HOUR_OF_DAY]
    }

/**
 * The property getter and both functions would all compile to a static getHour(Date), so JvmName
 * gives each a distinct name for Java callers.
 */
@JvmName("hourOf")
fun Date.getHour(): Int = hour

@JvmName("hourOfDate")
fun getHour(date: Date): Int = date.hour

val Date.minute: Int
    get() {
        val c = Calendar.getInstance()
        c.time = this
        return c[Calendar.MINUTE]
    }

/**
 * Seconds, with a millisecond fraction, between this instant and appleTimeReference; earlier
 * instants give negative values.
 */
val Date.toAppleDouble: Double
    get() {
        return (time - appleTimeReference.time.time).toDouble() / 1000
    }

/**
 * Each field down to the millisecond is set, so nothing from the current time given by getInstance
 * remains, and ZONE_OFFSET is set to 0 to drop the default zone's raw offset from the result.
 */
val appleTimeReference: Calendar = Calendar.getInstance().apply {
    set(Calendar.YEAR, 2001)
    set(Calendar.MONTH, 0)
    set(Calendar.DAY_OF_MONTH, 1)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    set(Calendar.ZONE_OFFSET, 0)
}

/**
 * True only when strictly earlier than SystemDate.now().
 */
val Date.hasPassed: Boolean
    get() = before(SystemDate.now())

/**
 * Only the minute field is checked, so 10:00:45 also counts as a round hour.
 */
fun Date.isRoundHour(): Boolean {
    return minute == 0
}

/**
 * Both sides are truncated to local midnight first. The difference is then rounded to whole days,
 * and it is negative when this is earlier.
 */
fun Date.daysCountSince(other: Date, timezone: TimeZone = TimeZone.getDefault()): Int {

    val this1 = this.convertToDateOnly(timezone).time
    val otherDate1 = other.convertToDateOnly(timezone).time

    // Rounding absorbs days of 23 or 25 hours: a midnight-to-midnight span of 23 h gives 0.958
    // days, which rounds to 1.
    return ((this1 - otherDate1).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToLong().toInt()
}

fun Date.hoursCountSince(other: Date): Int {

    val this1 = this.time
    val otherDate1 = other.time

    // TimeUnit truncates towards zero, so 119 min gives 1 and -119 min gives -1, unlike
    // hoursIntervalSince, which rounds.
    return TimeUnit.MILLISECONDS.toHours(this1 - otherDate1).toInt()
}

/**
 * Steps back to the last multiple of minute within the hour: 10:47:33 with 15 gives 47 % 15 = 2,
 * so 10:45:00; a minute of 0 throws ArithmeticException.
 */
fun Date.roundDownToMinutes(minute: Int): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.add(Calendar.MINUTE, -(c[Calendar.MINUTE] % minute))
    c[Calendar.SECOND] = 0
    c[Calendar.MILLISECOND] = 0
    return c.time
}

/**
 * Each call returns a new Calendar in the default zone, so changing it does not change this Date.
 */
fun Date.asCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}
