/*
 * Wraps the list of hourly graph items with equality by value, and supplies one shared placeholder
 * graph for the empty state.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import co.cyranex.cyranex.R
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.date.SystemDate
import java.util.Objects

class HourlyGraphUIModel(val items:List<HourlyGraphItemUIModel>) {

    /**
     * Two models are equal when their item lists are equal, and hashCode hashes the same list, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HourlyGraphUIModel

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(items)
    }

    companion object {
        private const val EMPTY_STATE_HOURLY_DETAILS_COUNT = 10
        /**
         * Built on first access and reused afterwards, so every item keeps the SystemDate.now()
         * value taken at that moment.
         */
        val EMPTY_STATE_DETAILS_GRAPH by lazy { createEmptyStateHourlyDetailsGraphUIModel() }

        private fun createEmptyStateHourlyDetailsGraphUIModel(): HourlyGraphUIModel {
            val list = ArrayList<HourlyGraphItemUIModel>(EMPTY_STATE_HOURLY_DETAILS_COUNT)
            repeat(EMPTY_STATE_HOURLY_DETAILS_COUNT) {
                // All ten placeholders are built alike, with the graph stroke and fill colours, a
                // grey circle drawable, empty texts and a Clear weather code.
                list.add(HourlyGraphItemUIModel(0.1f, R.color.colorHourlyGraphStroke, R.color.colorHourlyGraphFill,null, SystemDate.now(),"", R.drawable.ic_circle_grey,null, "", "", WeatherCode.Clear))
            }
            return HourlyGraphUIModel(list)
        }
    }
}
