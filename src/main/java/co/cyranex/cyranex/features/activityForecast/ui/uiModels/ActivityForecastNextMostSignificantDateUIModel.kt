/*
 * Carries the label, value color and optional bar data for the next most significant date, plus
 * whether that date falls on the current date.
 */
package co.cyranex.cyranex.features.activityForecast.ui.uiModels

import androidx.annotation.ColorInt
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastGraphBarData
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabel

data class ActivityForecastNextMostSignificantDateUIModel(
    val nextMostSignificantDateLabel: NextMostSignificantDateLabel = NextMostSignificantDateLabel(),
    @ColorInt val valueColor: Int = 0,
    val activityForecastGraphBarData: ActivityForecastGraphBarData? = null,
    val isNextMostSignificantDateOnCurrentDate: Boolean = false
)
