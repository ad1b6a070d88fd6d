/*
 * Finds, for a given time, the next activity point in the most significant state. buildFor starts
 * the lookup table asynchronously in the caller's scope and keeps its Deferred.
 * getNextMostSignificantDateFor awaits that Deferred and binary searches the table. buildFor must
 * run first; until it does, or after it gets a null argument, every lookup returns null. Each call
 * to buildFor replaces the previous table.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

class NextMostSignificantDateBuilder(
        private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : INextMostSignificantDateBuilder {

    private var dateRangesToGraphBarDataDeferred: Deferred<List<DateRangeToGraphBarData>>? = null

    override fun buildFor(
            activityPoints: List<HYPActivityPoint>?,
            mostSignificantState: ActivityState?,
            usingScope: CoroutineScope
    ) {
        // A null list or state clears any earlier table instead of keeping it.
        dateRangesToGraphBarDataDeferred = if (activityPoints != null && mostSignificantState != null) {
            usingScope.async {
                buildDateRangeToDateMap(
                        activityPoints,
                        mostSignificantState
                )
            }
        } else null
    }

    override suspend fun getNextMostSignificantDateFor(date: Date): ActivityForecastGraphBarData? =
            withContext(defaultDispatcher) {
                val dateRangesToDateArray = dateRangesToGraphBarDataDeferred?.await()
                        ?: return@withContext null
                // The ranges are only in ascending, non-overlapping order when the points are
                // sorted by time, which this search relies on. Returning 1 when the date is before
                // a range marks that range as greater, so the search moves left.
                val index = dateRangesToDateArray.binarySearch { dateRangeToGraphBarData ->
                    when {
                        date < dateRangeToGraphBarData.dateRange.start -> 1
                        date > dateRangeToGraphBarData.dateRange.endInclusive -> -1
                        else -> 0
                    }
                }
                // A negative index means no range holds the date, for example a date after the
                // last significant point.
                return@withContext if (index < 0) null else dateRangesToDateArray[index].graphBarData
            }

    private suspend fun buildDateRangeToDateMap(
            activityPoints: List<HYPActivityPoint>,
            mostSignificantState: ActivityState
    ): List<DateRangeToGraphBarData> = withContext(defaultDispatcher) {
        // each range ends at a point in the most significant state and starts right after the previous one
        val dateRangesToGraphBarData = mutableListOf<DateRangeToGraphBarData>()
        // The first range starts at the first point, whatever its state.
        var rangeStart: Date? = activityPoints.firstOrNull()?.time
        // Example: A at 1:00, B at 2:00, A at 3:00, with A most significant, gives ranges
        // 1:00..1:00 and 1:00.001..3:00. A query for 2:00 then returns the 3:00 point.
        activityPoints.forEach { activityPoint ->
            if (activityPoint.stateId == mostSignificantState.id) {
                val start = rangeStart ?: activityPoint.time
                dateRangesToGraphBarData.add(
                        DateRangeToGraphBarData(
                                start..activityPoint.time,
                                ActivityForecastGraphBarData(mostSignificantState, activityPoint)
                        )
                )
                // Starting one millisecond later keeps a boundary time in exactly one range.
                rangeStart = Date(activityPoint.time.time + 1)
            }
        }
        dateRangesToGraphBarData
    }

    private data class DateRangeToGraphBarData(
            val dateRange: ClosedRange<Date>,
            val graphBarData: ActivityForecastGraphBarData?
    )

}
