/*
 * Suspending contract for fetching an activities timeline at one coordinate for the given activity
 * ids.
 */
package co.cyranex.cyranex.services.weather.data.activities

import co.cyranex.core.common.Coordinate

interface IActivitiesTimelineApi {
    suspend fun getActivitiesTimeline(
        coordinate: Coordinate,
        minutesFromGmt: Long,
        activityIds: List<String>
    ): ActivitiesTimelineResponse
}
