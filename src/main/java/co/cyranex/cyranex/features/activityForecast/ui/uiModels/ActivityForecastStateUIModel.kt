/*
 * Pairs a state description with the activity icon's foreground and background color ints, each
 * defaulting to 0.
 */
package co.cyranex.cyranex.features.activityForecast.ui.uiModels

import androidx.annotation.ColorInt

data class ActivityForecastStateUIModel(
    val stateDescription: String = "",
    @ColorInt val activityIconColor: Int = 0,
    @ColorInt val activityIconBackgroundColor: Int = 0
)
