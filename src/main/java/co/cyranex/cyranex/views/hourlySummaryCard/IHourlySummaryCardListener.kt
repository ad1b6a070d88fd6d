/*
 * Callbacks the hourly summary card raises for tab switches, hourly scrolling and item taps, the
 * premium hint, time-of-day taps and the details button.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import java.util.Date

interface IHourlySummaryCardListener {
    fun onSummaryTabClick()
    fun onHourlyTabClick()
    fun onHourlyPremiumHintCLick()
    fun onHourlyScroll()
    fun onHourlyItemClick(observationTime: Date)
    fun onTimeOfDayClick(timeOfDayPoint: TimeOfDayPoint)
    fun onDetailsButtonClick()

    /**
     * Each tab carries a fixed string exposed as analyticsValue.
     */
    enum class HourlySummaryCardTab(
        val analyticsValue: String
    ) {
        Hourly("Hourly"),
        Summary("Summary")
    }
}
