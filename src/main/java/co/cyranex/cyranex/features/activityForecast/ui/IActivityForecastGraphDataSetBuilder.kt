/*
 * Contract for building a BarGraphView data set from one day's activity points, given state
 * metadata keyed by string, the state percentages and resources; entries in the set may be null.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.content.res.Resources

import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.cyranex.views.barGraphView.BarGraphView

interface IActivityForecastGraphDataSetBuilder {
    fun build(activityPointsForDay: List<HYPActivityPoint>,
              statesMetadata: Map<String, ActivityState>,
              activityStatePercentages: ActivityStatePercentages,
              resources: Resources): BarGraphView.DataSet<ActivityForecastGraphBarData?>
}
