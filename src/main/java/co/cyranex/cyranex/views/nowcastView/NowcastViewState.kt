/*
 * Holds the immutable state of a nowcast view: the precipitation timeline, date-keyed bar graph
 * data, the chosen hour range, an optional alert and two display flags.
 */
package co.cyranex.cyranex.views.nowcastView

import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import java.util.Date

/**
 * With all defaults, the paywall flag starts true and set-alert starts false.
 */
data class NowcastViewState(
    val precipitationNowcastTimeline: PrecipitationNowcastTimeline = PrecipitationNowcastTimeline.None,
    val dataSet: BarGraphView.DataSet<Date> = BarGraphView.DataSet(),
    val selectedNowcastHours: NowcastHours = NowcastHours.OneHour,
    val alertUIModel: AlertUIModel? = null,
    val shouldShowPremiumPaywall: Boolean = true,
    val shouldShowSetAlert: Boolean = false
)
