/*
 * Relates dates to an ordered list of ActivityStateRange entries. It finds the range containing a
 * given date and stretches a range's end to the next entry's start, so that consecutive ranges
 * meet. It also wraps start and end as an android.util.Range.
 */
@file:JvmName("ActivityStateRangeDateExtensionsKt")

package co.cyranex.cyranex.services.activities.domain

import android.util.Range
import co.cyranex.cyranex.utils.isBetween
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.core.extensions.convertToDateAndHourMinuteOnly
import java.util.Date

fun List<ActivityStateRange>.getActivityStateRangeForDate(date: Date): ActivityStateRange? {
    forEach { range ->
        if (date.isBetween(range.start.convertToDateAndHourMinuteOnly(), range.end.convertToDateAndHourMinuteOnly())) {
            return range
        }
    }
    return null
}

fun List<ActivityStateRange>.getDateRangeFor(activityStateRange: ActivityStateRange): Range<Date> {
    val start = activityStateRange.start
    val end = activityStateRange.end
    // indexOf picks the first equal element, so duplicate ranges share one successor.
    val nextItemIndex = indexOf(activityStateRange) + 1
    var safeEnd = end
    // The last element has no successor and keeps its own end.
    if (nextItemIndex >= 0 && nextItemIndex < this.size) {
        safeEnd = this[nextItemIndex].start
    }
    return Range(start, safeEnd)
}

val ActivityStateRange.dateRange: Range<Date>
    get() = Range(start, end)
