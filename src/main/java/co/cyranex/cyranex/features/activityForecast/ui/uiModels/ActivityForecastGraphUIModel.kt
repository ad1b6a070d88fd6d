/*
 * Bundles what the forecast bar graph needs: its data set, the bar data selected first (null if
 * none), a flag for the premium banner and the latest free forecast date.
 */
package co.cyranex.cyranex.features.activityForecast.ui.uiModels

import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastGraphBarData
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.core.date.SystemDate
import java.util.Date

data class ActivityForecastGraphUIModel(
    val graphDataSet: BarGraphView.DataSet<ActivityForecastGraphBarData?> = BarGraphView.DataSet(),
    val graphFirstSelectedBarData: ActivityForecastGraphBarData? = null,
    val shouldShowPremiumBanner: Boolean = false,
    val latestFreeForecastDate: Date = SystemDate.now()
)
