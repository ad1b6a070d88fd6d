/*
 * Declares how an overlay type, an optional timeline point and unit system, optional font styling
 * and the RTL and expanded flags are turned into an ordered list of legend items.
 */
package co.cyranex.hypmap.legendView

import android.content.Context
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

interface ILegendItemMapper {
    fun map(
        context: Context,
        overlayType: OverlayType,
        timelinePoint: HYPTimelinePoint?,
        unitSystem: UnitSystem?,
        fontFamily: Int? = null,
        fontSizeSp: Float? = null,
        fontColor: Int? = null,
        isCurrentLocaleRtl: Boolean,
        isExpanded: Boolean
    ): List<LegendItem>
}
