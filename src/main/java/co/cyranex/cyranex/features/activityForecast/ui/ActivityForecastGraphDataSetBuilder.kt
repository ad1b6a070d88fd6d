package co.cyranex.cyranex.features.activityForecast.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.cyranex.utils.afterOrEquals
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.dayOfMonth
import co.cyranex.cyranex.utils.getStartOfCalendarDay
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.getHour
import java.util.Date

/**
 * Builds the 24 hourly bars of one day's activity graph, plus the axis labels and the index of the
 * bar to show first.
 */
class ActivityForecastGraphDataSetBuilder: IActivityForecastGraphDataSetBuilder {

    override fun build(
        activityPointsForDay: List<HYPActivityPoint>,
        statesMetadata: Map<String, ActivityState>,
        activityStatePercentages: ActivityStatePercentages,
        resources: Resources
    ): BarGraphView.DataSet<ActivityForecastGraphBarData?> {
        val dataEntries = mutableListOf<BarGraphView.DataEntry<ActivityForecastGraphBarData?>>()
        val labels = mutableListOf<String>()
        // Cut to the hour so it can be matched hour-for-hour against the points.
        val currentTime = SystemDate.now().convertToDateAndHourOnly()
        var initialIndex: Int = -1
        // For today, points before the current hour are dropped, so the past hours of today get
        // placeholder bars.
        val activityPoints = activityPointsForDay.getActivityPointsStartingAtTimeIfToday(currentTime)

        // Starts at midnight of the current day even when the points belong to another day,
        // because only hours are compared below.
        var timeIterator = currentTime.getStartOfCalendarDay()
        var activityPointIndex = 0
        for (value in 0..23) {

            fun getActivityPoint(): HYPActivityPoint? {
                return if (activityPointIndex in 0 until activityPoints.size) activityPoints[activityPointIndex] else null
            }
            // once all activity points are consumed, the remaining hours add nothing
            val activityPoint = getActivityPoint() ?: continue



            val activityState = statesMetadata[activityPoint.stateId]

            // Placeholder bar: lowest height, background colour, empty label and no bar data, so
            // tapping it has nothing to show.
            val invalidDataEntry = {
                dataEntries.add(
                    BarGraphView.DataEntry(
                        activityStatePercentages.lowestPercentage,
                        ResourcesCompat.getColor(resources, R.color.Background_Secondary, null),
                        "",
                        null
                    )

                )
            }
            // Only the hour is compared, not the date. The point index advances when the hour
            // matches, so an unmatched point stays current for the following hours, and a matched
            // point whose state is missing from the metadata gets a placeholder bar.
            if (activityPoint.time.getHour() == timeIterator.getHour() && activityState != null) {
                val yValue: Double = activityStatePercentages.getPercentagesFor(activityState.id)
                val color: Int = activityState.getStateColor(resources)
                val barData: ActivityForecastGraphBarData = ActivityForecastGraphBarData(activityState, activityPoint)
                val valueLabel: CharSequence = constructValueLabel(
                    activityState.name,
                    timeIterator
                )
                dataEntries.add(
                    BarGraphView.DataEntry(
                        yValue, color, valueLabel, barData
                    )
                )

                // set initial index to the first entry that holds an active time data
                if(initialIndex == -1) {
                    // Every earlier hour already added an entry, so the hour number equals this
                    // entry's index in dataEntries.
                    initialIndex = value
                }

                activityPointIndex++
            } else {
                invalidDataEntry()
                if (activityPoint.time.getHour() == timeIterator.getHour()) activityPointIndex++
            }
            // With a point for every hour, labels fall at 12 AM, 8 AM and 4 PM, and the closing
            // label is 12 AM.
            if (value % 8 == 0) { // only show a label every 8 entries
                labels.add(timeIterator.convertToHourAndMinutesAMPM())
            }
            timeIterator = timeIterator.addHour()
        }
        // also add a label for the hour following the last entry
        labels.add(timeIterator.convertToHourAndMinutesAMPM())

        // set Initial index if it wasn't set earlier
        if(initialIndex == -1) {
            // With no matched point at all, the graph opens at the first bar.
            initialIndex = 0
        }
        return BarGraphView.DataSet(dataEntries, labels, initialIndex)
    }


    /**
     * Gives "<time>  <state>". The bold span covers the two spaces and the state name but not the
     * time.
     */
    private fun constructValueLabel(stateName: String, time: Date): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(time.convertToHourAndMinutesAMPM())
        val span: Any = StyleSpan(Typeface.BOLD)
        val startSpan: Int = spannableStringBuilder.length
        spannableStringBuilder.append("  $stateName")
        spannableStringBuilder.setSpan(span, startSpan, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(spannableStringBuilder)
    }

    /**
     * Only the day of month of the first point is compared, so a point from another month with the
     * same day number is also filtered.
     */
    private fun List<HYPActivityPoint>.getActivityPointsStartingAtTimeIfToday(time: Date): List<HYPActivityPoint> =
        if (
            this.isNotEmpty() && // there should be points in the list
            this.first().time.dayOfMonth == // the first point in the list should be of the same day as the provided time
            time.dayOfMonth
        ) {
            // Keeps points at or after the given time, so the current hour stays in.
            this.filter { activityPoint -> activityPoint.time.afterOrEquals(time) }
        } else {
            this
        }
}
