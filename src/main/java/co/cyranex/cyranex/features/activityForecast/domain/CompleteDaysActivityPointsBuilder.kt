/*
 * Trims an activity point array so that its final calendar day keeps only whole blocks of 24
 * points. The work runs on the Default dispatcher unless another context is injected.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.core.extensions.convertToDateOnly
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompleteDaysActivityPointsBuilder(
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ICompleteDaysActivityPointsBuilder {

    override suspend fun build(activityPoints: Array<HYPActivityPoint>) =
        withContext(defaultDispatcher) {
            // Calls last(), so an empty array throws instead of returning an empty list.
            val date = activityPoints.last().time.convertToDateOnly()
            // Counts only the trailing run of points that share the last date; for example, 30
            // such points give 30 % 24 = 6 points dropped, and exactly 24 give none.
            val dateCount = activityPoints
                .reversed()
                .takeWhile { it.time.convertToDateOnly() == date }
                .count()
            // Points of the last day beyond whole 24-hour blocks are trimmed from the end
            val pointsToDropFromEnd = dateCount % 24
            activityPoints
                .asIterable()
                .take(activityPoints.size - pointsToDropFromEnd)
        }
}
