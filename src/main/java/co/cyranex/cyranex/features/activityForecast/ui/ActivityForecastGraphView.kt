package co.cyranex.cyranex.features.activityForecast.ui

import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.views.barGraphView.BarGraphView

/**
 * The activity forecast's timeline: one bar per activity point of the shown day.
 */
class ActivityForecastGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarGraphView<ActivityForecastGraphBarData?>(context, attrs, defStyleAttr)
