/*
 * Turns a series of activity points, each marking a state from its time on, into back-to-back
 * ActivityStateRange spans, and also picks evenly spaced whole hours from the points. The
 * conversion reads the points in array order and stops at the first one past untilDate, so it
 * relies on them being sorted by time.
 */
package co.cyranex.cyranex.views.activityListView

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.core.extensions.convertToDateAndHourMinuteOnly
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.subtractMinutes
import java.util.Date

/**
 * One activity state, held from start to end (both included), as the timelines and the share card
 * draw it.
 */
data class ActivityStateRange(val stateId: String, val start: Date, val end: Date)

internal fun List<HYPActivityPoint>.toActivityStateRanges(untilDate: Date) =
    toTypedArray().toActivityStateRanges(untilDate)

/**
 * Starts from Date(0), the epoch.
 */
fun Array<HYPActivityPoint>.toActivityStateRanges(untilDate: Date) =
    toActivityStateRanges(fromDate = Date(0), untilDate = untilDate)

/**
 * Example: points A@10:00, A@10:30, B@11:00, C@12:00, fromDate 10:15, untilDate 11:30. A is moved
 * to start at 10:15, so the points become A@10:15, A@10:30, B@11:00, C@12:00. The change to B
 * closes A 10:15–10:59, C@12:00 is past untilDate and stops the loop, and B runs 11:00–11:30. The
 * result is A 10:15–10:59 and B 11:00–11:30.
 */
internal fun Array<HYPActivityPoint>.toActivityStateRanges(fromDate: Date, untilDate: Date): List<ActivityStateRange> {
    val activityStateRanges = mutableListOf<ActivityStateRange>()
    if (fromDate.after(untilDate)) {
        return activityStateRanges
    }
    /**
     * Compares at minute precision, so seconds in fromDate and in the point times are ignored.
     */
    val currentDate = fromDate.convertToDateAndHourMinuteOnly()
    var firstAddedHypPoint = this
        .indexOfFirst { it.time.convertToDateAndHourMinuteOnly() >= currentDate }
        .takeIf { it != -1 } ?: 0
    /**
     * A point is moved only when the state before fromDate is still in effect there, meaning the
     * first later point is strictly after fromDate. If a point falls exactly on fromDate, that
     * point already starts the list.
     */
    val precedingHypPoint = if (firstAddedHypPoint > 0 && this[firstAddedHypPoint - 1].time.convertToDateAndHourMinuteOnly() < currentDate) {
        if (this[firstAddedHypPoint].time.convertToDateAndHourMinuteOnly() > currentDate) {
            // The state that started before fromDate is moved to start exactly at fromDate
            val firstPointToAdd = this[firstAddedHypPoint - 1]
            HYPActivityPoint(
                stateId = firstPointToAdd.stateId,
                source = firstPointToAdd.source,
                time = currentDate
            ).also { firstAddedHypPoint -= 1 }
        } else {
            null
        }
    } else {
        null
    }
    val activityPoints = copyOfRange(firstAddedHypPoint, size).apply {
        if (precedingHypPoint != null) {
            this[0] = precedingHypPoint
        }
    }
    /**
     * Happens only when the receiver array is empty.
     */
    if (activityPoints.isEmpty()) {
        return activityStateRanges
    }
    var lastEndRangeAdded = activityPoints.first()
    if (activityPoints.lastIndex >= 1) {
        for (i in 1..activityPoints.lastIndex) {
            val currentActivityPoint = activityPoints[i]
            if (currentActivityPoint.time.after(untilDate)) {
                break
            } else if (currentActivityPoint.stateId != lastEndRangeAdded.stateId) {
                val startRangeDate = lastEndRangeAdded.time
                // A range ends one minute before the next state starts, so neighbouring ranges do
                // not overlap. If the points are a minute or less apart, for example A@10:00 and
                // B@10:01, start is not before end and the range is dropped, but the state still
                // moves on.
                val endRangeDate = currentActivityPoint.time.subtractMinutes(1)
                if (startRangeDate.time < endRangeDate.time) {
                    activityStateRanges.add(ActivityStateRange(lastEndRangeAdded.stateId, startRangeDate, endRangeDate))
                }
                lastEndRangeAdded = currentActivityPoint
            }
            if (i == activityPoints.lastIndex) {
                break
            }
        }
    }
    /**
     * The last state seen runs up to untilDate, even when no later point ends it.
     */
    activityStateRanges.add(ActivityStateRange(lastEndRangeAdded.stateId, lastEndRangeAdded.time, untilDate))
    return activityStateRanges
}

/**
 * Example: 24 distinct hours up to untilDate with numberOfItems 6 gives itemSkip 4, which keeps
 * indices 0, 4, … 20, so 6 hours. 25 hours gives the same skip and 7 hours, so the result can hold
 * more than numberOfItems.
 */
fun Array<HYPActivityPoint>.takeRoundHourOnly(numberOfItems: Int, untilDate: Date) =
    mutableSetOf<Date>()
        .apply {
            // takeWhile stops at the first point after untilDate. The set keeps insertion order
            // and holds only one entry for points in the same hour.
            indices
                .takeWhile {
                    !this@takeRoundHourOnly[it].time.after(untilDate)
                }
                .forEach {
                    this@takeRoundHourOnly[it].time
                        .convertToDateAndHourOnly()
                        .let {
                            add(it)
                        }
                }
        }
        .toMutableList()
        .let { items ->
            // With fewer items than requested, every item is kept
            val itemSkip = (items.size / numberOfItems).coerceAtLeast(1)
            items.filterIndexed { index, _ -> index % itemSkip == 0 }
        }
