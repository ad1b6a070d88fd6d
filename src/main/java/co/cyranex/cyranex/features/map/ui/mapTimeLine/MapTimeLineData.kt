/*
 * A timeline window given as minute offsets from nowDate, with absolute start and end dates
 * derived from those offsets.
 */
package co.cyranex.cyranex.features.map.ui.mapTimeLine

import co.cyranex.core.extensions.addMinutes

import java.util.Date

data class MapTimeLineData(
    val nowDate: Date,
    val startRelativeTimeFromNowMinutes: Int,
    val endRelativeTimeFromNowMinutes: Int
) {
    val startDate = nowDate.addMinutes(startRelativeTimeFromNowMinutes)
    val endDate = nowDate.addMinutes(endRelativeTimeFromNowMinutes)
    /**
     * For example, -60 to 120 gives 180 minutes.
     */
    val totalMinutes = endRelativeTimeFromNowMinutes - startRelativeTimeFromNowMinutes
    /**
     * Inclusive at both ends.
     */
    fun isInRange(value: Int) = value in startRelativeTimeFromNowMinutes..endRelativeTimeFromNowMinutes
}
