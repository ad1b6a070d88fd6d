/*
 * Declares how timeline points and a chosen nowcast window are turned into a bar graph data set
 * keyed by date.
 */
package co.cyranex.cyranex.services.nowcast.domain

import android.content.Context

import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

import java.util.Date

interface INowcastGraphViewDataSetBuilder {
    suspend fun build(
        timeline: List<HYPTimelinePoint>,
        precipitationNowcastTimeline: PrecipitationNowcastTimeline,
        context: Context
    ): BarGraphView.DataSet<Date>
}
