/*
 * Builds an AlertUIModel from nullable timeline points and resources by handing the work to
 * AlertUIModel.create inside withContext, so the caller suspends rather than blocks.
 */
package co.cyranex.cyranex.services.nowcast.ui

import android.content.res.Resources
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertUIModelCreator(
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default,
) : IAlertUIModelCreator {

    override suspend fun create(
        timelinePoints: List<HYPTimelinePoint>?,
        resources: Resources,
    ): AlertUIModel? {
        return withContext(defaultDispatcher) {
            AlertUIModel.create(timelinePoints, resources)
        }
    }
}
