/*
 * Contract for suspending creation of an AlertUIModel from nullable timeline points; the result
 * may be null.
 */
package co.cyranex.cyranex.services.nowcast.ui

import android.content.res.Resources
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

interface IAlertUIModelCreator {

    suspend fun create(
        timelinePoints: List<HYPTimelinePoint>?,
        resources: Resources,
    ): AlertUIModel?
}
