/*
 * Fetches an activities timeline for a coordinate, a minute offset from GMT and a list of activity
 * ids. It hands an ActivitiesTimelineDataCall to the authenticated call executor, which returns
 * the reply as ActivitiesTimelineResponse.
 */
package co.cyranex.cyranex.services.weather.data.activities

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.core.common.Coordinate

internal class ActivitiesTimelineApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val activitiesTimelineBasePath: String,
    private val appContextProvider: IAppContextProvider
) :
    IActivitiesTimelineApi {


    override suspend fun getActivitiesTimeline(
        coordinate: Coordinate,
        minutesFromGmt: Long,
        activityIds: List<String>
    ): ActivitiesTimelineResponse {
        return authenticatedNetworkCallExecutor.execute(ActivitiesTimelineResponse::class) {
            // The call is built inside the lambda, so the app context is read when the executor
            // runs the lambda, not when this API is constructed; the configured base path is
            // passed as weatherBasePath.
            ActivitiesTimelineDataCall(
                coordinate = coordinate,
                activityIds = activityIds,
                minutesFromGmt = minutesFromGmt,
                weatherBasePath = activitiesTimelineBasePath,
                context = appContextProvider.appContext

            )
        }
    }
}
