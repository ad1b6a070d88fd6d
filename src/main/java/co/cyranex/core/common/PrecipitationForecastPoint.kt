/*
 * Pairs a PrecipitationType with a read-only list of HYPTimelinePoint values.
 */
package co.cyranex.core.common

import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

class PrecipitationForecastPoint(val precipitationType: PrecipitationType, val timelinePoints: List<HYPTimelinePoint>)
