/*
 * Tabs of the hourly summary card, each holding the string resource for its title.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import co.cyranex.cyranex.R

internal enum class HourlySummaryTab(val nameResource: Int) {
    Summary(
        R.string.all_outlook
    ),
    Hourly(
        R.string.all_hourly
    )
}
